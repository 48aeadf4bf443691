package app.model;

/**
 * One stored event: a row of the event store, properties holding the whole event's JSON text.
 */
public final class LogEntry {
    /**
     * 0 until stored; EventStore.insert sets the row id, or -1 when the insert fails.
     */
    public long id;
    public String eventName;
    public String eventId;
    public long eventTime;
    public String properties;

    public LogEntry(String eventName, String eventId, long eventTime, String properties) {
        this.eventName = eventName;
        this.eventId = eventId;
        this.eventTime = eventTime;
        this.properties = properties;
    }
}
