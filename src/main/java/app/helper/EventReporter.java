package app.helper;

import android.content.Context;

import app.core.EventCenter;
import sdk.SdkContext;
import app.data.DeviceInfo;
import app.meta.AppMeta;
import app.model.LogEntry;
import util.JsonUtils;
import tracker.event.EventType;
import tracker.event.TrackEvent;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventReporter {

    public static void logRecord(int type, String info, LogEntry logEntry, String className, String funcName) {
        if (0 == SdkContext.getInstance().getSettings().disableRecordLog) {
            return;
        }
        int logCount = getLogCount(logEntry);
        JSONObject logJson = buildRecord(type, info, logEntry.eventName, logEntry.eventId,
                logEntry.eventTime, logCount, className, funcName, 0);
        sendRecord(logJson);
    }

    public static JSONObject copyJson(JSONObject properties) {
        JSONObject targetJson = new JSONObject();
        try {
            if (JsonUtils.isNull(properties)) {
                return null;
            }
            Iterator<String> iterator = properties.keys();
            while (iterator.hasNext()) {
                String name = iterator.next();
                targetJson.put(name, properties.get(name));
            }
        } catch (JSONException e) {
            SdkContext.getInstance().getLogger().logException(e);
        }
        return targetJson;
    }

    public static void addCommonProperties(JSONObject properties) {
        try {
            properties.put("_appkey", (AppMeta.getPackageType() == 1) ?
                            "APP_KEY_PLACEHOLDER_1" : "APP_KEY_PLACEHOLDER_2"
            );
            properties.put("_source_type", "sdk");
            properties.put("_account_id", SdkContext.getInstance().getAccount().getAccountId());
            properties.put("_visitor_id", SdkContext.getInstance().getAccount().getVisitorId().replace("\u0001", ""));
            properties.put("_session_id", SdkContext.getInstance().getSessionId());
            properties.put("_uuid", SdkContext.getInstance().getDeviceInfo().getUuid());
            if (!SdkContext.getInstance().getPrivacy().isLimited() && !SdkContext.getInstance().getPrivacy().isOptedOut() && !SdkContext.getInstance().getPrivacy().isDisabled()) {
                properties.put("_android_id", PrefsStore.getString("android_id"));
                DeviceInfo deviceInfo = SdkContext.getInstance().getDeviceInfo();
                if (JsonUtils.isNotNull(deviceInfo)) {
                    String oaid = deviceInfo.getOaid();
                    if (JsonUtils.isNotEmpty(oaid)) {
                        properties.put("_oaid", oaid);
                    }
                    String gaid = deviceInfo.getGaid();
                    if (JsonUtils.isNotEmpty(gaid)) {
                        properties.put("_gaid", gaid);
                    }
                }
            }
            try {
                Map<Object, Object> map = DeviceInfoUtils.getIdentityMap();
                String distinctId = (String) map.get("distinctId");
                int distinctIdType = (Integer) map.get("distinctIdType");
                if (JsonUtils.isNotEmpty(distinctId)) {
                    properties.put("_distinct_id", distinctId.trim());
                    properties.put("_distinct_id_type", distinctIdType);
                }
            } catch (Exception e) {
                SdkContext.getInstance().getLogger().logException(e);
            }
            properties.put("_package_type", AppMeta.getPackageType());
        } catch (JSONException e) {
            SdkContext.getInstance().getLogger().logException(e);
        }
    }

    public static void logTrackEvent(int type, String info, TrackEvent trackEvent, String className, String funcName, int retryCount) {
        try {
            if (0 == SdkContext.getInstance().getSettings().disableRecordLog) {
                return;
            }
            JSONObject record = buildRecord(type, info,
                    JsonUtils.isNotNull(trackEvent) ? trackEvent.getEventName() : "",
                    JsonUtils.isNotNull(trackEvent) ? trackEvent.getEventId() : "",
                    JsonUtils.isNotNull(trackEvent) ? trackEvent.getEventTime() : -1L,
                    JsonUtils.isNotNull(trackEvent) ? trackEvent.getLogCount() : -1,
                    className, funcName, retryCount
            );
            sendRecord(record);
        } catch (Exception e) {
            SdkContext.getInstance().getLogger().logException(e);
        }
    }

    public static JSONObject buildRecord(int type, String info, String eventName, String eventId,
                                   long eventTime, int logCount, String className, String funcName, int reportCount) {
        JSONObject record = new JSONObject();
        try {
            record.put("user_appkey", SdkContext.getInstance().getAppKey());
            record.put("record_type", type);
            record.put("record_msg", info);
            record.put("event_name", eventName);
            record.put("event_id", eventId);
            record.put("event_time", eventTime);
            record.put("log_count", logCount);
            record.put("class_name", className);
            record.put("function_name", funcName);
            record.put("install_insert", PrefsStore.getBooleanOr("install_insert", false));
            record.put("install_send", PrefsStore.getBooleanOr("install_send", false));
            record.put("install_state", PrefsStore.getIntOr("install_state", 0));
            record.put("retry", reportCount);
        } catch (JSONException e) {
        }
        return record;
    }

    public static int getLogCount(LogEntry logEntry) {
        try {
            JSONObject json = new JSONObject(logEntry.properties);
            JSONObject properties = json.optJSONObject("properties");
            if (JsonUtils.isNotNull(properties)) {
                return properties.optInt("_log_count");
            }
        } catch (JSONException e) {
        }
        return -1;
    }


    public static JSONObject buildDeviceProperties(TrackEvent trackEvent) {
        Context context = SdkContext.getInstance().getContext();
        JSONObject baseJson = new JSONObject();
        try {
            baseJson.put("_language", DeviceInfoUtils.getLanguage());
            baseJson.put("_locale", DeviceInfoUtils.getLocale());
            baseJson.put("_time_zone", DeviceInfoUtils.getTimeZone());
            baseJson.put("_log_count", trackEvent.getLogCount());
            baseJson.put("_manufacturer", PrefsStore.getString("manufacturer"));
            baseJson.put("_platform", 1);
            baseJson.put("_os_version", PrefsStore.getString("os_version"));
            baseJson.put("_screen_height", DeviceInfoUtils.getScreenHeight(context));
            baseJson.put("_screen_width", DeviceInfoUtils.getScreenWidth(context));
            baseJson.put("_density", DeviceInfoUtils.getDensity(context));
            baseJson.put("_device_model", PrefsStore.getString("device_modle"));
            baseJson.put("_device_type", DeviceInfoUtils.isTablet(context) ? 2 : 1);
            baseJson.put("_network_type", NetworkUtils.getNetworkType(context));
            baseJson.put("_app_version", DeviceInfoUtils.getAppVersion(context));
            baseJson.put("_app_version_code", String.valueOf(DeviceInfoUtils.getAppVersionCode(context)));
            baseJson.put("_package_name", DeviceInfoUtils.getPackageName(context));
            baseJson.put("_app_name", DeviceInfoUtils.getAppName(context));
            baseJson.put("_lib", 1);
            baseJson.put("_lib_version", "1.2.7.8");
            baseJson.put("_is_first_time", PrefsStore.getBooleanOr(trackEvent.getEventName(), true));
            baseJson.put("_is_first_day", PrefsStore.getBooleanOr("is_frist_day", true));
        } catch (JSONException e) {
            SdkContext.getInstance().getLogger().logException(e);
        }
        return baseJson;
    }

    public static void sendRecord(JSONObject record) {
        if (JsonUtils.isNotNull(record)) {
            TrackEvent event = new TrackEvent(EventType.TRACK_EVENT_TYPE_SDK_RECORD, "sesdk_record_log", null, null, record);
            EventCenter.getInstance().dispatch(event);
        }
    }

    public static void addCustomProperties(JSONObject properties, TrackEvent trackEvent) {
        JSONObject customProperties = new JSONObject();
        try {
            JSONObject custom = trackEvent.getCustomProperties();
            if (JsonUtils.isNotNull(custom)) {
                JsonUtils.merge(customProperties, custom);
            }
            properties.put("custom_properties", customProperties);
        } catch (Exception e) {
            SdkContext.getInstance().getLogger().logException(e);
        }
    }
}
