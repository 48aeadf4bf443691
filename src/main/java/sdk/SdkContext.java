/*
 * Holds the SDK's shared state in one process-wide instance: the logger, settings, ids, privacy
 * flags, config, session and the properties added to events. The Android context must be set
 * before the stores that read it are used, since EventStore and DeviceInfo take it from here. The
 * holder objects are made once with the instance and never replaced, so callers can keep
 * references to them. Simple values sit in volatile fields, so a value set on one thread is seen
 * on the others. The per-type preset properties and the super properties are guarded by the
 * instance's lock. The super properties are loaded lazily from PrefsStore and written back after
 * every change.
 */
package sdk;

import android.content.Context;

import ab.PresetEventType;
import app.data.Account;
import app.data.DeviceInfo;
import app.data.Privacy;
import app.data.SdkSettings;
import app.helper.PrefsStore;
import ua.PluginInfo;
import ua.SdkConfig;
import xa.RemoteConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

/**
 * The SDK's one context: the app's context and key, the config, settings, ids, privacy state and
 * the properties that every event carries.
 */
public final class SdkContext {
    private static SdkContext instance;

    private final SdkLogger logger = new SdkLogger();
    private final SdkSettings settings = new SdkSettings();
    private final Account account = new Account();
    private final Privacy privacy = new Privacy();
    private final DeviceInfo deviceInfo = new DeviceInfo();
    /**
     * An EnumMap keyed by preset type; a type with nothing set reads as null.
     */
    private final Map<PresetEventType, JSONObject> presetEventProperties = new EnumMap<>(PresetEventType.class);
    private volatile Context context;
    /**
     * appKey is "" until setAppKey is called, and sessionId is "" until the first newSession call.
     */
    private volatile String appKey = "";
    private volatile String sessionId = "";
    private volatile SdkConfig config;
    private volatile String channel = "";
    private volatile PluginInfo pluginInfo;
    /**
     * Not volatile; it is read and written only inside synchronized methods, starting null until
     * the first load.
     */
    private JSONObject superProperties;

    public static synchronized SdkContext getInstance() {
        if (instance == null) {
            instance = new SdkContext();
        }
        return instance;
    }

    public SdkLogger getLogger() {
        return logger;
    }

    public SdkSettings getSettings() {
        return settings;
    }

    public Account getAccount() {
        return account;
    }

    public Privacy getPrivacy() {
        return privacy;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        // Only the application context is kept, since it lasts as long as the process, unlike the
        // activity or service that may be passed in; a null context throws here.
        this.context = context.getApplicationContext();
        PrefsStore.getInstance(context);
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void newSession() {
        // Each call replaces the id with a new random UUID.
        sessionId = UUID.randomUUID().toString();
    }

    public SdkConfig getConfig() {
        return config;
    }

    public void setConfig(SdkConfig config) {
        this.config = config;
    }

    public RemoteConfig getRemoteConfig() {
        // Null until a config is set.
        return config == null ? null : config.getRemoteConfig();
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public PluginInfo getPluginInfo() {
        return pluginInfo;
    }

    public void setPluginInfo(PluginInfo pluginInfo) {
        this.pluginInfo = pluginInfo;
    }

    /** The properties set for a preset event type, or null. */
    public synchronized JSONObject getPresetEventProperties(PresetEventType type) {
        return presetEventProperties.get(type);
    }

    public synchronized void setPresetEventProperties(PresetEventType type, JSONObject properties) {
        // The caller's object is stored as it is, not copied, so later changes the caller makes to
        // it show up in events.
        presetEventProperties.put(type, properties);
    }

    /** The super properties, read from PrefsStore on first use; a copy. */
    public synchronized JSONObject getSuperProperties() {
        try {
            // The copy is made through the JSON text, so callers such as EventBuilder can merge
            // into it without touching the stored set.
            return new JSONObject(superProperties().toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** Sets (a non-null value) or removes (null) one super property, and keeps them all. */
    public synchronized void putSuperProperty(String key, Object value) {
        try {
            if (value == null) {
                superProperties().remove(key);
            } else {
                // A value org.json refuses, such as a NaN double, throws JSONException; it is
                // logged, and the set is still saved without it.
                superProperties().put(key, value);
            }
        } catch (JSONException e) {
            logger.logException(e);
        }
        // The whole set is written each time; superProperties() above has already made the field
        // non-null.
        PrefsStore.putString("super_properties", superProperties.toString());
    }

    public synchronized void clearSuperProperties() {
        superProperties = new JSONObject();
        // Clearing stores "{}", which loads back as an empty set.
        PrefsStore.putString("super_properties", "{}");
    }

    private JSONObject superProperties() {
        if (superProperties == null) {
            try {
                String stored = PrefsStore.getString("super_properties");
                // An empty stored string starts an empty set.
                superProperties = stored.isEmpty() ? new JSONObject() : new JSONObject(stored);
            } catch (JSONException e) {
                // Stored text that cannot be parsed also gives an empty set, and the next put or
                // clear overwrites that text.
                superProperties = new JSONObject();
            }
        }
        return superProperties;
    }
}
