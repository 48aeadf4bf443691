/*
 * Fetches remote configuration from the rule server and answers callers with one parameter value,
 * typed or untyped, falling back to locally stored values when the network, request or response
 * gives nothing usable. Each fetch entry point resets the report and timestamps, builds a request
 * with a JSON body and a timeout, and enqueues it with FetchCallback or TypedFetchCallback. Those
 * callbacks call back into this class to save configs and group ids, to retry through the executor
 * and to resolve the key. Each answer path except the fetch-all fallback and the exception paths
 * passes through recordResult first. recordResult fills the report from the timestamps,
 * errorMessage and retryCount and passes it to ConfigHelper.reportMetrics.
 */
package app.remoteconfig;

import api.ParamReader;
import api.ResultCallback;
import api.TypedResultCallback;
import base.BaseService;
import sdk.SdkContext;
import app.helper.NetworkUtils;
import app.helper.PrefsStore;
import helper.StringUtils;
import http.HttpClient;
import http.HttpRequest;
import model.RemoteConfigItem;
import org.json.JSONObject;
import stats.RemoteConfigReport;
import store.ConfigStore;
import support.ConfigHelper;
import support.RemoteConfigRequest;
import util.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 服务端配置服务类
 * 从服务端拉取推送的配置
 */
public final class RemoteConfigService extends BaseService {

    //重试次数
    public volatile int retryCount = 0;

    /**
     * Replaced at the start of each fetch; while it is null fillReport leaves it unfilled.
     */
    public RemoteConfigReport report;

    /**
     * Epoch millisecond stamps of one attempt: start, request ready, response received (set by the
     * callbacks) and answer recorded; 0 means that stage was not reached.
     */
    public long startTime = 0;
    public long requestTime = 0;
    public long responseTime = 0;
    public long completeTime = 0;

    public int errorCode = -1;
    /**
     * Cleared at each fetch start; the callbacks set it once retries run out, just before falling
     * back.
     */
    public String errorMessage = "";

    /*
     * 远程配置上报线程池
     */
    public final ExecutorService reportExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(final Runnable runnable) {
            // One named thread runs the async entry points and every retry, one task at a time in
            // submission order.
            return new Thread(runnable, "SE_REMOTE_CONFIG_REPORT");
        }
    });

    /*
     * 拉取远程配置参数集合
     */
    public void fetchRemoteConfig(final String name, final ResultCallback callback) {
        // A retry enters here too, so after retries the durations describe only the last attempt
        // while retryCount keeps the total.
        report = new RemoteConfigReport();
        startTime = System.currentTimeMillis();
        requestTime = 0;
        responseTime = 0;
        errorMessage = "";
        //无网络
        if (!isNetworkAvailable()) {
            // Nothing is requested here, so requestTime and responseTime stay 0: the report shows
            // zero request and response durations and a process duration spanning the whole call.
            fallbackLocal(callback, name);
            SdkContext.getInstance().getLogger().logInfo("SolarEngineSDK.GetRemoteConfigService", "network is can not use");
            return;
        }

        // 构建请求参数
        JSONObject bodyParam = RemoteConfigRequest.build();

        SdkContext.getInstance().getLogger().logInfo("SolarEngineSDK.GetRemoteConfigService", "body:" + bodyParam.toString());

        // 构建请求URL
        String configUrl = RuleConfigUrls.getRuleConfigUrl();

        // Stamped after body and URL are built, so requestDuration covers that preparation.
        // ruleTimeout is in seconds and 0 or less means 60, e.g. 15 gives 15000 ms; newlines are
        // stripped from the body.
        requestTime = System.currentTimeMillis();

        //超时时长
        int timeout = SdkContext.getInstance().getSettings().ruleTimeout > 0 ? SdkContext.getInstance().getSettings().ruleTimeout * 1000 : 60 * 1000;

        // 构建HttpRequest
        HttpRequest httpRequest = HttpRequest.newBuilder()
                .url(configUrl)
                .timeout(timeout)
                .body(bodyParam.toString().replaceAll("\n", ""));

        // This fallback keeps the request stamp but has no response stamp in its report.
        if (JsonUtils.isNull(httpRequest)) {
            fallbackLocal(callback, name);
            SdkContext.getInstance().getLogger().logInfo("SolarEngineSDK.GetRemoteConfigService", "rc request create failed");
            return;
        }

        // 执行请求任务
        HttpClient.getInstance().enqueue(httpRequest, new FetchCallback(this, callback, name));
    }

    /*
     * 拉取远程配置参数
     */
    public <V> void fetchTypedRemoteConfig(final String name, final V defaultValue, final TypedResultCallback<V> callback) {
        // Same steps as fetchRemoteConfig, except that every fallback carries defaultValue and
        // TypedFetchCallback handles the response.
        report = new RemoteConfigReport();
        startTime = System.currentTimeMillis();
        requestTime = 0;
        responseTime = 0;
        errorMessage = "";
        //无网络
        if (!isNetworkAvailable()) {
            fallbackTypedLocal(callback, name, defaultValue);
            SdkContext.getInstance().getLogger().logInfo("SolarEngineSDK.GetRemoteConfigService", "network is can not use");
            return;
        }

        // 构建请求参数
        JSONObject bodyParam = RemoteConfigRequest.build();

        SdkContext.getInstance().getLogger().logInfo("SolarEngineSDK.GetRemoteConfigService", "body:" + bodyParam.toString());

        // 构建请求URL
        String configUrl = RuleConfigUrls.getRuleConfigUrl();

        requestTime = System.currentTimeMillis();

        //超时时长
        int timeout = SdkContext.getInstance().getSettings().ruleTimeout > 0 ? SdkContext.getInstance().getSettings().ruleTimeout * 1000 : 60 * 1000;

        // 构建HttpRequest
        HttpRequest httpRequest = HttpRequest.newBuilder()
                .url(configUrl)
                .timeout(timeout)
                .body(bodyParam.toString().replaceAll("\n", ""));

        if (JsonUtils.isNull(httpRequest)) {
            fallbackTypedLocal(callback, name, defaultValue);
            SdkContext.getInstance().getLogger().logInfo("SolarEngineSDK.GetRemoteConfigService", "rc request create failed");
            return;
        }

        // 执行请求任务
        HttpClient.getInstance().enqueue(httpRequest, new TypedFetchCallback(this, callback, name, defaultValue));
    }

    /*
     * 转换并上报结果给应用
     */
    public <V> void convertAndReport(final V paramObject, final TypedResultCallback<V> callback) {
        if (JsonUtils.isNull(callback)) {
            return;
        }
        // The converted value is cast unchecked to V and recorded under se_param_key_fetch_all;
        // TypedFetchCallback passes its defaultValue here for that key.
        V paramJson = (V) ParamReader.getInstance().toJson(paramObject);
        recordResult("se_param_key_fetch_all", paramJson);
        callback.onResult(paramJson);
    }

    /*
     * 获取远程配置
     */
    public <V> void fetchTypedParam(final String name, final V defaultValue, final TypedResultCallback<V> callback, final List<RemoteConfigItem> configs) {
        // Resolves in up to three steps: with no fresh items it reads the local value or default;
        // otherwise the first item whose key equals name supplies the value; if none matches or
        // that value is null, the local read answers. Example: items [a, b] and name b use b's
        // value, name c reads locally.
        try {
            if (configs.size() <= 0) {
                V result = (V) ParamReader.getInstance().getParamOrDefault(name, defaultValue);
                recordResult(name, result);
                if (!JsonUtils.isNotNull(callback)) {
                    return;
                }
                callback.onResult(result);
                return;
            }

            V resultJson = null;
            for (RemoteConfigItem config : configs) {
                // Null items are skipped; an item with a null key throws into the catch, which
                // answers defaultValue.
                if (JsonUtils.isNotNull(config) && config.key.equals(name)) {
                    resultJson = (V) ParamReader.getInstance().getItemValueOrDefault(config, defaultValue);
                    if (JsonUtils.isNotNull(resultJson)) {
                        recordResult(name, resultJson);
                        if (JsonUtils.isNotNull(callback)) {
                            callback.onResult(resultJson);
                        }
                    }
                    // The loop stops at the first match even when its value is null, so a later
                    // item with the same key is never tried.
                    break;
                }
            }

            // Reached with null only when no answer was given in the loop, so the callback is
            // answered once either way.
            if (JsonUtils.isNull(resultJson)) {
                resultJson = (V) ParamReader.getInstance().getParamOrDefault(name, defaultValue);
                recordResult(name, resultJson);
                if (JsonUtils.isNotNull(callback)) {
                    callback.onResult(resultJson);
                }
            }

        } catch (Exception e) {
            // The exception path answers without recording a report.
            SdkContext.getInstance().getLogger().logException(e);
            if (!JsonUtils.isNotNull(callback)) {
                return;
            }
            callback.onResult(defaultValue);
        }

    }

    /*
     * 获取远程配置
     */
    public void fetchParamWithGroups(final String name, final ResultCallback callback, final List<RemoteConfigItem> configs) {
        // Same three-step lookup as fetchTypedParam, but with getParam and getItemValue, which
        // take no default.
        try {
            if (configs.size() <= 0) {
                Object result = ParamReader.getInstance().getParam(name);
                recordResult(name, result);
                if (!JsonUtils.isNotNull(callback)) {
                    return;
                }
                callback.onResult(result);
                return;
            }

            Object resultJson = null;
            for (RemoteConfigItem config : configs) {
                if (JsonUtils.isNotNull(config) && config.key.equals(name)) {
                    resultJson = ParamReader.getInstance().getItemValue(config);
                    if (JsonUtils.isNotNull(resultJson)) {
                        recordResult(name, resultJson);
                        if (JsonUtils.isNotNull(callback)) {
                            callback.onResult(resultJson);
                        }
                    }
                    break;
                }
            }

            if (JsonUtils.isNull(resultJson)) {
                resultJson = ParamReader.getInstance().getParam(name);
                recordResult(name, resultJson);
                if (JsonUtils.isNotNull(callback)) {
                    callback.onResult(resultJson);
                }
            }

        } catch (Exception e) {
            SdkContext.getInstance().getLogger().logException(e);
            // As in the typed variant, an exception still answers the callback, here with no value.
            if (JsonUtils.isNotNull(callback)) {
                callback.onResult(null);
            }
        }
    }

    /*
     * 是否有网络
     */
    public boolean isNetworkAvailable() {
        return NetworkUtils.isConnected(SdkContext.getInstance().getContext());
    }

    /*
     * 保存配置数据list
     */
    public void saveConfigs(final List<RemoteConfigItem> configs) {
        ConfigStore.getInstance().saveAll(configs);
    }

    /*
     * 异步获取远程配置
     */
    public <V> void fetchTypedAsync(final String name, final V defaultValue, final TypedResultCallback<V> callback) {
        if (JsonUtils.isNotNull(reportExecutor)) {
            reportExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    fetchTypedRemoteConfig(name, defaultValue, callback);
                }
            });
        }
    }

    /*
     * 异步获取远程配置
     */
    public void fetchAsync(final String name, final ResultCallback callback) {
        // FetchCallback retries through here, so a retry waits behind any task already queued.
        if (JsonUtils.isNotNull(reportExecutor)) {
            reportExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    fetchRemoteConfig(name, callback);
                }
            });
        }
    }

    /*
     * 记录结果信息
     */
    public void recordResult(String resultName, Object resultJson) {
        // Stamped before fillReport, and every caller records before answering, so totalDuration
        // ends just before delivery.
        completeTime = System.currentTimeMillis();
        fillReport(resultName, resultJson);
        ConfigHelper.reportMetrics(report);
    }

    /*
     * 填充上报内容
     */
    public void fillReport(final String resultName, final Object resultParams) {
        if (JsonUtils.isNotNull(report)) {
            report.errorCode = errorCode;
            report.errorMessage = errorMessage;
            report.sessionId = SdkContext.getInstance().getSessionId();
            // retryCount is raised before each retry fetch, so the first attempt reads 0 and three
            // retries give 3.
            report.retryCount = retryCount;
            // Example: start 1000, request 1040, response 1300, complete 1310 give request 40,
            // response 260, process 10, total 310; with no response stamp, process equals total.
            report.requestDuration = requestTime == 0 ? 0 : requestTime - startTime;
            report.responseDuration = responseTime == 0 ? 0 : responseTime - requestTime;
            report.processDuration = responseTime == 0 ? completeTime - startTime : completeTime - responseTime;
            report.totalDuration = completeTime - startTime;
            report.paramKey = resultName;
            report.paramValue = resultParams;
        }
    }

    /*
     * 从本地拿一个配置值
     */
    public void fallbackLocal(ResultCallback callback, String name) {
        // A null callback or empty name gets no answer and sends no report.
        if (JsonUtils.isNull(callback)) {
            return;
        }

        if (JsonUtils.isEmpty(name)) {
            return;
        }

        Object result = ParamReader.getInstance().getParam(name);

        recordResult(name, result);

        callback.onResult(result);
    }

    /*
     * 从本地拿一个配置值
     */
    public <V> void fallbackTypedLocal(TypedResultCallback<V> callback, String name, V defaultValue) {
        if (JsonUtils.isNull(callback)) {
            return;
        }

        if (JsonUtils.isEmpty(name)) {
            return;
        }

        // The fetch-all key answers getAllParams, or null if reading them throws, and skips
        // recordResult, so this path sends no report.
        if (name.equals("se_param_key_fetch_all")) {
            JSONObject allParam = null;
            try {
                allParam = ParamReader.getInstance().getAllParams();

            } catch (Exception exception) {
            }

            callback.onResult((V) allParam);
            return;
        }

        // Other keys read the local value with defaultValue as the fallback.
        Object result = ParamReader.getInstance().getParamOrDefault(name, defaultValue);

        recordResult(name, result);

        callback.onResult((V) result);
    }

    /*
     * 用实验或者分群的值
     * group_id 放到前台存入
     */
    public void saveGroupIds(List<RemoteConfigItem> configs) {
        List<String> targetIds = new ArrayList<>();
        List<String> experimentIds = new ArrayList<>();
        // Items are split by type into deduplicated id lists, type 1 into targetIds and type 2
        // into experimentIds, others ignored; e.g. (1,g1),(2,e1),(1,g1) give [g1] and [e1].
        for (RemoteConfigItem config : configs) {
            if (JsonUtils.isNull(config)) {
                continue;
            }
            switch (config.type) {
                case 1 : {//分群
                    if (!targetIds.contains(config.groupId)) {
                        targetIds.add(config.groupId);
                    }
                    break;
                }
                case 2 : {//实验
                    if (experimentIds.contains(config.groupId)) {
                        continue;
                    }
                    experimentIds.add(config.groupId);
                    break;
                }
            }
        }

        //先处理targetIds
        if (targetIds.size() > 0) {
            // The ids are passed through ConfigHelper.queryGroupIds and its result is stored
            // comma-joined, e.g. [g1, g3] as "g1,g3"; a null or empty result, or no ids of this
            // type, stores "", so the key is written on every call.
            List<String> result = ConfigHelper.queryGroupIds(targetIds);
            if (JsonUtils.isNotNull(result) && result.size() > 0) {
                PrefsStore.putString("group_id_list", StringUtils.join(result, ','));
            } else {
                PrefsStore.putString("group_id_list", "");
            }
        } else {
            PrefsStore.putString("group_id_list", "");
        }

        //再处理experimentIds
        if (experimentIds.size() > 0) {
            // Experiment ids follow the same rule under their own key.
            List<String> result = ConfigHelper.queryGroupIds(experimentIds);
            if (JsonUtils.isNotNull(result) && result.size() > 0) {
                PrefsStore.putString("experiments_group_id_list", StringUtils.join(result, ','));
            } else {
                PrefsStore.putString("experiments_group_id_list", "");
            }
        } else {
            PrefsStore.putString("experiments_group_id_list", "");
        }
    }
}
