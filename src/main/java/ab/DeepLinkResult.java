package ab;

import java.util.Map;

/** The parts of a parsed deep link. */
public class DeepLinkResult {
    public String sedpLink;
    public String turlId;
    public String seFrom;
    /**
     * All fields stay null until whoever parses the link sets them.
     */
    public Map<String, String> customParams;
}
