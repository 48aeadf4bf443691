package api;

/** Receives one remote config result (null when there is none). */
public interface ResultCallback {
    /**
     * result may be null, so implementations must handle that.
     */
    void onResult(Object result);
}
