/*
 * Builds and submits the delete event, named "_delete", with event type -1. track gets a payload
 * from buildJson, and only a non-empty one is attached, passed to EventBuilder.processEvent and
 * logged. The properties are only the preset ones, with no custom properties merged in, as in the
 * app-start event.
 */
package tracker.event;

import app.helper.CommonPropertyFiller;
import app.helper.EventBuilder;
import org.json.JSONException;
import org.json.JSONObject;
import sdk.SdkContext;
import util.JsonUtils;

/*---------------------------------------------------------------------------*
 *   tracker.event.DeleteEvent                                *
 *---------------------------------------------------------------------------*
 * 删除事件
 */

public class DeleteEvent extends BaseTrackerEvent {

    public static final EventType eventType = EventType.TRACK_EVENT_TYPE_DELETE;

    /**
     * 发送事件
     *
     * @param event 事件
     * @return event
     */
    @Override
    public TrackEvent track(TrackEvent event) {
        event.setEventName("_delete");
        JSONObject eventJson  = buildJson(event);
        // An empty payload short-circuits to null, so nothing is processed.
        if ( JsonUtils.isEmpty( eventJson) ) {
            return null;
        }
        event.setEventData(eventJson );
        EventBuilder.processEvent(event);
        SdkContext.getInstance().getLogger().log("SolarEngineSDK.TrackerEventDelete", event.getEventData().toString());
        return event;
    }

    /**
     * 新建一个delete事件的json
     *
     * @return JSONObject
     */
    public final JSONObject buildJson(TrackEvent event) {
        JSONObject json = new JSONObject();
        try {
            json.put("_type", "event");
            json.put("_ts", event.getTimestamp());
            json.put("_event_id", event.getEventId());
            // Type -1 is shared with the SDK record event and with the custom event named
            // "sdkRCRequestCost".
            json.put("_event_type", -1);
            CommonPropertyFiller.fill(json, event);

            // 事件名称
            json.put("_event_name", "_delete");

            // 设置事件属性
            JSONObject properties = EventBuilder.buildPresetProperties(event);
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
