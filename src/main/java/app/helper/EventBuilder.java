package app.helper;

import ab.PresetEventType;
import app.core.EventSender;
import app.core.EventStore;
import app.model.LogEntry;
import sdk.SdkContext;
import tracker.event.EventType;
import tracker.event.TrackEvent;
import ua.PluginInfo;
import util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the properties of an event and stores the built event for sending.
 */
public final class EventBuilder {

    /** Stores the built event, records what its name tells, and lets the sender know. */
    public static void processEvent(TrackEvent event) {
        String name = event.getEventName();
        // Record logs go to their own rows, apart from app events.
        boolean record = event.getType() == EventType.TRACK_EVENT_TYPE_SDK_RECORD;
        // The event's whole data goes as JSON text into the properties column.
        EventStore.getInstance().insert(new LogEntry(name, event.getEventId(), event.getEventTime(),
                event.getEventData().toString()), record);
        // Record logs and unnamed events never clear a first-time flag.
        if (JsonUtils.isNotEmpty(name) && !record) {
            // The event's "_is_first_time" reads this flag under the event's name.
            PrefsStore.putBoolean(name, false);
        }
        // Set for any stored "_appInstall", record log or not; DeviceInfo.hasInstallRecord reads
        // "install_insert".
        if ("_appInstall".equals(name)) {
            PrefsStore.putBoolean("install_insert", true);
            PrefsStore.putInt("install_state", 1);
        }
        if (!record) {
            // A stored record log waits for the next flush of events, so that a failed flush logs one.
            EventSender.getInstance().onStored();
        }
    }

    /** The device's preset properties, with the event's own preset slot over them. */
    public static JSONObject buildPresetProperties(TrackEvent event) throws JSONException {
        JSONObject properties = EventReporter.buildDeviceProperties(event);
        JsonUtils.merge(properties, event.getPreProperties());
        return properties;
    }

    /** Adds the custom properties to the preset ones; overwrite lets a custom value replace a preset one. */
    public static JSONObject mergeProperties(JSONObject preset, JSONObject custom, boolean overwrite) throws JSONException {
        // preset is changed in place and returned; a null preset gives a new object. With preset
        // {a:1} and custom {a:2,b:3}, overwrite false gives {a:1,b:3}, true gives {a:2,b:3}.
        JSONObject merged = preset == null ? new JSONObject() : preset;
        if (custom != null) {
            for (java.util.Iterator<String> keys = custom.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (overwrite || !merged.has(key)) {
                    merged.put(key, custom.get(key));
                }
            }
        }
        return merged;
    }

    public static void setProperties(JSONObject json, JSONObject properties) throws JSONException {
        json.put("properties", properties);
    }

    /**
     * Adds what every event carries (super properties under the event's own, the plug-in's name
     * and version, the channel) and, on install, start and end, their preset-event properties.
     */
    public static void applyEventProperties(JSONObject json, TrackEvent event) throws JSONException {
        SdkContext sdk = SdkContext.getInstance();
        JSONObject properties = sdk.getSuperProperties();
        // getSuperProperties gives a copy, so merging into it leaves the stored ones alone.
        // getJSONObject throws when "properties" is absent, so setProperties must run first.
        JsonUtils.merge(properties, json.getJSONObject("properties"));
        PluginInfo plugin = sdk.getPluginInfo();
        if (plugin != null) {
            // Put after the merge, so these replace the same keys from the event.
            properties.put("_plugin_name", plugin.getPluginName());
            properties.put("_plugin_version", plugin.getPluginVersion());
        }
        if (JsonUtils.isNotEmpty(sdk.getChannel())) {
            properties.put("_channel", sdk.getChannel());
        }
        PresetEventType type = null;
        if ("_appInstall".equals(event.getEventName())) {
            type = PresetEventType.AppInstall;
        } else if ("_appStart".equals(event.getEventName())) {
            type = PresetEventType.AppStart;
        } else if ("_appEnd".equals(event.getEventName())) {
            type = PresetEventType.AppEnd;
        }
        // Only the three preset events get these: the All set first, then the type's own.
        if (type != null) {
            JsonUtils.merge(properties, sdk.getPresetEventProperties(PresetEventType.All));
            JsonUtils.merge(properties, sdk.getPresetEventProperties(type));
        }
        json.put("properties", properties);
    }

    public static void putUserProperties(JSONObject payload, JSONObject userProperties) throws JSONException {
        // A null gives an empty object, so "properties" is always present.
        payload.put("properties", userProperties == null ? new JSONObject() : userProperties);
    }
}
