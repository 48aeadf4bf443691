package ua;

/**
 * Hears once how initializeWithCallBack ended: 0 when the SDK started, else the reason's code.
 */
public interface InitCallback {
    /**
     * Runs on the thread that called initializeWithCallBack, after start returns.
     */
    void onResult(int code);
}
