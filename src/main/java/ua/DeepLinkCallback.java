package ua;

import ab.DeepLinkResult;

/**
 * Hears the next deep link that opened the app: code 0 with its parameters, else a failure code.
 */
public interface DeepLinkCallback {
    /**
     * Called at most once per registration; result is null unless code is 0.
     */
    void onDeepLinkParsed(int code, DeepLinkResult result);
}
