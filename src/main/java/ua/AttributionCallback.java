package ua;

import org.json.JSONObject;

/**
 * Hears the attribution server's answer for this device, or the code it failed with.
 */
public interface AttributionCallback {
    /**
     * Receives the "data" object of the first successful answer.
     */
    void onSuccess(JSONObject attribution);

    /**
     * Receives the HTTP status code of the last attempt only.
     */
    void onFail(int code);
}
