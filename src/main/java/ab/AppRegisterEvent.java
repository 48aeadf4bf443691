package ab;

import org.json.JSONObject;

/** A registration event built from all its fields and custom properties. */
public class AppRegisterEvent extends RegisterEvent {
    /**
     * A null regType or status is left out of the properties.
     */
    public AppRegisterEvent(String regType, String status, JSONObject customProperties) {
        setRegType(regType);
        setStatus(status);
        setProperties(customProperties);
    }
}
