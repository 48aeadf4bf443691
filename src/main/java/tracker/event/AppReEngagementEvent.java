/*
 * Builds and submits the re-engagement event, named "_appReEngagement". track names the event,
 * gets the payload from buildJson, and only a non-empty one is attached, passed to
 * EventBuilder.processEvent and logged. buildJson writes the header fields, the fields from
 * CommonPropertyFiller, and the preset properties merged with the caller's custom properties.
 * Errors are reported with code 20001 and logged.
 */
package tracker.event;

import app.helper.CommonPropertyFiller;
import app.helper.EventBuilder;
import app.helper.EventReporter;
import org.json.JSONObject;
import sdk.SdkContext;
import util.JsonUtils;

/*---------------------------------------------------------------------------*
 *   tracker.event.AppReEngagementEvent                                *
 *---------------------------------------------------------------------------*
 * App再营销事件
 */
public class AppReEngagementEvent extends BaseTrackerEvent {
    /**
     * 事件类型 App再营销事件
     */
    public static final EventType eventType = EventType.TRACK_EVENT_TYPE_APP_RE_ENGAGEMENT;

    /**
     * 发送事件
     *
     * @param event 事件.
     * @return event
     */
    @Override
    public TrackEvent track(TrackEvent event) {
        event.setEventName("_appReEngagement");
        JSONObject eventJson  = buildJson(event);
        // The check guards everything after it. With an empty payload the event is not processed
        // and null is returned.
        if ( JsonUtils.isEmpty( eventJson) ) {
            return null;
        }
        event.setEventData(eventJson );
        EventBuilder.processEvent(event);
        SdkContext.getInstance().getLogger().log("SolarEngineSDK.TrackerEventAppReEngagement", event.getEventData().toString());
        return event;
    }

    /**
     * 新建一个appReEngagement事件的json
     *
     * @return JSONObject
     */
    public final JSONObject buildJson(TrackEvent event) {
        JSONObject json = new JSONObject();
        try {
            json.put("_type", "event");
            json.put("_ts", event.getTimestamp());
            json.put("_event_id", event.getEventId());
            // Type 3, the same value the order, purchase and register events use.
            json.put("_event_type", 3);

            CommonPropertyFiller.fill(json, event);

            // 事件名称
            json.put("_event_name", "_appReEngagement");

            // 设置事件属性
            JSONObject properties = EventBuilder.mergeProperties(EventBuilder.buildPresetProperties(event), event.getCustomProperties(), false);
            // No merged properties gives "properties" as an empty string, and applyEventProperties
            // is skipped in that case.
            if (JsonUtils.isEmpty(properties)) {
                json.put("properties", "");
            } else {
                EventBuilder.setProperties(json, properties);

                EventBuilder.applyEventProperties(json, event);
            }
        } catch (Exception ex) {
            // Any exception thrown while filling json is reported under code 20001 and the label
            // composeProperties(), then logged.
            EventReporter.logTrackEvent(20001, ex.toString(), event, "SolarEngineSDK.TrackerEventAppReEngagement", "composeProperties()", 0);
            SdkContext.getInstance().getLogger().logException(ex);
        }
        return json;
    }

}
