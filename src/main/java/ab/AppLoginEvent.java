package ab;

import org.json.JSONObject;

/** A login event built from all its fields and custom properties. */
public class AppLoginEvent extends LoginEvent {
    /**
     * A null loginType or status is left out of the properties.
     */
    public AppLoginEvent(String loginType, String status, JSONObject customProperties) {
        setLoginType(loginType);
        setStatus(status);
        setProperties(customProperties);
    }
}
