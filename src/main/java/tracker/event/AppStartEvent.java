/*
 * Builds and submits the app-start event, named "_appStart". track gets a payload from buildJson,
 * and only a non-empty one is attached, passed to EventBuilder.processEvent and logged. Unlike the
 * order or purchase events, the properties are only the preset ones from buildPresetProperties,
 * with no custom properties merged in.
 */
package tracker.event;

import app.helper.CommonPropertyFiller;
import app.helper.EventBuilder;
import app.helper.EventReporter;
import org.json.JSONException;
import org.json.JSONObject;
import sdk.SdkContext;
import util.JsonUtils;

/*---------------------------------------------------------------------------*
 *   tracker.event.AppStartEvent                                *
 *---------------------------------------------------------------------------*
 * App启动事件
 */
public final class AppStartEvent extends BaseTrackerEvent{


    public static final EventType eventType = EventType.TRACK_EVENT_TYPE_APPLICATION_START;

    /**
     * 发送事件
     *
     * @param event 事件.
     * @return event
     */
    @Override
    public TrackEvent track(TrackEvent event) {
        event.setEventName("_appStart");
        JSONObject eventJson  = buildJson(event);
        // A null or empty payload makes track return null without processing or logging the event.
        if ( JsonUtils.isEmpty( eventJson) ) {
            return null;
        }
        event.setEventData(eventJson );
        EventBuilder.processEvent(event);
        SdkContext.getInstance().getLogger().log("SolarEngineSDK.TrackerEventAppStart", event.getEventData().toString());
        return event;
    }


    /**
     * 新建一个AppStart事件的json
     *
     * @return JSONObject
     */
    public final JSONObject buildJson(TrackEvent event) {
        JSONObject json = new JSONObject();
        try {
            json.put("_type", "event");
            json.put("_ts", event.getTimestamp());
            json.put("_event_id", event.getEventId());
            // Event type 1 marks the app lifecycle events (install, start, end).
            json.put("_event_type", 1);
            CommonPropertyFiller.fill(json, event);

            // 事件名称
            json.put("_event_name", "_appStart");

            // 设置事件属性
            JSONObject properties = EventBuilder.buildPresetProperties(event);
            // An empty preset set is written as an empty string, and applyEventProperties is then
            // skipped.
            if (JsonUtils.isEmpty(properties)) {
                json.put("properties", "");
            } else {
                EventBuilder.setProperties(json, properties);
                EventBuilder.applyEventProperties(json, event);
            }
        } catch (JSONException ex) {
            EventReporter.logTrackEvent(20001, ex.toString(), event, "SolarEngineSDK.TrackerEventAppStart", "composeProperties()", 0);
            SdkContext.getInstance().getLogger().logException(ex);
            // After the failure is reported with code 20001 and logged, null is returned so track
            // drops the event.
            return null;
        }
        return json;
    }

}
