package stats;

/** Cost of one remote config fetch; durations in milliseconds. */
public class RemoteConfigReport {
    public int errorCode;
    public String errorMessage;
    public String sessionId;
    public int retryCount;
    public long requestDuration;
    public long responseDuration;
    public long processDuration;
    public long totalDuration;
    public String paramKey;
    /**
     * Sent as text by reportMetrics; null is sent as an empty string.
     */
    public Object paramValue;
}
