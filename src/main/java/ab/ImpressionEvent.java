/*
 * Holds an ad impression's platform, ad identifiers, eCPM, currency and render flag, and writes
 * them over the custom properties when toProperties builds the event JSON. String fields are
 * omitted while null; the numeric and boolean fields are always present, with 0, 0.0 or false when
 * never set.
 */
package ab;

import org.json.JSONException;
import org.json.JSONObject;

/** An ad impression event. */
public class ImpressionEvent extends CustomEventBase {
    private String adPlatform;
    private String mediationPlatform;
    private int adType;
    private String adAppId;
    private String adId;
    private double ecpm;
    private String currencyType;
    private boolean rendered;

    public ImpressionEvent() {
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

    public void setAdAppId(String adAppId) {
        this.adAppId = adAppId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public void setRendered(boolean rendered) {
        this.rendered = rendered;
    }

    @Override
    public String getEventType() {
        return "_appImp";
    }

    @Override
    protected void putFields(JSONObject json) throws JSONException {
        json.putOpt("_ad_platform", adPlatform);
        json.putOpt("_mediation_platform", mediationPlatform);
        json.put("_ad_type", adType);
        json.putOpt("_ad_appid", adAppId);
        json.putOpt("_ad_id", adId);
        // org.json rejects a NaN or infinite double with a JSONException, which toProperties
        // rethrows as a RuntimeException, so an ecpm of NaN makes the event fail to build.
        json.put("_ad_ecpm", ecpm);
        json.putOpt("_currency_type", currencyType);
        json.put("_is_rendered", rendered);
    }
}
