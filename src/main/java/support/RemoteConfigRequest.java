/*
 * Builds the body of a remote config request from the shared SdkContext: the app key, device and
 * account ids, the ids saved by the last fetch, and any custom id properties. All puts share one
 * try block, so a failure partway is logged and the fields written so far are returned.
 */
package support;

import app.helper.DeviceInfoUtils;
import app.helper.PrefsStore;
import org.json.JSONException;
import org.json.JSONObject;
import sdk.SdkContext;
import util.JsonUtils;
import xa.RemoteConfig;

import java.util.Map;

public final class RemoteConfigRequest {

    /** The body of a remote config request. */
    public static JSONObject build() {
        JSONObject body = new JSONObject();
        SdkContext ctx = SdkContext.getInstance();
        try {
            // Putting a null value removes the key, so any id the context lacks is left out rather
            // than sent as null.
            body.put("appkey", ctx.getAppKey());
            body.put("_uuid", ctx.getDeviceInfo().getUuid());
            body.put("_account_id", ctx.getAccount().getAccountId());
            body.put("_visitor_id", ctx.getAccount().getVisitorId());
            Map<?, ?> identity = DeviceInfoUtils.getIdentityMap();
            // With no identity map, the body has no "_distinct_id" field.
            body.put("_distinct_id", identity == null ? null : identity.get("distinctId"));
            // Written by the last fetch; none before PrefsStore is set up
            if (PrefsStore.prefs != null) {
                body.put("combination_id", PrefsStore.getString("combination_id"));
                body.put("group_id_list", PrefsStore.getString("group_id_list"));
                body.put("experiments_group_id_list", PrefsStore.getString("experiments_group_id_list"));
            }
            RemoteConfig config = ctx.getRemoteConfig();
            if (config != null) {
                // Each custom id object is sent only when JsonUtils finds it non-empty, and with
                // no RemoteConfig none of the three is added.
                if (JsonUtils.isNotEmpty(config.getCustomIdProperties())) {
                    body.put("custom_id_properties", config.getCustomIdProperties());
                }
                if (JsonUtils.isNotEmpty(config.getCustomIdEventProperties())) {
                    body.put("custom_id_event_properties", config.getCustomIdEventProperties());
                }
                if (JsonUtils.isNotEmpty(config.getCustomIdUserProperties())) {
                    body.put("custom_id_user_properties", config.getCustomIdUserProperties());
                }
            }
        } catch (JSONException e) {
            ctx.getLogger().logException(e);
        }
        return body;
    }
}
