/*
 * Builds and submits the in-app click event, named "_applicationClick". track gets a payload from
 * buildJson, and only a non-empty one is stored on the event, passed to EventBuilder.processEvent
 * and logged. buildJson sets the event type from the event source, adds the common fields, and
 * merges the preset properties with the caller's custom properties. A JSONException is logged and
 * yields null.
 */
package tracker.event;

import app.helper.CommonPropertyFiller;
import app.helper.EventBuilder;
import org.json.JSONException;
import org.json.JSONObject;
import sdk.SdkContext;
import util.JsonUtils;

/*---------------------------------------------------------------------------*
 *   tracker.event.ApplicationClickEvent                                *
 *---------------------------------------------------------------------------*
 * 应用内点击事件
 */

public class ApplicationClickEvent extends BaseTrackerEvent {

    public static final EventType eventType = EventType.TRACK_EVENT_TYPE_APPLICATION_CLICK;

    /**
     * 发送事件
     *
     * @param event 事件
     * @return event
     */
    @Override
    public TrackEvent track(TrackEvent event) {
        event.setEventName("_applicationClick");
        JSONObject eventJson  = buildJson(event);
        // With no usable payload the method returns null before anything is processed.
        if ( JsonUtils.isEmpty( eventJson) ) {
            return null;
        }
        event.setEventData(eventJson );
        EventBuilder.processEvent(event);
        SdkContext.getInstance().getLogger().log("SolarEngineSDK.TrackerEventApplicationClick", event.getEventData().toString());
        return event;
    }

    /**
     * 新建一个applicationClick事件的json
     *
     * @return JSONObject
     */
    public final JSONObject buildJson(TrackEvent event) {
        JSONObject json = new JSONObject();
        try {
            json.put("_type", "event");
            json.put("_ts", event.getTimestamp());
            json.put("_event_id", event.getEventId());
            // This follows the same rule as the page-view event. An event source of 1 gives type
            // 3, and every other value gives type 2; for example, source 0 gives 2.
            if( event.getEventSource() == 1 ) {
                json.put("_event_type", 3);
            } else {
                json.put("_event_type", 2);
            }
            CommonPropertyFiller.fill(json, event);

            // 事件名称
            json.put("_event_name", "_applicationClick");

            // 设置事件属性
            JSONObject properties = EventBuilder.mergeProperties(EventBuilder.buildPresetProperties(event), event.getCustomProperties(), false);
            // If the merge yields nothing, "properties" is an empty string and event-level
            // properties are not applied.
            if (JsonUtils.isEmpty(properties)) {
                json.put("properties", "");
            } else {
                EventBuilder.setProperties(json, properties);

                EventBuilder.applyEventProperties(json, event);
            }
        } catch (JSONException ex) {
            SdkContext.getInstance().getLogger().logException(ex);
            return null;
        }
        return json;
    }

}
