/*
 * Builds and submits the SDK's own record events, named "sesdk_record_log", with event type -1.
 * Unlike the other events, buildJson fills the payload with EventReporter helpers: common
 * properties, a copy of the device properties, and custom properties. It does not use
 * CommonPropertyFiller or the preset and merge helpers. track builds first and sets the event name
 * afterwards, still before processEvent.
 */
package tracker.event;

import app.helper.EventBuilder;
import app.helper.EventReporter;
import org.json.JSONException;
import org.json.JSONObject;
import sdk.SdkContext;
import util.JsonUtils;

/*---------------------------------------------------------------------------*
 *   tracker.event.SdkRecordEvent                                *
 *---------------------------------------------------------------------------*
 * SDK自身的一些记录
 */
public final class SdkRecordEvent extends BaseTrackerEvent {

    /**
     * 事件类型 SDK记录
     */
    public static final EventType eventType = EventType.TRACK_EVENT_TYPE_SDK_RECORD;

    /**
     * 发送事件
     *
     * @param event 事件
     * @return event
     */
    @Override
    public TrackEvent track(TrackEvent event) {
        // The payload is built before the name is set, so buildJson does not read the event name;
        // it writes "sesdk_record_log" itself.
        JSONObject eventJson  = buildJson(event);
        if ( JsonUtils.isEmpty( eventJson) ) {
            return null;
        }
        event.setEventData(eventJson );

        // This must stay before processEvent, so the processed event carries the record name.
        event.setEventName("sesdk_record_log");

        EventBuilder.processEvent(event);
        SdkContext.getInstance().getLogger().log("SolarEngineSDK.TrackerEventSDKRecord", event.getEventData().toString());
        return event;
    }

    /**
     * 新建一个SDK记录事件的json
     *
     * @return JSONObject
     */
    public final JSONObject buildJson(TrackEvent event) {
        JSONObject json = new JSONObject();
        try {
            json.put("_type", "event");
            json.put("_ts", event.getTimestamp());
            json.put("_event_id", event.getEventId());
            json.put("_event_type", -1);
            json.put("_event_name", "sesdk_record_log");

            EventReporter.addCommonProperties(json  );

            // The device properties are copied before being attached, which keeps the object
            // returned by buildDeviceProperties apart from this payload.
            JSONObject defaultProperties = EventReporter.copyJson( EventReporter.buildDeviceProperties(event) );

            // Empty device properties give an empty-string "properties", and addCustomProperties
            // is then skipped.
            if (JsonUtils.isEmpty(defaultProperties)) {
                json.put("properties", "");
            } else {
                EventBuilder.setProperties(json, defaultProperties);

                EventReporter.addCustomProperties( json, event );
            }
        } catch (JSONException ex) {
            // A JSONException is only logged, and the null return makes track drop the event.
            SdkContext.getInstance().getLogger().logException(ex);
            return null;
        }
        return json;
    }

}
