/*
 * Holds a registration's type and status and writes them as "_reg_type" and "_status" over the
 * custom properties; a null field is left out, and "_appReg" serves as the event name when none
 * was set.
 */
package ab;

import org.json.JSONException;
import org.json.JSONObject;

/** A registration event. */
public class RegisterEvent extends CustomEventBase {
    private String regType;
    private String status;

    public RegisterEvent() {
    }

    public void setRegType(String regType) {
        this.regType = regType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String getEventType() {
        return "_appReg";
    }

    @Override
    protected void putFields(JSONObject json) throws JSONException {
        json.putOpt("_reg_type", regType);
        json.putOpt("_status", status);
    }
}
