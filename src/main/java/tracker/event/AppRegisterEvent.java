/*
 * Builds and submits the registration event, named "_appReg". track names the event, gets the
 * payload from buildJson, and only a non-empty one is stored on the event, passed to
 * EventBuilder.processEvent and logged. buildJson writes the type, timestamp, id and event type,
 * then the common fields, then the preset properties merged with the custom properties. Exceptions
 * are reported with code 20001 and logged.
 */
package tracker.event;

import app.helper.CommonPropertyFiller;
import app.helper.EventBuilder;
import app.helper.EventReporter;
import org.json.JSONObject;
import sdk.SdkContext;
import util.JsonUtils;

/*---------------------------------------------------------------------------*
 *   tracker.event.AppRegisterEvent                                *
 *---------------------------------------------------------------------------*
 * App注册事件
 */
public final class AppRegisterEvent extends BaseTrackerEvent {
    /**
     * 事件类型 App注册
     */
    public static final EventType eventType = EventType.TRACK_EVENT_TYPE_APPLICATION_REGISTER;

    /**
     * 发送事件
     *
     * @param event 事件.
     * @return event
     */
    @Override
    public TrackEvent track(TrackEvent event) {
        event.setEventName("_appReg");
        JSONObject eventJson  = buildJson(event);
        // An empty payload short-circuits: the caller receives null and processEvent is never
        // reached.
        if ( JsonUtils.isEmpty( eventJson) ) {
            return null;
        }
        event.setEventData(eventJson );
        EventBuilder.processEvent(event);
        SdkContext.getInstance().getLogger().log("SolarEngineSDK.TrackerEventAppRegister", event.getEventData().toString());
        return event;
    }

    /**
     * 新建一个appRegister事件的json
     *
     * @return JSONObject
     */
    public final JSONObject buildJson(TrackEvent event) {
        JSONObject json = new JSONObject();
        try {
            json.put("_type", "event");
            json.put("_ts", event.getTimestamp());
            json.put("_event_id", event.getEventId());
            // Type 3, the same value the order, purchase and re-engagement events use.
            json.put("_event_type", 3);
            CommonPropertyFiller.fill(json, event);

            // 事件名称
            json.put("_event_name", "_appReg");

            // 设置事件属性
            JSONObject properties = EventBuilder.mergeProperties(EventBuilder.buildPresetProperties(event), event.getCustomProperties(), false);
            // When the merge produces nothing, "properties" is set to an empty string and the
            // event-level properties step does not run.
            if (JsonUtils.isEmpty(properties)) {
                json.put("properties", "");
            } else {
                EventBuilder.setProperties(json, properties);

                EventBuilder.applyEventProperties(json, event);
            }
        } catch (Exception ex) {
            // Failures anywhere in the try block are reported with code 20001 and the label
            // composeProperties(), then written to the SDK logger.
            EventReporter.logTrackEvent(20001, ex.toString(), event, "SolarEngineSDK.TrackerEventAppRegister", "composeProperties()", 0);
            SdkContext.getInstance().getLogger().logException(ex);
        }
        return json;
    }

}
