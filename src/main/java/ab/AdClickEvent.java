package ab;

import org.json.JSONObject;

/** An ad click event built from all its fields and custom properties. */
public class AdClickEvent extends AdClickReport {
    /**
     * Null Strings are left out of the properties. adType is always written.
     */
    public AdClickEvent(String adPlatform, String mediationPlatform, int adType, String adId,
            JSONObject customProperties) {
        setAdPlatform(adPlatform);
        setMediationPlatform(mediationPlatform);
        setAdType(adType);
        setAdId(adId);
        setProperties(customProperties);
    }
}
