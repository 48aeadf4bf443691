/*
 * Reads device, locale, screen and app facts from Android and the JVM defaults for the events'
 * preset properties. Nothing is cached: each call reads the current value again. The app version
 * methods go through getPackageInfo, which turns any failure into null, so they fall back to "" or
 * 0 instead of throwing. getIdentityMap chooses the id that marks this user by a fixed priority
 * over Account and DeviceInfo.
 */
package app.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;

import sdk.SdkContext;
import util.JsonUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Reads the device and the app through Android for the events' preset properties.
 */
public final class DeviceInfoUtils {

    public static String getLanguage() {
        // Only the language code, such as "en", while getLocale below gives the full form, such as
        // "en_US".
        return Locale.getDefault().getLanguage();
    }

    public static String getLocale() {
        return Locale.getDefault().toString();
    }

    public static String getTimeZone() {
        // The zone id, such as "Europe/Berlin", not an offset.
        return TimeZone.getDefault().getID();
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static boolean isTablet(Context context) {
        // The mask keeps only the size bits of screenLayout; LARGE and XLARGE both pass, as the
        // size constants rise with size.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getAppVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A missing package info or a null versionName both give "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static long getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.getLongVersionCode();
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppName(Context context) {
        // loadLabel gives a CharSequence, turned into a String here.
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    /**
     * The id that tells this user apart, and its type: the account id (1), else the visitor id
     * (2), else the device's uuid (3).
     */
    public static Map<Object, Object> getIdentityMap() {
        SdkContext sdk = SdkContext.getInstance();
        HashMap<Object, Object> map = new HashMap<>();
        String accountId = sdk.getAccount().getAccountId();
        String visitorId = sdk.getAccount().getVisitorId();
        // Account returns "" when no id is set, so an empty id counts as absent; with account ""
        // and visitor "v1" the map is distinctId "v1", type 2.
        if (JsonUtils.isNotEmpty(accountId)) {
            map.put("distinctId", accountId);
            map.put("distinctIdType", 1);
        } else if (JsonUtils.isNotEmpty(visitorId)) {
            map.put("distinctId", visitorId);
            map.put("distinctIdType", 2);
        } else {
            // getUuid makes and stores a random uuid on its first call, so this branch always has
            // an id.
            map.put("distinctId", sdk.getDeviceInfo().getUuid());
            map.put("distinctIdType", 3);
        }
        return map;
    }

    /** The app's package info, or null when it cannot be read. */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 ask for no extra package details.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
