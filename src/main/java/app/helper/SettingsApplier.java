/*
 * Applies the remote configuration cached under setting_data to the live SDK settings.
 * applySettings parses the stored JSON and copies each key that is present into the matching
 * SdkSettings field, leaving absent keys at their current values. It then updates privacy state
 * from the GDPR flag and the debug-model blacklist. It does nothing when no configuration is
 * cached, so it has an effect only after setting_data has been stored through PrefsStore.
 */
package app.helper;

import app.data.SdkSettings;

import android.content.Context;

import sdk.SdkContext;
import util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

final public class SettingsApplier {

    public static void applySettings() {
        // Read through the string cache; an empty or missing entry means there are no server
        // settings, and every current value stays.
        String infoSetting = PrefsStore.getCachedString("setting_data", "");
        if (JsonUtils.isEmpty(infoSetting)) {
            return;
        }
        String debugModelBlackList;
        Context context;
        try {
            SdkSettings settings = SdkContext.getInstance().getSettings();
            // Malformed JSON throws here, before any field is assigned, so a bad payload changes
            // nothing.
            JSONObject configuability = new JSONObject(infoSetting);
            // Each key is guarded by has(), so a key the server omits never resets a field to the
            // opt default of 0, empty or false; a key present with a non-numeric value still
            // yields 0.
            if (configuability.has("receiverDomain")) {
                settings.receiverDomain = configuability.optString("receiverDomain");
            }
            if (configuability.has("ruleDomain")) {
                settings.ruleDomain = configuability.optString("ruleDomain");
            }
            if (configuability.has("receiverSDKLogDomain")) {
                settings.receiverSdkLogDomain = configuability.optString("receiverSDKLogDomain");
            }
            if (configuability.has("settingInterval")) {
                settings.settingInterval = configuability.optLong("settingInterval");
            }
            if (configuability.has("receiverTimeout")) {
                settings.receiverTimeout = configuability.optInt("receiverTimeout");
            }
            if (configuability.has("ruleTimeout")) {
                settings.ruleTimeout = configuability.optInt("ruleTimeout");
            }
            if (configuability.has("settingTimeout")) {
                settings.settingTimeout = configuability.optInt("settingTimeout");
            }
            if (configuability.has("ruleInterval")) {
                settings.ruleInterval = configuability.optLong("ruleInterval");
            }
            // JSON keys are matched exactly as spelled, receivertRetryTimes here and
            // settingPolingMinRange and the other Poling keys below, even where the field name
            // differs; changing the spelling would stop those settings from applying.
            if (configuability.has("receivertRetryTimes")) {
                settings.receiverRetryTimes = configuability.optInt("receivertRetryTimes");
            }
            if (configuability.has("ruleRetryTimes")) {
                settings.ruleRetryTimes = configuability.optInt("ruleRetryTimes");
            }
            if (configuability.has("settingRetryTimes")) {
                settings.settingRetryTimes = configuability.optInt("settingRetryTimes");
            }
            if (configuability.has("gaidTimeout")) {
                settings.gaidTimeout = configuability.optInt("gaidTimeout");
            }
            if (configuability.has("gaidRetryTimes")) {
                settings.gaidRetryTimes = configuability.optInt("gaidRetryTimes");
            }
            if (configuability.has("metaTimeout")) {
                settings.metaTimeout = configuability.optInt("metaTimeout");
            }
            if (configuability.has("settingPolingMinRange")) {
                settings.settingPollingMinRange = configuability.optLong("settingPolingMinRange");
            }
            if (configuability.has("settingPolingMaxRange")) {
                settings.settingPollingMaxRange = configuability.optLong("settingPolingMaxRange");
            }
            if (configuability.has("rulePolingMinRange")) {
                settings.rulePollingMinRange = configuability.optLong("rulePolingMinRange");
            }
            if (configuability.has("rulePolingMaxRange")) {
                settings.rulePollingMaxRange = configuability.optLong("rulePolingMaxRange");
            }
            if (configuability.has("attDataInterval")) {
                settings.attDataInterval = configuability.optInt("attDataInterval");
            }
            if (configuability.has("attRetryLimit")) {
                settings.attRetryLimit = configuability.optInt("attRetryLimit");
            }
            if (configuability.has("attTimeout")) {
                settings.attTimeout = configuability.optInt("attTimeout");
            }
            if (configuability.has("attValidity")) {
                settings.attValidity = configuability.optInt("attValidity");
            }
            if (configuability.has("attRequestInterval")) {
                settings.attRequestInterval = configuability.optInt("attRequestInterval");
            }
            if (configuability.has("eventPollingInterval")) {
                settings.eventPollingInterval = configuability.optInt("eventPollingInterval");
            }
            if (configuability.has("eventPollingMaxCount")) {
                settings.eventPollingMaxCount = configuability.optInt("eventPollingMaxCount");
            }
            if (configuability.has("disableReportEvent")) {
                settings.disableReportEvent = configuability.optBoolean("disableReportEvent");
            }
            if (configuability.has("allowLogEventStorage")) {
                settings.allowLogEventStorage = configuability.optInt("allowLogEventStorage");
            }
            if (configuability.has("flushBulkSize")) {
                settings.flushBulkSize = configuability.optInt("flushBulkSize");
            }
            if (configuability.has("oaidTimeout")) {
                settings.oaidTimeout = configuability.optInt("oaidTimeout");
            }
            if (configuability.has("oaidRetryTimes")) {
                settings.oaidRetryTimes = configuability.optInt("oaidRetryTimes");
            }
            if (configuability.has("isGDPR")) {
                // Any non-zero isGDPR value, such as 1 or 2, sets consent to true, and 0 sets it
                // to false.
                SdkContext.getInstance().getPrivacy().setGdprConsent(configuability.optInt("isGDPR") != 0);
            }
            if (configuability.has("sessionIntervalTime")) {
                settings.sessionIntervalTime = configuability.optInt("sessionIntervalTime");
            }
            if (configuability.has("disableRecordLog")) {
                // This value gates EventReporter's record logs, which are skipped while it is 0.
                settings.disableRecordLog = configuability.optInt("disableRecordLog");
            }
            // The blacklist is handled last because its absence returns early; any key handled
            // after this check would be skipped whenever the blacklist is missing.
            if (!configuability.has("debugModelBlackList")) {
                return;
            }
            debugModelBlackList = configuability.optString("debugModelBlackList");
            context = SdkContext.getInstance().getContext();
        } catch (JSONException e) {
            // A parse failure is printed and ends processing; any fields already assigned keep
            // their new values.
            e.printStackTrace();
            return;
        }
        try {
            // Tracking is switched off when the app version is on the "&"-separated blacklist
            if (JsonUtils.isNotEmpty(debugModelBlackList)) {
                // For example, a blacklist of 1.0.0&1.2.3 with app version 1.2.3 disables
                // tracking, while version 1.2 matches neither entry because the comparison is
                // exact string equality.
                String[] versions = debugModelBlackList.split("&");
                if (JsonUtils.isNotNull(context) && versions.length > 0) {
                    String version = DeviceInfoUtils.getAppVersion(context);
                    for (int j = 0; j < versions.length; j++) {
                        if (JsonUtils.isNotEmpty(version) && versions[j].equals(version)) {
                            // Tracking is only turned off here and never back on, so a version
                            // that is no longer blacklisted is not re-enabled by this call.
                            SdkContext.getInstance().getPrivacy().setTrackingEnabled(false);
                        }
                    }
                }
            }
        } catch (Exception e) {
            SdkContext.getInstance().getLogger().logException(e);
        }
    }

}
