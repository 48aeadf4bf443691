package api;

/** Receives one remote config result, or the caller's default value. */
public interface TypedResultCallback<V> {
    /**
     * V is the type of both the value and the default.
     */
    void onResult(V result);
}
