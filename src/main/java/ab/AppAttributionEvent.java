/*
 * Carries attribution details as eleven optional strings and writes each under its underscore key
 * when toProperties builds the property JSON. Every field is set through its own setter and may
 * stay null; putFields then leaves that key out, because putOpt ignores null values. The event
 * type "_appAttr" doubles as the event name whenever no explicit name was set.
 */
package ab;

import org.json.JSONException;
import org.json.JSONObject;

/** An attribution event. */
public class AppAttributionEvent extends CustomEventBase {
    /**
     * All fields start null, so an event built with the no-argument constructor and no setter
     * calls yields only its custom properties, or an empty object when those are null too.
     */
    private String adNetwork;
    private String subChannel;
    private String adAccountId;
    private String adAccountName;
    private String adCampaignId;
    private String adCampaignName;
    private String adOfferId;
    private String adOfferName;
    private String adCreativeId;
    private String adCreativeName;
    private String attributionPlatform;

    public AppAttributionEvent() {
    }

    public void setAdNetwork(String adNetwork) {
        this.adNetwork = adNetwork;
    }

    public void setSubChannel(String subChannel) {
        this.subChannel = subChannel;
    }

    public void setAdAccountId(String adAccountId) {
        this.adAccountId = adAccountId;
    }

    public void setAdAccountName(String adAccountName) {
        this.adAccountName = adAccountName;
    }

    public void setAdCampaignId(String adCampaignId) {
        this.adCampaignId = adCampaignId;
    }

    public void setAdCampaignName(String adCampaignName) {
        this.adCampaignName = adCampaignName;
    }

    public void setAdOfferId(String adOfferId) {
        this.adOfferId = adOfferId;
    }

    public void setAdOfferName(String adOfferName) {
        this.adOfferName = adOfferName;
    }

    public void setAdCreativeId(String adCreativeId) {
        this.adCreativeId = adCreativeId;
    }

    public void setAdCreativeName(String adCreativeName) {
        this.adCreativeName = adCreativeName;
    }

    public void setAttributionPlatform(String attributionPlatform) {
        this.attributionPlatform = attributionPlatform;
    }

    @Override
    public String getEventType() {
        return "_appAttr";
    }

    /**
     * Keys written here replace custom properties of the same name, since toProperties copies
     * those first; for example a custom "_adnetwork" entry is lost once adNetwork is set, but kept
     * while adNetwork stays null.
     */
    @Override
    protected void putFields(JSONObject json) throws JSONException {
        json.putOpt("_adnetwork", adNetwork);
        json.putOpt("_sub_channel", subChannel);
        json.putOpt("_adaccount_id", adAccountId);
        json.putOpt("_adaccount_name", adAccountName);
        json.putOpt("_adcampaign_id", adCampaignId);
        json.putOpt("_adcampaign_name", adCampaignName);
        json.putOpt("_adoffer_id", adOfferId);
        json.putOpt("_adoffer_name", adOfferName);
        json.putOpt("_adcreative_id", adCreativeId);
        json.putOpt("_adcreative_name", adCreativeName);
        json.putOpt("_attribution_platform", attributionPlatform);
    }
}
