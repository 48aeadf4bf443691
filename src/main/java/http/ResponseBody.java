package http;

/**
 * The text a server answered.
 */
public final class ResponseBody {
    /**
     * From HttpClient this is never null, but may be "" when the server sent nothing.
     */
    private final String text;

    public ResponseBody(String text) {
        this.text = text;
    }

    public String string() {
        return text;
    }
}
