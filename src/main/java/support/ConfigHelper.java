/*
 * Three stateless static helpers for remote config. parseConfigs turns a response's "params" array
 * into RemoteConfigItem objects, queryGroupIds cleans a list of group ids, and reportMetrics sends
 * a RemoteConfigReport as a custom event through SdkCore. None of them throws on null input: each
 * returns an empty result or does nothing.
 */
package support;

import ab.AppCustomEvent;
import model.RemoteConfigItem;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import sdk.SdkContext;
import stats.RemoteConfigReport;
import ua.SdkCore;

import java.util.ArrayList;
import java.util.List;

public final class ConfigHelper {

    /** The items of data's "params" array; items without a key are skipped. Never null. */
    public static List<RemoteConfigItem> parseConfigs(JSONObject data) {
        List<RemoteConfigItem> items = new ArrayList<>();
        JSONArray params = data == null ? null : data.optJSONArray("params");
        if (params == null) {
            return items;
        }
        for (int i = 0; i < params.length(); i++) {
            JSONObject param = params.optJSONObject(i);
            // optString gives "" for a missing key, so this one test skips entries that are not
            // objects as well as entries without a key. For example,
            // [{"key":"a","value":1},{"value":2}] yields only "a".
            if (param == null || param.optString("key").isEmpty()) {
                continue;
            }
            RemoteConfigItem item = new RemoteConfigItem();
            item.key = param.optString("key");
            // optInt gives 0 when "type" is absent or not a number.
            item.type = param.optInt("type");
            item.groupId = param.optString("group_id");
            Object value = param.opt("value");
            // A JSON null becomes Java null, which ConfigStore.saveAll treats as removing that
            // key.
            item.value = value == JSONObject.NULL ? null : value;
            items.add(item);
        }
        return items;
    }

    /** The non-empty ids, each once, in order. */
    public static List<String> queryGroupIds(List<String> ids) {
        List<String> result = new ArrayList<>();
        if (ids != null) {
            for (String id : ids) {
                // Keeps the first of each id and drops null or empty ones, so [a, "", a, b] gives
                // [a, b].
                if (id != null && !id.isEmpty() && !result.contains(id)) {
                    result.add(id);
                }
            }
        }
        return result;
    }

    /** Sends the report as the custom event "sdkRCRequestCost"; a null report sends nothing. */
    public static void reportMetrics(RemoteConfigReport report) {
        if (report == null) {
            return;
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put("_error_code", report.errorCode);
            // Android's JSONObject removes the key when the value put is null, so a null message,
            // session id or param key is left out of the event.
            properties.put("_error_message", report.errorMessage);
            properties.put("_session_id", report.sessionId);
            properties.put("_retry_count", report.retryCount);
            properties.put("_request_duration", report.requestDuration);
            properties.put("_response_duration", report.responseDuration);
            properties.put("_process_duration", report.processDuration);
            properties.put("_total_duration", report.totalDuration);
            properties.put("_param_key", report.paramKey);
            // The value is sent as text, and a null value as an empty string.
            properties.put("_param_value", report.paramValue == null ? "" : String.valueOf(report.paramValue));
            SdkCore.getInstance().trackCustomEvent(new AppCustomEvent("sdkRCRequestCost", null, properties));
        } catch (JSONException e) {
            SdkContext.getInstance().getLogger().logException(e);
        }
    }
}
