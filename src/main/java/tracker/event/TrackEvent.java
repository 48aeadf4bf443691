/*
 * Carries one event through tracking. The constructor stores its kind and the caller's property
 * objects, and its id and timestamp are fixed when the object is created. A tracker's track then
 * overwrites eventName with the built-in name and attaches the built JSON through setEventData.
 * The other fields are plain mutable values that start as null or zero.
 */
package tracker.event;

import org.json.JSONObject;

import java.util.UUID;

/**
 * One event on its way through the SDK: its kind and inputs, and the JSON its tracker built.
 */
public class TrackEvent {
    private final EventType type;
    private final String customEventName;
    /**
     * The three property objects are kept by reference, so later changes by the caller show in the
     * event.
     */
    private final JSONObject preProperties;
    private final JSONObject userProperties;
    private final JSONObject customProperties;
    /**
     * A fresh random UUID is made for each instance.
     */
    private final String eventId = UUID.randomUUID().toString();
    /**
     * Wall-clock milliseconds at construction, which both getTimestamp and getEventTime return.
     */
    private final long timestamp = System.currentTimeMillis();
    private String eventName;
    private String userSetType;
    private long startTime;
    private int logCount;
    private int eventSource;
    private JSONObject eventData;

    /**
     * @param preProperties    properties for the preset slot, merged over the device's
     * @param userProperties   the user properties of a userset event
     * @param customProperties the caller's own properties
     */
    public TrackEvent(EventType type, String customEventName, JSONObject preProperties,
                      JSONObject userProperties, JSONObject customProperties) {
        this.type = type;
        this.customEventName = customEventName;
        // eventName starts as the custom name and the built-in trackers replace it, while
        // customEventName keeps the original.
        this.eventName = customEventName;
        this.preProperties = preProperties;
        this.userProperties = userProperties;
        this.customProperties = customProperties;
    }

    public EventType getType() {
        return type;
    }

    public String getCustomEventName() {
        return customEventName;
    }

    public JSONObject getPreProperties() {
        return preProperties;
    }

    public JSONObject getUserProperties() {
        return userProperties;
    }

    public JSONObject getCustomProperties() {
        return customProperties;
    }

    public String getEventId() {
        return eventId;
    }

    /** When the event happened, in milliseconds. */
    public long getTimestamp() {
        return timestamp;
    }

    public long getEventTime() {
        return timestamp;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getUserSetType() {
        return userSetType;
    }

    public void setUserSetType(String userSetType) {
        this.userSetType = userSetType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getLogCount() {
        return logCount;
    }

    public void setLogCount(int logCount) {
        this.logCount = logCount;
    }

    public int getEventSource() {
        return eventSource;
    }

    public JSONObject getEventData() {
        return eventData;
    }

    /**
     * eventData is null until a tracker's track sets it after a non-empty build.
     */
    public void setEventData(JSONObject eventData) {
        this.eventData = eventData;
    }
}
