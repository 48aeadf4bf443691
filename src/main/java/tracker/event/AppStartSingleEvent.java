/*
 * Stands for the single app-start event type; track hands the event back unchanged, with no
 * payload, processing or logging.
 */
package tracker.event;

/*---------------------------------------------------------------------------*
 *   tracker.event.AppStartSingleEvent                                *
 *---------------------------------------------------------------------------*
 * App单次启动事件，不做处理
 */
public final class AppStartSingleEvent extends BaseTrackerEvent{


    /**
     * 事件类型
     */
    public static final EventType eventType = EventType.TRACK_EVENT_TYPE_APPLICATION_START_SINGLE;

    /**
     * 发送事件
     *
     * @param event 事件.
     * @return event
     */
    @Override
    public TrackEvent track(TrackEvent event) {
        // Returning the input as is means the event carries whatever data it already had.
        return event;
    }
}
