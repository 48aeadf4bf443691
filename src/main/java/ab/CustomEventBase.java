package ab;

import java.util.Iterator;
import org.json.JSONException;
import org.json.JSONObject;

/** Base of every event kind: names, custom properties and the kind's own fields. */
public abstract class CustomEventBase {
    protected String eventName;
    protected String customEventName;
    protected JSONObject properties;

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    /** Returns the event name (the first-event check id), or getEventType() if it is empty. */
    public String getEventName() {
        // A null name falls back too. For example, an unnamed custom event reports "_custom".
        return eventName == null || eventName.isEmpty() ? getEventType() : eventName;
    }

    public void setProperties(JSONObject properties) {
        this.properties = properties;
    }

    public JSONObject getProperties() {
        return properties;
    }

    public void setCustomEventName(String name) {
        this.customEventName = name;
    }

    public String getCustomEventName() {
        return customEventName;
    }

    /** Returns the event name of this kind. */
    public abstract String getEventType();

    /** Puts this kind's fields under their channel keys, skipping null String fields. */
    protected abstract void putFields(JSONObject json) throws JSONException;

    /** Returns a copy of the custom properties with this kind's fields put on top. */
    public JSONObject toProperties() {
        // A new object is built, so the properties object held here is not changed.
        JSONObject json = new JSONObject();
        try {
            if (properties != null) {
                Iterator<String> keys = properties.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    json.put(key, properties.opt(key));
                }
            }
            // Fields go in after the custom properties. A custom property under a field's key,
            // such as "_status", is replaced.
            putFields(json);
        } catch (JSONException e) {
            // A JSONException, for example from a NaN double field, becomes unchecked.
            throw new RuntimeException(e);
        }
        return json;
    }
}
