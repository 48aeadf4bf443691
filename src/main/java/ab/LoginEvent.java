/*
 * Holds a login's type and status and writes them as "_login_type" and "_status" over the custom
 * properties; either is left out of the JSON while null, and the event name falls back to
 * "_appLogin".
 */
package ab;

import org.json.JSONException;
import org.json.JSONObject;

/** A login event. */
public class LoginEvent extends CustomEventBase {
    private String loginType;
    private String status;

    public LoginEvent() {
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String getEventType() {
        return "_appLogin";
    }

    @Override
    protected void putFields(JSONObject json) throws JSONException {
        json.putOpt("_login_type", loginType);
        json.putOpt("_status", status);
    }
}
