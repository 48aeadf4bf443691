/*
 * Handles the HTTP answer to a typed remote-config fetch and answers a TypedResultCallback for one
 * key, with defaultValue as the last resort. A usable response goes through the same stages as the
 * untyped path. The response time is stamped, the body's data object parsed and its combination id
 * required. Data is cached and the items and group ids saved through the service, and only then is
 * the key resolved. The key se_param_key_fetch_all is answered by converting defaultValue rather
 * than by looking anything up. Failures retry through fetchTypedAsync on the service's executor
 * until retryCount reaches the limit.
 */
package app.remoteconfig;

import api.TypedResultCallback;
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

public class TypedFetchCallback implements HttpCallback {

    public final RemoteConfigService service;

    public final TypedResultCallback callback;

    public final String key;

    /**
     * Passed unchanged to every fallback and lookup; for the fetch-all key it is the value
     * converted and returned instead of a default.
     */
    public final Object defaultValue;

    public TypedFetchCallback(RemoteConfigService service, TypedResultCallback callback, String key, Object defaultValue) {
        this.service = service;
        this.callback = callback;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public void onResponse(HttpRequest call, HttpResponse response) {
        // Set before any check, so even a fallback answer reports a response duration.
        service.responseTime = System.currentTimeMillis();

        if (JsonUtils.isNull(response)) {
            service.fallbackTypedLocal(this.callback, this.key, this.defaultValue);
            SdkContext.getInstance().getLogger().logInfo("SolarEngineSDK.GetRemoteConfigService", "http response is null");
            return;
        }

        try {
            ResponseBody responseBody = response.body();
            if (JsonUtils.isNull(responseBody)) {
                service.fallbackTypedLocal(this.callback, this.key, this.defaultValue);
                return;
            }
            String responseString = responseBody.string();

            if (JsonUtils.isEmpty(responseString)) {
                service.fallbackTypedLocal(this.callback, this.key, this.defaultValue);
                return;
            }
            SdkContext.getInstance().getLogger().log("SolarEngineSDK.GetRemoteConfigService", "get remote config response------:" + responseString);

            try {
                JSONObject responseObject = new JSONObject(responseString);
                JSONObject data = responseObject.optJSONObject("data");
                if (JsonUtils.isNull(data)) {
                    service.fallbackTypedLocal(this.callback, this.key, this.defaultValue);
                    return;
                }

                // A missing _combination_id gives "" from optString and falls back before any
                // preference is written.
                String combinationId = data.optString("_combination_id");
                if (JsonUtils.isEmpty(combinationId)) {
                    service.fallbackTypedLocal(this.callback, this.key, this.defaultValue);
                    return;
                }

                //配置数据list
                List<RemoteConfigItem> configs = ConfigHelper.parseConfigs(data);

                // Only a non-empty params array replaces reciever_result; an empty or missing one
                // leaves the earlier cached data for the group id step.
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
                if (JsonUtils.isNotEmpty(resultString)) {
                    JSONObject resultJson = new JSONObject(resultString);
                    List<RemoteConfigItem> configRes = ConfigHelper.parseConfigs(resultJson);
                    if (configRes.size() > 0) {
                        service.saveGroupIds(configRes);
                    }
                }

                // Configs and group ids are already stored when an empty key or null callback
                // returns here.
                if (!JsonUtils.isNotEmpty(this.key) || !JsonUtils.isNotNull(callback)) {
                    return;
                }

                //拉取全部参数
                if (this.key.equals("se_param_key_fetch_all")) {
                    service.convertAndReport(defaultValue, callback);
                    return;
                }

                service.fetchTypedParam(this.key, this.defaultValue, this.callback, configs);

            } catch (JSONException e) {
                // A JSONException, including one from re-parsing the cached string, answers
                // locally without tracking an event; configs saved above stay saved.
                service.fallbackTypedLocal(this.callback, this.key, this.defaultValue);
                SdkContext.getInstance().getLogger().logException(e);
            }

        } catch (Exception e) {
            // Any other exception, such as one from reading the body, answers locally and tracks
            // event 20005 with its text; its last argument is 0, where the failure path passes the
            // retry limit.
            service.fallbackTypedLocal(this.callback, this.key, this.defaultValue);
            SdkContext.getInstance().getLogger().logException(e);
            EventReporter.logTrackEvent(20005,
                    e.toString(), null,
                    "SolarEngineSDK.GetRemoteConfigService", "startFetchRemoteConfig(" + key + ")", 0);
        }
    }

    @Override
    public void onFailure(HttpRequest call, HttpResponse response) {
        // A ruleRetryTimes of zero or less means 2. A failure at the limit falls back, then resets
        // retryCount for the next fetch.
        int maxRetry = SdkContext.getInstance().getSettings().ruleRetryTimes > 0 ? SdkContext.getInstance().getSettings().ruleRetryTimes : 2;

        //重试次数达到最大值，不再重试
        if (service.retryCount >= maxRetry) {
            //记录响应时间
            service.responseTime = System.currentTimeMillis();

            // The error is kept before the fallback, whose report carries it.
            service.errorMessage = HttpResponse.describe(response);

            // Answering before the reset makes the report carry the retries made, e.g. 2 under the
            // default limit.
            service.fallbackTypedLocal(this.callback, this.key, this.defaultValue);
            service.retryCount = 0;

            // A null response reports no error message, as describe allows for.
            EventReporter.logTrackEvent(20003,
                    JsonUtils.isNull(response) ? null : response.getErrorMessage(), null,
                    "SolarEngineSDK.GetRemoteConfigService", "onFailed(" + key + ")", maxRetry);
            SdkContext.getInstance().getLogger().logInfo("SolarEngineSDK.GetRemoteConfigService", HttpResponse.describe(response));
            return;
        }

        // This task raises the counter and fetchTypedAsync queues the actual fetch as a second
        // task. That fetch starts a fresh report and timings but keeps the raised retryCount.
        service.reportExecutor.submit(new Runnable() {
            @Override
            public void run() {
                //重试
                service.retryCount++;
                service.fetchTypedAsync(key, defaultValue, callback);
            }
        });

    }
}
