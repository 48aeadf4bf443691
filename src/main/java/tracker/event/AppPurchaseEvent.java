/*
 * Builds and submits the purchase-success event, named "_appPur". track gets a payload from
 * buildJson, and only a non-empty one is attached to the event, passed to
 * EventBuilder.processEvent and logged. buildJson writes the header and the common fields, then
 * the preset properties merged with the custom properties. Any exception during building makes
 * buildJson return null.
 */
package tracker.event;

import app.helper.CommonPropertyFiller;
import app.helper.EventBuilder;
import app.helper.EventReporter;
import org.json.JSONObject;
import sdk.SdkContext;
import util.JsonUtils;

/*---------------------------------------------------------------------------*
 *   tracker.event.AppPurchaseEvent                                *
 *---------------------------------------------------------------------------*
 * 支付成功事件
 */
public class AppPurchaseEvent extends BaseTrackerEvent {
    /**
     * 事件类型 App支付成功
     */
    public static final EventType eventType = EventType.TRACK_EVENT_TYPE_APPLICATION_PURCHASE;

    /**
     * 发送事件
     *
     * @param event 事件.
     * @return event
     */
    @Override
    public TrackEvent track(TrackEvent event) {
        event.setEventName("_appPur");
        JSONObject eventJson  = buildJson(event);
        // A null or empty payload ends the call with null, so the event is neither processed nor
        // logged.
        if ( JsonUtils.isEmpty( eventJson) ) {
            return null;
        }
        event.setEventData(eventJson );
        EventBuilder.processEvent(event);
        SdkContext.getInstance().getLogger().log("SolarEngineSDK.TrackerEventAppPurchase", event.getEventData().toString());
        return event;
    }

    /**
     * 新建一个appPurchase事件的json
     *
     * @return JSONObject
     */
    public final JSONObject buildJson(TrackEvent event) {
        JSONObject json = new JSONObject();
        try {
            json.put("_type", "event");
            json.put("_ts", event.getTimestamp());
            json.put("_event_id", event.getEventId());

            // Event type 3 groups this event with the order, re-engagement and register events.
            json.put("_event_type", 3);
            CommonPropertyFiller.fill(json, event);

            // 事件名称
            json.put("_event_name", "_appPur");

            // 设置事件属性
            JSONObject properties = EventBuilder.mergeProperties(EventBuilder.buildPresetProperties(event), event.getCustomProperties(), false);
            // An empty merge result is written as an empty string, and event-level properties are
            // then left out.
            if (JsonUtils.isEmpty(properties)) {
                json.put("properties", "");
            } else {
                EventBuilder.setProperties(json, properties);

                EventBuilder.applyEventProperties(json, event);
            }
        } catch (Exception ex) {
            // Reported with code 20001 before logging. The return of null below discards the
            // partly filled json, so the caller never sees half a payload.
            EventReporter.logTrackEvent(20001, ex.toString(), event, "SolarEngineSDK.TrackerEventAppPurchase", "composeProperties()", 0);
            SdkContext.getInstance().getLogger().logException(ex);
            return null;
        }
        return json;
    }
}
