package sdk;

import android.util.Log;

/**
 * The SDK's log, written to the Android log only when the app enabled it in its config.
 */
public final class SdkLogger {
    /**
     * Volatile so a switch made on one thread is seen by the next log call on any other thread,
     * without locking.
     */
    public volatile boolean enabled;

    public void log(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public void logInfo(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public void logWarn(String tag, String msg) {
        if (enabled) {
            Log.w(tag, msg);
        }
    }

    public void logError(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }

    public void logException(Throwable e) {
        if (enabled) {
            // Always logged under the fixed tag "SeSdk"; a null e is logged as the text "null".
            Log.e("SeSdk", String.valueOf(e), e);
        }
    }
}
