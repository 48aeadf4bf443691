/*
 * Builds an attribution event in one call: each of the eleven string arguments goes to its
 * AppAttributionEvent setter and the custom properties are attached last. Any argument may be
 * null; that key is then absent from the JSON that toProperties returns, and a custom property
 * with that key survives.
 */
package ab;

import org.json.JSONObject;

/** An attribution event built from all its fields and custom properties. */
public class AttributionEvent extends AppAttributionEvent {
    public AttributionEvent(String adNetwork, String subChannel, String adAccountId,
            String adAccountName, String adCampaignId, String adCampaignName, String adOfferId,
            String adOfferName, String adCreativeId, String adCreativeName,
            String attributionPlatform, JSONObject customProperties) {
        setAdNetwork(adNetwork);
        setSubChannel(subChannel);
        setAdAccountId(adAccountId);
        setAdAccountName(adAccountName);
        setAdCampaignId(adCampaignId);
        setAdCampaignName(adCampaignName);
        setAdOfferId(adOfferId);
        setAdOfferName(adOfferName);
        setAdCreativeId(adCreativeId);
        setAdCreativeName(adCreativeName);
        setAttributionPlatform(attributionPlatform);
        setProperties(customProperties);
    }
}
