/*
 * Fills every impression field and the custom properties in one constructor call, so the event is
 * complete without separate setter calls; String arguments passed as null are later left out of
 * the JSON.
 */
package ab;

import org.json.JSONObject;

/** An ad impression event built from all its fields and custom properties. */
public class AdImpressionEvent extends ImpressionEvent {
    public AdImpressionEvent(String adPlatform, String mediationPlatform, int adType,
            String adAppId, String adId, double ecpm, String currencyType, boolean isRendered,
            JSONObject customProperties) {
        setAdPlatform(adPlatform);
        setMediationPlatform(mediationPlatform);
        setAdType(adType);
        setAdAppId(adAppId);
        setAdId(adId);
        setEcpm(ecpm);
        setCurrencyType(currencyType);
        setRendered(isRendered);
        setProperties(customProperties);
    }
}
