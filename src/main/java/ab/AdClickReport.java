/*
 * Holds the fields of an ad click and writes them into the event's property JSON under
 * underscore-prefixed keys; toProperties in the base class copies the custom properties first and
 * then calls putFields, so these keys overwrite any custom property of the same name.
 */
package ab;

import org.json.JSONException;
import org.json.JSONObject;

/** An ad click event. */
public class AdClickReport extends CustomEventBase {
    private String adPlatform;
    private String mediationPlatform;
    private int adType;
    private String adId;

    public AdClickReport() {
    }

    public void setAdPlatform(String adPlatform) {
        this.adPlatform = adPlatform;
    }

    public void setMediationPlatform(String mediationPlatform) {
        this.mediationPlatform = mediationPlatform;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    @Override
    public String getEventType() {
        return "_appClick";
    }

    @Override
    protected void putFields(JSONObject json) throws JSONException {
        json.putOpt("_ad_platform", adPlatform);
        json.putOpt("_mediation_platform", mediationPlatform);
        // Unlike the String fields, which putOpt leaves out while null, the int is always written,
        // as 0 if never set.
        json.put("_ad_type", adType);
        json.putOpt("_ad_id", adId);
    }
}
