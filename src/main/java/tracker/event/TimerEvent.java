/*
 * Builds and submits timer events under a name chosen by the caller, with event type 4. track
 * copies the custom event name into the event name and gets the payload from buildJson. Only a
 * non-empty payload is attached, passed to EventBuilder.processEvent and logged. buildJson merges
 * the preset properties with the custom properties, passing false like the built-in events.
 */
package tracker.event;

import app.helper.CommonPropertyFiller;
import app.helper.EventBuilder;
import org.json.JSONObject;
import sdk.SdkContext;
import util.JsonUtils;

/*---------------------------------------------------------------------------*
 *   TimerEvent                                *
 *---------------------------------------------------------------------------*
 * 定时器事件
 */
public class TimerEvent extends BaseTrackerEvent{


    public static final EventType eventType = EventType.TRACK_EVENT_TYPE_TIMER_EVENT;

    /**
     * 发送事件
     *
     * @param event 事件.
     * @return event
     */
    @Override
    public TrackEvent track(TrackEvent event) {
        // The event name and the "_event_name" written in buildJson both come from
        // getCustomEventName, so they match.
        event.setEventName(event.getCustomEventName());
        JSONObject eventJson  = buildJson(event);
        // A null or empty payload returns null before processing.
        if ( JsonUtils.isEmpty( eventJson) ) {
            return null;
        }
        event.setEventData(eventJson );
        EventBuilder.processEvent(event);
        SdkContext.getInstance().getLogger().log("SolarEngineSDK.TrackerEventTimerEvent", event.getEventData().toString());
        return event;
    }


    /**
     * 新建一个Timer事件的json
     *
     * @return JSONObject
     */
    public final JSONObject buildJson(TrackEvent event) {
        JSONObject json = new JSONObject();
        try {
            json.put("_type", "event");
            json.put("_ts", event.getTimestamp());
            json.put("_event_id", event.getEventId());
            // Type 4 is fixed here. The custom event can also produce 4, but it switches to -1 for
            // one reserved name.
            json.put("_event_type", 4);
            CommonPropertyFiller.fill(json, event);

            // 事件名称
            json.put("_event_name", event.getCustomEventName() );

            // 设置事件属性
            JSONObject properties = EventBuilder.mergeProperties(EventBuilder.buildPresetProperties(event), event.getCustomProperties(), false);
            // If the merge yields nothing, "properties" is an empty string and event-level
            // properties are skipped.
            if (JsonUtils.isEmpty(properties)) {
                json.put("properties", "");
            } else {
                EventBuilder.setProperties(json, properties);

                EventBuilder.applyEventProperties(json, event);
            }
        } catch (Exception ex) {
            SdkContext.getInstance().getLogger().logException(ex);
            return null;
        }
        return json;
    }
}
