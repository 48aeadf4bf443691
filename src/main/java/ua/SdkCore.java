/*
 * Starts the SDK, turns the app's calls into events and holds its ids and properties through the
 * shared SdkContext and PrefsStore. start checks its arguments and copies the config into
 * SdkContext and Privacy. It records device facts, applies the last stored settings and marks the
 * SDK initialized, then opens a session and dispatches the install event (while install_insert is
 * unset) and the app start event. After that it fetches settings and attribution on a background
 * thread. Every event passes through dispatch, which drops it until initialization has finished,
 * and a lifecycle listener sends app end and app start as the app leaves and re-enters the
 * foreground.
 */
package ua;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import ab.CustomEvent;
import ab.CustomEventBase;
import ab.DeepLinkResult;
import ab.PresetEventType;
import app.core.EventCenter;
import app.core.EventSender;
import app.data.Privacy;
import app.data.SdkSettings;
import app.helper.CommonPropertyFiller;
import app.helper.DeviceInfoUtils;
import app.helper.EventReporter;
import app.helper.PrefsStore;
import app.helper.SettingsApplier;
import http.HttpClient;
import http.HttpRequest;
import http.HttpResponse;
import sdk.SdkContext;
import store.ConfigStore;
import tracker.event.DeleteType;
import tracker.event.EventType;
import tracker.event.TrackEvent;
import util.JsonUtils;
import xa.RemoteConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The SDK's entry point: starts it, turns the app's calls into events, and keeps its ids and
 * properties.
 */
public final class SdkCore {
    /**
     * Codes from start that initializeWithCallBack logs and passes to InitCallback; INIT_OK also
     * comes back when the SDK was already running.
     */
    public static final int INIT_OK = 0;
    public static final int INIT_EMPTY_APP_KEY = 101;
    public static final int INIT_NO_CONTEXT = 102;
    public static final int DEEPLINK_OK = 0;
    public static final int DEEPLINK_NO_PARAMS = 1001;
    private static final String TAG = "SeSdk.SdkCore";
    /**
     * Maps the string a model returns from getEventType to the event type trackModel sends; a
     * string not in the map gives a null type.
     */
    private static final Map<String, EventType> MODEL_TYPES = new HashMap<>();

    static {
        MODEL_TYPES.put("_appImp", EventType.TRACK_EVENT_TYPE_AD_IMPRESSION);
        MODEL_TYPES.put("_appClick", EventType.TRACK_EVENT_TYPE_AD_CLICK);
        MODEL_TYPES.put("_appAttr", EventType.TRACK_EVENT_TYPE_APPLICATION_ATTRIBUTION);
        MODEL_TYPES.put("_appLogin", EventType.TRACK_EVENT_TYPE_APPLICATION_LOGIN);
        MODEL_TYPES.put("_appReg", EventType.TRACK_EVENT_TYPE_APPLICATION_REGISTER);
        MODEL_TYPES.put("_appOrder", EventType.TRACK_EVENT_TYPE_APPLICATION_ORDER);
        MODEL_TYPES.put("_appPur", EventType.TRACK_EVENT_TYPE_APPLICATION_PURCHASE);
        MODEL_TYPES.put("_custom", EventType.TRACK_EVENT_TYPE_CUSTOM_EVENT);
    }

    private static SdkCore instance;

    /**
     * Volatile because dispatch and track read it from caller and lifecycle threads; start sets it
     * once and nothing here clears it.
     */
    private volatile boolean initialized;
    /**
     * Cleared as soon as a deep link is handed to it, so each registration hears one link.
     */
    private DeepLinkCallback deepLinkCallback;
    /**
     * Guarded by the SdkCore monitor inside Lifecycle; inBackground starts false, so the first
     * activity start after initialization sends no second app start event.
     */
    private int startedActivities;
    private boolean inBackground;

    public static synchronized SdkCore getInstance() {
        if (instance == null) {
            instance = new SdkCore();
        }
        return instance;
    }

    private static SdkContext sdk() {
        return SdkContext.getInstance();
    }

    /** Sets the SDK up with the app's key, without starting it or sending anything. */
    public void preInitialize(Context context, String appKey) {
        // A null context leaves everything unchanged; a null key is stored as an empty string.
        if (context != null) {
            sdk().setContext(context);
            sdk().setAppKey(appKey == null ? "" : appKey);
        }
    }

    public void initialize(Context context, String appKey, SdkConfig config) {
        initializeWithCallBack(context, appKey, config, null);
    }

    /** Starts the SDK logged in as userId. */
    public void initializeWithUserId(Context context, String appKey, String userId, SdkConfig config) {
        if (context != null) {
            // Readies PrefsStore for this context before login, as the super-property methods do
            // before they change stored values.
            PrefsStore.getInstance(context);
        }
        // The account id is set before start saves the account and dispatches its first events.
        login(userId);
        initialize(context, appKey, config);
    }

    public void initializeWithCallBack(Context context, String appKey, SdkConfig config, InitCallback callback) {
        int code = start(context, appKey, config);
        if (code != INIT_OK) {
            sdk().getLogger().logError(TAG, "initialize failed: " + code);
        }
        // The callback hears failures as well as success, on the calling thread, once start has
        // returned.
        if (callback != null) {
            callback.onResult(code);
        }
    }

    /**
     * Synchronized so two threads cannot both pass the initialized check. The argument checks come
     * first, so a later call with an empty key returns INIT_EMPTY_APP_KEY even while the SDK runs;
     * JsonUtils.isEmpty treats a null key and an empty one alike.
     */
    private synchronized int start(Context context, String appKey, SdkConfig config) {
        if (context == null) {
            return INIT_NO_CONTEXT;
        }
        if (JsonUtils.isEmpty(appKey)) {
            return INIT_EMPTY_APP_KEY;
        }
        if (initialized) {
            return INIT_OK;
        }
        SdkContext sdk = sdk();
        sdk.setContext(context);
        sdk.setAppKey(appKey);
        sdk.setConfig(config);
        sdk.getLogger().enabled = config.logEnabled;
        Privacy privacy = sdk.getPrivacy();
        privacy.gdprArea = config.gdprArea;
        privacy.coppaEnabled = config.coppaEnabled;
        privacy.kidsAppEnabled = config.kidsAppEnabled;
        privacy.adPersonalizationEnabled = config.adPersonalizationEnabled;
        privacy.adUserDataEnabled = config.adUserDataEnabled;
        // Saves the account together with any id that login set before this call.
        sdk.getAccount().save();
        writeDevicePrefs(context);
        RemoteConfig remoteConfig = config.remoteConfig;
        if (remoteConfig != null && remoteConfig.isEnable() && remoteConfig.getMergeType() == RemoteConfig.MergeType.WITH_USER) {
            // Values that an earlier run stored are not used before this run fetches its own.
            ConfigStore.getInstance().clear();
        }
        // The settings of the last run apply until the settings server answers.
        SettingsApplier.applySettings();
        // Must be set before the dispatches below, because dispatch drops every event while this
        // is false.
        initialized = true;
        // The session opens before the first events of this run are dispatched.
        sdk.newSession();
        // The install event goes out only while the install_insert flag is unset; an absent flag
        // counts as false.
        if (!PrefsStore.getBooleanOr("install_insert", false)) {
            dispatch(new TrackEvent(EventType.TRACK_EVENT_TYPE_APPLICATION_INSTALL, null, null, null, null));
        }
        dispatch(new TrackEvent(EventType.TRACK_EVENT_TYPE_APPLICATION_START, null, null, null, null));
        // Registration happens only when the application context is an Application, and only once,
        // because a second start returns early above.
        if (context.getApplicationContext() instanceof Application) {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Lifecycle());
        }
        EventSender.getInstance().start();
        // The attribution request is built only after the settings call has returned, on this one
        // background thread, so neither network call blocks the caller.
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetchSettings();
                requestAttribution(config.attributionCallback);
            }
        }, "SE_INIT").start();
        return INIT_OK;
    }

    /** The device facts that events read from PrefsStore. */
    private static void writeDevicePrefs(Context context) {
        PrefsStore.putString("manufacturer", Build.MANUFACTURER);
        PrefsStore.putString("os_version", Build.VERSION.RELEASE);
        PrefsStore.putString("device_modle", Build.MODEL);
        // ANDROID_ID may come back null; it is then stored as an empty string.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        PrefsStore.putString("android_id", androidId == null ? "" : androidId);
        // Today's device-local date in US-locale yyyy-MM-dd form. first_day keeps the date of the
        // first run and is never overwritten, so on that run both strings match and true is
        // written, while on any later calendar day they differ and false is written.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        if (!PrefsStore.hasKey("first_day")) {
            PrefsStore.putString("first_day", today);
        }
        PrefsStore.putBoolean("is_frist_day", today.equals(PrefsStore.getString("first_day")));
    }

    /** Asks the settings server, keeps its answer under "setting_data" and applies it. */
    private void fetchSettings() {
        SdkSettings settings = sdk().getSettings();
        // Timeouts are kept in seconds and turned into milliseconds, so a settingTimeout of 5
        // gives 5000.
        HttpRequest request = HttpRequest.newBuilder().url(settings.settingDomain + "setting/get")
                .timeout(settings.settingTimeout * 1000).body(deviceIds().toString());
        // Up to settingRetryTimes plus one requests, with no wait between them; a value of 2 means
        // three tries. If all fail, nothing is stored and the settings applied in start stay in
        // force.
        for (int attempt = 0; attempt <= settings.settingRetryTimes; attempt++) {
            HttpResponse response = HttpClient.getInstance().execute(request);
            if (response.isSuccessful()) {
                try {
                    // Parsed and printed again so only well-formed JSON is stored; a parse failure
                    // is logged and ends the loop without another try.
                    String text = new JSONObject(response.body().string()).toString();
                    PrefsStore.putString("setting_data", text);
                    SettingsApplier.applySettings();
                    EventSender.getInstance().start();
                } catch (JSONException e) {
                    sdk().getLogger().logException(e);
                }
                return;
            }
        }
    }

    /** Asks the attribution server for this device, retrying as the settings say, and tells the callback. */
    private void requestAttribution(AttributionCallback callback) {
        SdkSettings settings = sdk().getSettings();
        HttpRequest request = HttpRequest.newBuilder().url(settings.receiverDomain + "attribution")
                .timeout(settings.attTimeout * 1000).body(deviceIds().toString());
        HttpResponse response = null;
        // Up to attRetryLimit plus one requests, sleeping attRequestInterval seconds before every
        // try but the first; a limit of 2 and an interval of 3 give three requests and six seconds
        // of waiting. An interrupt during the sleep ends the method without calling the callback.
        for (int attempt = 0; attempt <= settings.attRetryLimit; attempt++) {
            if (attempt > 0) {
                try {
                    Thread.sleep(settings.attRequestInterval * 1000L);
                } catch (InterruptedException e) {
                    return;
                }
            }
            response = HttpClient.getInstance().execute(request);
            JSONObject data = null;
            if (response.isSuccessful()) {
                try {
                    // A successful reply counts only if its JSON holds a data object; otherwise
                    // the next attempt runs.
                    data = new JSONObject(response.body().string()).optJSONObject("data");
                } catch (JSONException e) {
                    sdk().getLogger().logException(e);
                }
            }
            if (data != null) {
                // Kept under attribution so getAttribution can read it back later.
                PrefsStore.putString("attribution", data.toString());
                if (callback != null) {
                    callback.onSuccess(data);
                }
                return;
            }
        }
        if (callback != null) {
            // onFail gets the code of the last response.
            callback.onFail(response.code());
        }
    }

    /**
     * The body of both server requests; a JSONException is logged and the keys put so far are
     * still sent.
     */
    private JSONObject deviceIds() {
        JSONObject ids = new JSONObject();
        try {
            ids.put("appkey", sdk().getAppKey());
            ids.put("_uuid", sdk().getDeviceInfo().getUuid());
            ids.put("_gaid", sdk().getDeviceInfo().getGaid());
            ids.put("_oaid", sdk().getDeviceInfo().getOaid());
            ids.put("_android_id", PrefsStore.getString("android_id"));
            ids.put("_distinct_id", getDistinctId());
        } catch (JSONException e) {
            sdk().getLogger().logException(e);
        }
        return ids;
    }

    /** The attribution the server gave this device, or null. */
    public JSONObject getAttribution() {
        // Before PrefsStore is set up this reads as nothing stored; an empty or unparsable value
        // gives null.
        String stored = PrefsStore.prefs == null ? "" : PrefsStore.getString("attribution");
        if (stored.isEmpty()) {
            return null;
        }
        try {
            return new JSONObject(stored);
        } catch (JSONException e) {
            return null;
        }
    }

    private void dispatch(TrackEvent event) {
        // Events from before initialization are dropped with a warning, not queued for later.
        if (!initialized) {
            sdk().getLogger().logWarn(TAG, "not initialized: event dropped");
            return;
        }
        EventCenter.getInstance().dispatch(event);
    }

    public void reportEventImmediately() {
        if (initialized) {
            EventCenter.getInstance().afterPending(new Runnable() {
                @Override
                public void run() {
                    EventSender.getInstance().flushAsync();
                }
            });
        }
    }

    private void trackModel(CustomEventBase model) {
        // Only a CustomEvent carries pre-properties; every other model sends none.
        JSONObject pre = model instanceof CustomEvent ? ((CustomEvent) model).getPreProperties() : null;
        dispatch(new TrackEvent(MODEL_TYPES.get(model.getEventType()), model.getCustomEventName(), pre, null, model.toProperties()));
    }

    /** Tracks a first event: once per check id (the model's event name), ever. */
    public void track(CustomEventBase model) {
        // A call before initialization returns without marking the key, so the same first event
        // can still be tracked later.
        if (!initialized) {
            return;
        }
        String key = "first_event_" + model.getEventName();
        // Check and mark happen under one lock so two threads cannot both send the same first
        // event, and the mark is written before the event goes out. Tracking a model whose event
        // name is level5 twice stores first_event_level5 once and only logs on the second call.
        synchronized (this) {
            if (PrefsStore.getBooleanOr(key, false)) {
                sdk().getLogger().logInfo(TAG, "first event already sent: " + model.getEventName());
                return;
            }
            PrefsStore.putBoolean(key, true);
        }
        trackModel(model);
    }

    public void trackAdImpression(ab.AdImpressionEvent event) {
        trackModel(event);
    }

    public void trackAdClick(ab.AdClickEvent event) {
        trackModel(event);
    }

    public void trackAppAttribution(ab.AttributionEvent event) {
        trackModel(event);
    }

    public void trackAppLogin(ab.AppLoginEvent event) {
        trackModel(event);
    }

    public void trackAppRegister(ab.AppRegisterEvent event) {
        trackModel(event);
    }

    public void trackAppOrder(ab.AppOrderEvent event) {
        trackModel(event);
    }

    public void trackAppPurchase(ab.AppPurchaseEvent event) {
        trackModel(event);
    }

    public void trackCustomEvent(ab.AppCustomEvent event) {
        trackModel(event);
    }

    /** Tracks a timer event with "_duration", the milliseconds since its start time. */
    public void trackTimerEvent(TrackEvent timer) {
        try {
            JSONObject properties = new JSONObject();
            // The timer's own properties are copied into a new object first, so a _duration key
            // among them is replaced; a start time of 1000 and a clock of 4500 give 3500.
            JsonUtils.merge(properties, timer.getCustomProperties());
            properties.put("_duration", System.currentTimeMillis() - timer.getStartTime());
            dispatch(new TrackEvent(EventType.TRACK_EVENT_TYPE_TIMER_EVENT, timer.getCustomEventName(), null, null, properties));
        } catch (JSONException e) {
            sdk().getLogger().logException(e);
        }
    }

    public void userInit(JSONObject properties) {
        userSet("userInit", properties);
    }

    public void userUpdate(JSONObject properties) {
        userSet("userUpdate", properties);
    }

    public void userAdd(JSONObject properties) {
        userSet("userAdd", properties);
    }

    public void userAppend(JSONObject properties) {
        userSet("userAppend", properties);
    }

    /** Unsets the named user properties: each is sent with a null value. */
    public void userUnset(String[] keys) {
        // Repeated keys collapse to one entry; a failing put drops the whole unset and sends
        // nothing.
        JSONObject properties = new JSONObject();
        try {
            for (String key : keys) {
                properties.put(key, JSONObject.NULL);
            }
        } catch (JSONException e) {
            sdk().getLogger().logException(e);
            return;
        }
        userSet("userUnset", properties);
    }

    /**
     * The user operations differ only in the type string on the event; their properties go in the
     * fourth TrackEvent argument, which the other events here leave null.
     */
    private void userSet(String type, JSONObject properties) {
        TrackEvent event = new TrackEvent(EventType.TRACK_EVENT_TYPE_USER_SET, null, null, properties, null);
        event.setUserSetType(type);
        dispatch(event);
    }

    /** Deletes the user by account id (_delete_type 0) or by visitor id (1). */
    public void userDelete(DeleteType type) {
        JSONObject pre = new JSONObject();
        try {
            // Any type other than DELETE_BY_ACCOUNTID, null included, sends 1.
            pre.put("_delete_type", type == DeleteType.DELETE_BY_ACCOUNTID ? 0 : 1);
        } catch (JSONException e) {
            return;
        }
        dispatch(new TrackEvent(EventType.TRACK_EVENT_TYPE_DELETE, null, pre, null, null));
    }

    public void setSuperPropertyInt(Context context, String key, int value) {
        setSuperProperty(context, key, value);
    }

    public void setSuperPropertyLong(Context context, String key, long value) {
        setSuperProperty(context, key, value);
    }

    public void setSuperPropertyFloat(Context context, String key, float value) {
        setSuperProperty(context, key, value);
    }

    public void setSuperPropertyDouble(Context context, String key, double value) {
        setSuperProperty(context, key, value);
    }

    public void setSuperPropertyBoolean(Context context, String key, boolean value) {
        setSuperProperty(context, key, value);
    }

    public void setSuperPropertyString(Context context, String key, String value) {
        setSuperProperty(context, key, value);
    }

    public void setSuperPropertyObject(Context context, String key, JSONObject value) {
        setSuperProperty(context, key, value);
    }

    public void setSuperPropertyArray(Context context, String key, JSONArray value) {
        setSuperProperty(context, key, value);
    }

    public void unsetSuperProperty(Context context, String key) {
        setSuperProperty(context, key, null);
    }

    /**
     * A null context skips the PrefsStore setup; unsetSuperProperty passes a null value through
     * this same path.
     */
    private void setSuperProperty(Context context, String key, Object value) {
        if (context != null) {
            PrefsStore.getInstance(context);
        }
        sdk().putSuperProperty(key, value);
    }

    public void clearSuperProperties(Context context) {
        if (context != null) {
            PrefsStore.getInstance(context);
        }
        sdk().clearSuperProperties();
    }

    /**
     * Hands the plug-in's name and version to SdkContext; no other super property changes here.
     */
    public void setSuperProperties(PluginInfo pluginInfo) {
        sdk().setPluginInfo(pluginInfo);
    }

    public void setPresetEventProperties(PresetEventType type, JSONObject properties) {
        sdk().setPresetEventProperties(type, properties);
    }

    public void setChannel(String channel) {
        sdk().setChannel(channel);
    }

    public void setVisitorId(String visitorId) {
        sdk().getAccount().setVisitorId(visitorId);
    }

    public String getVisitorId() {
        return sdk().getAccount().getVisitorId();
    }

    public void login(String accountId) {
        sdk().getAccount().setAccountId(accountId);
    }

    public void logout() {
        // Logging out stores an empty account id rather than null.
        sdk().getAccount().setAccountId("");
    }

    public String getAccountId() {
        return sdk().getAccount().getAccountId();
    }

    /** The id that tells this user apart (see DeviceInfoUtils.getIdentityMap); "" before the SDK is set up. */
    public String getDistinctId() {
        // The identity map is read only once PrefsStore holds its prefs.
        if (PrefsStore.prefs == null) {
            return "";
        }
        return (String) DeviceInfoUtils.getIdentityMap().get("distinctId");
    }

    public void setGdprArea(boolean gdprArea) {
        sdk().getPrivacy().setGdprArea(gdprArea);
    }

    /** The preset and common properties that events carry now; null before the SDK is set up. */
    public JSONObject getPresetProperties() {
        if (sdk().getContext() == null) {
            return null;
        }
        // A throwaway custom event with an empty name lets the event builders fill the properties;
        // it is never dispatched.
        TrackEvent event = new TrackEvent(EventType.TRACK_EVENT_TYPE_CUSTOM_EVENT, "", null, null, null);
        JSONObject properties = EventReporter.buildDeviceProperties(event);
        CommonPropertyFiller.fill(properties, event);
        return properties;
    }

    /** Registers the callback that hears the next deep link, once. */
    public synchronized void deeplinkParseUrl(DeepLinkCallback callback) {
        // Replaces any earlier callback that has not yet heard a link; null clears it.
        deepLinkCallback = callback;
    }

    /**
     * A deep link opened the app: its parameters (sedp_link, turl_id, se_from, and the rest as
     * custom parameters) go to the registered callback, and a re-engagement event carries them.
     */
    public void deepLinkUrl(Uri uri) {
        DeepLinkResult result = new DeepLinkResult();
        result.customParams = new HashMap<>();
        JSONObject properties = new JSONObject();
        try {
            // An opaque URI, such as one with the mailto scheme, gives no query parameters and so
            // counts as no deep link. Every parameter, the three known ones too, also goes into
            // the event properties.
            for (String name : uri.isHierarchical() ? uri.getQueryParameterNames() : java.util.Collections.<String>emptySet()) {
                String value = uri.getQueryParameter(name);
                if ("sedp_link".equals(name)) {
                    result.sedpLink = value;
                } else if ("turl_id".equals(name)) {
                    result.turlId = value;
                } else if ("se_from".equals(name)) {
                    result.seFrom = value;
                } else {
                    result.customParams.put(name, value);
                }
                properties.put(name, value);
            }
            properties.put("_deeplink_url", uri.toString());
        } catch (JSONException e) {
            sdk().getLogger().logException(e);
        }
        // Custom parameters alone do not count: for ?foo=1 the callback gets DEEPLINK_NO_PARAMS
        // with a null result, and no event is sent.
        boolean found = result.sedpLink != null || result.turlId != null || result.seFrom != null;
        DeepLinkCallback callback;
        // Taken and cleared under the lock so only one link reaches a callback; the callback
        // itself runs outside the lock.
        synchronized (this) {
            callback = deepLinkCallback;
            deepLinkCallback = null;
        }
        if (callback != null) {
            callback.onDeepLinkParsed(found ? DEEPLINK_OK : DEEPLINK_NO_PARAMS, found ? result : null);
        }
        if (found) {
            dispatch(new TrackEvent(EventType.TRACK_EVENT_TYPE_APP_RE_ENGAGEMENT, null, null, null, properties));
        }
    }

    /** The app goes to the background when its last started activity stops, and comes back when one starts. */
    private final class Lifecycle implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            // Every start is counted, but only the one that ends a background spell opens a
            // session and sends app start.
            synchronized (SdkCore.this) {
                startedActivities++;
                if (!inBackground) {
                    return;
                }
                inBackground = false;
            }
            sdk().newSession();
            dispatch(new TrackEvent(EventType.TRACK_EVENT_TYPE_APPLICATION_START, null, null, null, null));
        }

        @Override
        public void onActivityStopped(Activity activity) {
            synchronized (SdkCore.this) {
                // Clamped at zero, because an activity started before this listener was registered
                // can stop without its start having been counted.
                startedActivities = Math.max(0, startedActivities - 1);
                // Only the stop that brings the count to zero from the foreground sends app end,
                // so it goes out once per background spell.
                if (startedActivities > 0 || inBackground) {
                    return;
                }
                inBackground = true;
            }
            dispatch(new TrackEvent(EventType.TRACK_EVENT_TYPE_APPLICATION_END, null, null, null, null));
            // Stored events are flushed as soon as the app goes to the background.
            reportEventImmediately();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
