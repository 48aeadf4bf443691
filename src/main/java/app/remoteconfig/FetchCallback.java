/*
 * Handles the HTTP answer to an untyped remote-config fetch and answers a ResultCallback for one
 * key. On a usable response it parses the body's data object and requires a combination id. It
 * then caches data in preferences, saves the parsed items and group ids through the service, and
 * resolves the key with fetchParamWithGroups. An empty or unparseable stage instead answers from
 * local values through fallbackLocal. On failure it retries through the service until the
 * service's shared retryCount reaches the limit, then falls back and resets the counter.
 */
package app.remoteconfig;

import api.ResultCallback;
import sdk.SdkContext;
import app.helper.EventReporter;
import app.helper.PrefsStore;
import http.HttpCallback;
import http.HttpRequest;
import http.HttpResponse;
import http.ResponseBody;
import model.RemoteConfigItem;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import support.ConfigHelper;
import util.JsonUtils;

import java.util.List;

public class FetchCallback implements HttpCallback {

    public final RemoteConfigService service;

    /**
     * May be null; fallbackLocal then returns without answering, and a successful response stops
     * after storing its data.
     */
    public final ResultCallback callback;

    /**
     * The parameter to resolve; an empty key gets no answer from fallbackLocal, and a successful
     * response returns once its data is stored.
     */
    public final String key;

    public FetchCallback(RemoteConfigService service, ResultCallback callback, String key) {
        this.service = service;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void onResponse(HttpRequest call, HttpResponse response) {
        // Stamped before any check, so the report gets a response duration even when the body then
        // falls back.
        service.responseTime = System.currentTimeMillis();

        if (JsonUtils.isNull(response)) {
            service.fallbackLocal(this.callback, this.key);
            SdkContext.getInstance().getLogger().logInfo("SolarEngineSDK.GetRemoteConfigService", "http response is null");
            return;
        }

        try {
            ResponseBody responseBody = response.body();
            if (JsonUtils.isNull(responseBody)) {
                service.fallbackLocal(this.callback, this.key);
                return;
            }
            String responseString = responseBody.string();

            if (JsonUtils.isEmpty(responseString)) {
                service.fallbackLocal(this.callback, this.key);
                return;
            }
            SdkContext.getInstance().getLogger().log("SolarEngineSDK.GetRemoteConfigService", "get remote config response------:" + responseString);

            try {
                JSONObject responseObject = new JSONObject(responseString);
                JSONObject data = responseObject.optJSONObject("data");
                if (JsonUtils.isNull(data)) {
                    service.fallbackLocal(this.callback, this.key);
                    return;
                }

                // optJSONObject gives null for a missing or non-object data, and optString gives
                // "" for a missing id, so both fall back before any preference is written.
                String combinationId = data.optString("_combination_id");
                if (JsonUtils.isEmpty(combinationId)) {
                    service.fallbackLocal(this.callback, this.key);
                    return;
                }

                //配置数据list
                List<RemoteConfigItem> configs = ConfigHelper.parseConfigs(data);

                // The cache is overwritten only by a non-empty params array, so a response with
                // params [] keeps the earlier cached data.
                JSONArray paramsArray = data.optJSONArray("params");

                if (JsonUtils.isNotNull(paramsArray) && paramsArray.length() > 0) {
                    PrefsStore.putString("reciever_result", data.toString());
                }

                //将 combination_id 持久化存储
                PrefsStore.putString("combination_id", combinationId);

                if (configs.size() > 0) {
                    service.saveConfigs(configs);
                }

                //读取缓存的结果，保存实验和分群的 group id
                String resultString = PrefsStore.getCachedString("reciever_result", "");
                // Group ids come from the cache, not from data, so a response without params
                // rebuilds them from the last cached response that had some.
                if (JsonUtils.isNotEmpty(resultString)) {
                    // A cached string that fails to parse throws into the inner catch, which
                    // answers locally even though configs were already saved.
                    JSONObject resultJson = new JSONObject(resultString);
                    List<RemoteConfigItem> configRes = ConfigHelper.parseConfigs(resultJson);
                    if (configRes.size() > 0) {
                        service.saveGroupIds(configRes);
                    }
                }

                if (!JsonUtils.isNotEmpty(this.key) || !JsonUtils.isNotNull(callback)) {
                    return;
                }
                //直接按单个字段处理
                service.fetchParamWithGroups(this.key, this.callback, configs);

            } catch (JSONException e) {
                service.fallbackLocal(this.callback, this.key);
                SdkContext.getInstance().getLogger().logException(e);
            }

        } catch (Exception e) {
            service.fallbackLocal(this.callback, this.key);
            SdkContext.getInstance().getLogger().logException(e);
            EventReporter.logTrackEvent(20005,
                    e.toString(), null,
                    "SolarEngineSDK.GetRemoteConfigService", "startFetchRemoteConfig(" + key + ")", 0);
        }
    }

    @Override
    public void onFailure(HttpRequest call, HttpResponse response) {
        // With the default limit of 2, failures at retryCount 0 and 1 schedule retries and the
        // failure at 2 falls back, so the server is tried 3 times in all.
        int maxRetry = SdkContext.getInstance().getSettings().ruleRetryTimes > 0 ? SdkContext.getInstance().getSettings().ruleRetryTimes : 2;

        //重试次数达到最大值，不再重试
        if (service.retryCount >= maxRetry) {
            //记录响应时间
            service.responseTime = System.currentTimeMillis();

            // The error is kept before the fallback, whose report carries it.
            service.errorMessage = HttpResponse.describe(response);

            // Answering before the reset lets the report built during the fallback carry the final
            // count, e.g. 2 under the default.
            service.fallbackLocal(this.callback, this.key);
            service.retryCount = 0;

            // A null response reports no error message, as describe allows for.
            EventReporter.logTrackEvent(20003,
                    JsonUtils.isNull(response) ? null : response.getErrorMessage(), null,
                    "SolarEngineSDK.GetRemoteConfigService", "onFailed(" + key + ")", maxRetry);
            SdkContext.getInstance().getLogger().logInfo("SolarEngineSDK.GetRemoteConfigService", HttpResponse.describe(response));
            return;
        }

        // The counter is raised on the executor thread just before the fetch is resubmitted, and
        // fillReport reports it as it is.
        service.reportExecutor.submit(new Runnable() {
            @Override
            public void run() {
                //重试
                service.retryCount++;
                // fetchAsync queues the real fetch as a second task on the same single thread, so
                // it starts only after this task returns.
                service.fetchAsync(key, callback);
            }
        });
    }
}
