/*
 * Builds and submits caller-named custom events. track copies the custom event name into the event
 * name, gets the payload from buildJson, and only a non-empty one is attached, processed through
 * EventBuilder.processEvent and logged. buildJson uses the same custom name for "_event_name" and
 * merges the preset properties with the custom properties, passing true to mergeProperties where
 * the built-in events pass false.
 */
package tracker.event;

import app.helper.CommonPropertyFiller;
import app.helper.EventBuilder;
import org.json.JSONObject;
import sdk.SdkContext;
import util.JsonUtils;

/*---------------------------------------------------------------------------*
 *   tracker.event.CustomEvent                                *
 *---------------------------------------------------------------------------*
 * 自定义事件
 */
public final class CustomEvent extends BaseTrackerEvent {


    public static final EventType eventType = EventType.TRACK_EVENT_TYPE_CUSTOM_EVENT;

    /**
     * 发送事件
     *
     * @param event 事件.
     * @return event
     */
    @Override
    public TrackEvent track(TrackEvent event) {
        // The name comes from the caller, so the event name and the "_event_name" written in
        // buildJson always match.
        event.setEventName(event.getCustomEventName());
        JSONObject eventJson  = buildJson(event);
        // An empty or missing payload ends the call with null.
        if ( JsonUtils.isEmpty( eventJson) ) {
            return null;
        }
        event.setEventData(eventJson );
        EventBuilder.processEvent(event);
        SdkContext.getInstance().getLogger().log("SolarEngineSDK.TrackerEventCustomEvent", event.getEventData().toString());
        return event;
    }

    /**
     * 新建一个自定义事件的json
     *
     * @return JSONObject
     */
    public final JSONObject buildJson(TrackEvent event) {
        JSONObject json = new JSONObject();
        try {
            json.put("_type", "event");
            json.put("_ts", event.getTimestamp());
            json.put("_event_id", event.getEventId());
            // The name "sdkRCRequestCost" gets type -1, the type the delete and SDK record events
            // use; every other custom name gets type 4. A null custom name makes equals throw, and
            // the catch below turns that into a null result.
            if( event.getCustomEventName().equals("sdkRCRequestCost") ){
                json.put("_event_type", -1 );
            } else {
                json.put("_event_type", 4 );
            }
            CommonPropertyFiller.fill(json, event);


            json.put( "_event_name", event.getCustomEventName() );

            // 设置事件属性
            JSONObject properties = EventBuilder.mergeProperties(EventBuilder.buildPresetProperties(event), event.getCustomProperties(), true);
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
