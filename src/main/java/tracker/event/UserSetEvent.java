/*
 * Builds and submits user-property updates. The payload is typed "userset" rather than "event" and
 * carries the update kind in "_userset_type". buildJson writes the type, timestamp and update
 * kind, adds the common fields, then puts the user properties. track sets no event name, and the
 * payload has no event id or event name.
 */
package tracker.event;

import app.helper.CommonPropertyFiller;
import app.helper.EventBuilder;
import org.json.JSONObject;
import sdk.SdkContext;
import util.JsonUtils;

/*---------------------------------------------------------------------------*
 *   UserSetEvent                                *
 *---------------------------------------------------------------------------*
 * 用户操作信息
 */
public final class UserSetEvent extends BaseTrackerEvent {
    /**
     * 事件类型 用户设定
     */
    public static final EventType eventType = EventType.TRACK_EVENT_TYPE_USER_SET;

    /**
     * 发送事件
     *
     * @param event 事件
     * @return event
     */
    @Override
    public TrackEvent track(TrackEvent event) {
        // Unlike the event classes, no event name is set before building.
        JSONObject eventJson  = buildJson(event);
        // An empty payload ends the call with null, so no update is processed.
        if ( JsonUtils.isEmpty( eventJson) ) {
            return null;
        }
        // Like every other event here, the payload is stored on the event and handed to
        // processEvent, which stores it for sending.
        event.setEventData(eventJson );
        EventBuilder.processEvent(event);
        SdkContext.getInstance().getLogger().log("SolarEngineSDK.TrackerEventUserSetEvent", event.getEventData().toString());
        return event;
    }

    /**
     * 新建一个UserSet事件的json
     *
     * @return JSONObject
     */
    public final JSONObject buildJson(TrackEvent event) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("_type", "userset");
            payload.put("_ts", event.getTimestamp() );
            // The update kind is taken from the event as it stands.
            payload.put("_userset_type", event.getUserSetType() );

            CommonPropertyFiller.fill(payload, event);

            // The user properties go in last, after the common fields.
            EventBuilder.putUserProperties(payload,  event.getUserProperties() );
        } catch (Exception ex) {
            SdkContext.getInstance().getLogger().logException(ex);
            return null;
        }
        return payload;
    }

}
