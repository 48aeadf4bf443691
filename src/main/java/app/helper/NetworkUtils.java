/*
 * Reports the device's network state from ConnectivityManager's active NetworkInfo. Both public
 * methods go through activeNetwork, which gives null when there is no context, no service or no
 * active network. getNetworkType turns that state into one of a fixed set of labels.
 */
package app.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The device's network state.
 */
public final class NetworkUtils {

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // True only when an active network exists and is connected.
        return info != null && info.isConnected();
    }

    /** "WIFI", "2G", "3G", "4G", "5G", "NONE" or "UNKNOWN". */
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Any of the null cases, or a network that is not yet connected, gives "NONE".
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        // Wi-Fi is checked before the subtype, which only has meaning for mobile networks.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Mobile subtypes are grouped by generation, so LTE gives "4G" and HSPA gives "3G"; any
        // other subtype, including 0 from a non-mobile network such as ethernet, falls to
        // "UNKNOWN".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "UNKNOWN";
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        // A missing connectivity service gives null as well.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
