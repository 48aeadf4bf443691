package tracker.event;

/**
 * Turns one kind of TrackEvent into the JSON that is stored and sent.
 */
public abstract class BaseTrackerEvent {

    /** Builds and stores the event; null when it was dropped. */
    public abstract TrackEvent track(TrackEvent event);
}
