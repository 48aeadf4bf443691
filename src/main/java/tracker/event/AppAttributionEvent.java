package tracker.event;

import app.helper.CommonPropertyFiller;
import app.helper.EventBuilder;
import app.helper.EventReporter;
import org.json.JSONObject;
import sdk.SdkContext;
import util.JsonUtils;

/*---------------------------------------------------------------------------*
 *   tracker.event.AppAttributionEvent                                *
 *---------------------------------------------------------------------------*
 * App归因事件
 */
public final class AppAttributionEvent extends BaseTrackerEvent {
    /**
     * 事件类型 App归因事件
     */
    public static final EventType eventType = EventType.TRACK_EVENT_TYPE_APPLICATION_ATTRIBUTION;

    /**
     * 发送事件
     *
     * @param event 事件.
     * @return event
     */
    @Override
    public TrackEvent track(TrackEvent event) {
        // The name is set before buildJson so anything reading the event during the build sees
        // "_appAttr", and it matches the "_event_name" written into the JSON.
        event.setEventName("_appAttr");
        JSONObject eventJson  = buildJson(event);
        // A null or empty result means no payload was built, so the event is dropped and never
        // reaches processEvent.
        if ( JsonUtils.isEmpty( eventJson) ) {
            return null;
        }
        event.setEventData(eventJson );
        // The built JSON is set on the event first, so processEvent and the log below both see it.
        EventBuilder.processEvent(event);
        SdkContext.getInstance().getLogger().log("SeSdk.TrackerEventAppAttribution", event.getEventData().toString());
        return event;
    }

    /**
     * 新建一个appAttr事件的json
     *
     * @return JSONObject
     */
    public final JSONObject buildJson(TrackEvent event) {
        JSONObject json = new JSONObject();
        try {
            json.put("_type", "event");
            // The TrackEvent's creation time in milliseconds, not the time this JSON is built.
            json.put("_ts", event.getTimestamp());
            // A random UUID fixed when the TrackEvent was created, so building again keeps the
            // same id.
            json.put("_event_id", event.getEventId());
            // Sent with event type 3, like the other app business events.
            json.put("_event_type", 3);
            // _event_name is put after this, so it replaces any value fill left under that key.
            CommonPropertyFiller.fill(json, event);

            // 事件名称
            json.put("_event_name", "_appAttr");

            // 设置事件属性
            JSONObject properties = EventBuilder.mergeProperties(EventBuilder.buildPresetProperties(event), event.getCustomProperties(), false);
            if (JsonUtils.isEmpty(properties)) {
                // With no properties, an empty string is written instead of an object.
                json.put("properties", "");
            } else {
                EventBuilder.setProperties(json, properties);

                // Runs only when there are properties; in the empty-string case nothing more is
                // applied.
                EventBuilder.applyEventProperties(json, event);
            }
        } catch (Exception ex) {
            // The exception is caught and logged, and the partly filled json is still returned, so
            // a half-built event can still be processed.
            EventReporter.logTrackEvent(20001, ex.toString(), event, "SeSdk.TrackerEventAppAttribution", "composeProperties()", 0);
            SdkContext.getInstance().getLogger().logException(ex);
        }
        return json;
    }

}
