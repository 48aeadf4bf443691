/*
 * Builds and submits the page-view event, named "_appViewScreen". track gets a payload from
 * buildJson, and only a non-empty one is attached, passed to EventBuilder.processEvent and logged.
 * buildJson picks the event type from the event's source, writes the common fields, and merges the
 * preset properties with the custom properties. A JSON failure is logged and returns null, without
 * the EventReporter report the app events make.
 */
package tracker.event;

import app.helper.CommonPropertyFiller;
import app.helper.EventBuilder;
import org.json.JSONException;
import org.json.JSONObject;
import sdk.SdkContext;
import util.JsonUtils;

/*---------------------------------------------------------------------------*
 *   tracker.event.AppViewScreenEvent                                *
 *---------------------------------------------------------------------------*
 * 页面浏览事件
 */
public final class AppViewScreenEvent extends BaseTrackerEvent {

    public static final EventType eventType = EventType.TRACK_EVENT_TYPE_APPLICATION_APP_VIEW_SCREEN;

    /**
     * 发送事件
     *
     * @param event 事件.
     * @return event
     */
    @Override
    public TrackEvent track(TrackEvent event) {
        event.setEventName("_appViewScreen");
        JSONObject eventJson  = buildJson(event);
        // Null or empty payloads end the call with null, so the event is neither processed nor
        // logged.
        if ( JsonUtils.isEmpty( eventJson) ) {
            return null;
        }
        event.setEventData(eventJson );
        EventBuilder.processEvent(event);
        SdkContext.getInstance().getLogger().log("SolarEngineSDK.TrackerEventAppViewScreen", event.getEventData().toString());
        return event;
    }

    /**
     * 新建一个AppViewScreen事件的json
     *
     * @return JSONObject
     */
    public final JSONObject buildJson(TrackEvent event) {
        JSONObject json = new JSONObject();
        try {
            json.put("_type", "event");
            json.put("_ts", event.getTimestamp());
            json.put("_event_id", event.getEventId());
            // The event type depends on the source. Source 1 gives type 3; any other source, such
            // as 0 or 2, gives type 2.
            if( event.getEventSource() == 1 ) {
                json.put("_event_type", 3);
            } else {
                json.put("_event_type", 2);
            }
            CommonPropertyFiller.fill(json, event);

            // 事件名称
            json.put("_event_name", "_appViewScreen");

            // 设置事件属性
            JSONObject properties = EventBuilder.mergeProperties(EventBuilder.buildPresetProperties(event), event.getCustomProperties(), false);
            // An empty merge result is written as an empty string, and applyEventProperties is
            // skipped.
            if (JsonUtils.isEmpty(properties)) {
                json.put("properties", "");
            } else
            {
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
