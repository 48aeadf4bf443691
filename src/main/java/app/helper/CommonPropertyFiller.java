package app.helper;

import org.json.JSONException;
import org.json.JSONObject;
import sdk.SdkContext;
import tracker.event.TrackEvent;

/**
 * The common properties of an app event: those of the record logs (EventReporter), but with the
 * app's own key as "_appkey".
 */
public final class CommonPropertyFiller {

    /**
     * Runs after the shared properties, so this "_appkey" replaces any "_appkey" they set.
     */
    public static void fill(JSONObject json, TrackEvent event) {
        EventReporter.addCommonProperties(json);
        try {
            json.put("_appkey", SdkContext.getInstance().getAppKey());
        } catch (JSONException e) {
            SdkContext.getInstance().getLogger().logException(e);
        }
    }
}
