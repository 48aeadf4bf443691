/*
 * Decides whether the current start counts as a refresh install: true only when the device is
 * online, the is_refresh_install config flag is set, and the device info holds both an update
 * record and an install record.
 */
package app.helper;

import android.content.Context;

import sdk.SdkContext;
import app.data.DeviceInfo;
import util.JsonUtils;
import store.ConfigStore;

final public class RefreshInstallChecker {
    public static boolean isRefreshInstall() {
        Context context = SdkContext.getInstance().getContext();
        // When the context is null, the connectivity check is skipped rather than failing.
        if (JsonUtils.isNotNull(context) && !NetworkUtils.isConnected(context)) {
            return false;
        }
        if (!ConfigStore.getInstance().getBoolean("is_refresh_install", false)) {
            return false;
        }
        DeviceInfo deviceInfo = SdkContext.getInstance().getDeviceInfo();
        boolean hasUpdateRecord = deviceInfo.hasUpdateRecord();
        boolean hasInstallRecord = deviceInfo.hasInstallRecord();
        if (hasUpdateRecord && hasInstallRecord) {
            return true;
        }
        return false;
    }
}
