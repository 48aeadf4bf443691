package ab;

import org.json.JSONObject;

/** A custom event built from its name, preset properties and custom properties. */
public class AppCustomEvent extends CustomEvent {
    public AppCustomEvent(String customEventName, JSONObject preProperties,
            JSONObject customProperties) {
        setCustomEventName(customEventName);
        // Set directly, since CustomEvent has no setter for it. It is stored as given.
        this.preProperties = preProperties;
        setProperties(customProperties);
    }
}
