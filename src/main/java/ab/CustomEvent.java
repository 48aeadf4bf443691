package ab;

import org.json.JSONObject;

/** A custom event: no fields of its own, plus a slot for preset properties. */
public class CustomEvent extends CustomEventBase {
    protected JSONObject preProperties;

    public CustomEvent() {
    }

    public JSONObject getPreProperties() {
        return preProperties;
    }

    @Override
    public String getEventType() {
        return "_custom";
    }

    @Override
    protected void putFields(JSONObject json) {
    }
}
