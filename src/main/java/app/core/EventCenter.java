/*
 * Routes each tracked event to the tracker object registered for its type and runs that tracking
 * on one background thread, so callers do not wait and events are handled strictly in the order
 * dispatch was called. Before tracking, each event receives the next value of a persisted log
 * counter. afterPending shares the same queue, which lets a caller run work only after all earlier
 * events were handled.
 */
package app.core;

import app.helper.PrefsStore;
import sdk.SdkContext;
import tracker.event.*;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Hands each event to the tracker registered for its type, one at a time on the SDK's event
 * thread, off the caller's thread.
 */
public final class EventCenter {
    private static EventCenter instance;

    /**
     * Filled once in the constructor and only read afterwards, so the lookup in dispatch from any
     * caller thread sees a fixed map.
     */
    private final Map<EventType, BaseTrackerEvent> trackers = new EnumMap<>(EventType.class);
    /**
     * A single worker thread runs tasks one by one in submission order; this keeps events ordered
     * and keeps the read-increment-write of log_count in dispatch from racing between dispatched
     * tasks.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "SE_EVENT");
        }
    });

    private EventCenter() {
        trackers.put(AppInstallEvent.eventType, new AppInstallEvent());
        trackers.put(AppStartEvent.eventType, new AppStartEvent());
        trackers.put(AppStartSingleEvent.eventType, new AppStartSingleEvent());
        trackers.put(AppEndEvent.eventType, new AppEndEvent());
        trackers.put(AppViewScreenEvent.eventType, new AppViewScreenEvent());
        trackers.put(ApplicationClickEvent.eventType, new ApplicationClickEvent());
        trackers.put(AppImpressionEvent.eventType, new AppImpressionEvent());
        trackers.put(AppClickEvent.eventType, new AppClickEvent());
        trackers.put(AppAttributionEvent.eventType, new AppAttributionEvent());
        trackers.put(AppLoginEvent.eventType, new AppLoginEvent());
        trackers.put(AppRegisterEvent.eventType, new AppRegisterEvent());
        trackers.put(AppOrderEvent.eventType, new AppOrderEvent());
        trackers.put(AppPurchaseEvent.eventType, new AppPurchaseEvent());
        trackers.put(AppReEngagementEvent.eventType, new AppReEngagementEvent());
        trackers.put(CustomEvent.eventType, new CustomEvent());
        trackers.put(TimerEvent.eventType, new TimerEvent());
        trackers.put(UserSetEvent.eventType, new UserSetEvent());
        trackers.put(DeleteEvent.eventType, new DeleteEvent());
        trackers.put(SdkRecordEvent.eventType, new SdkRecordEvent());
    }

    public static synchronized EventCenter getInstance() {
        if (instance == null) {
            instance = new EventCenter();
        }
        return instance;
    }

    public void dispatch(final TrackEvent event) {
        final BaseTrackerEvent tracker = trackers.get(event.getType());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Example: with 4 stored, this event gets count 5 and 5 is saved for the next
                    // one.
                    int logCount = PrefsStore.getIntOr("log_count", 0) + 1;
                    PrefsStore.putInt("log_count", logCount);
                    event.setLogCount(logCount);
                    tracker.track(event);
                } catch (Exception e) {
                    // A failing tracker is only logged; the worker thread keeps running for later
                    // events.
                    SdkContext.getInstance().getLogger().logException(e);
                }
            }
        });
    }

    /** Runs the task on the event thread once every event dispatched before it is stored. */
    public void afterPending(Runnable task) {
        executor.execute(task);
    }
}
