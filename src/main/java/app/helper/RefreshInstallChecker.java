package app.helper;

import android.content.Context;

import app.core.SdkContext;
import app.data.DeviceInfo;
import app.util.JsonUtils;
import app.util.ConfigStore;

final public class RefreshInstallChecker {
    public static boolean isRefreshInstall() {
        Context context = SdkContext.getCore().getContext();
        // Offline is treated as "not a refresh install"; a null context skips the connectivity
        // check.
        if (JsonUtils.isNotNull(context) && !NetworkUtils.isConnected(context)) {
            return false;
        }
        if (!ConfigStore.getInstance().getBoolean("is_refresh_install", false)) {
            return false;
        }
        DeviceInfo dvi = SdkContext.getCore().getDeviceInfo();
        boolean hasUpdateRecord = dvi.hasUpdateRecord();
        boolean hasInstallRecord = dvi.hasInstallRecord();
        // Both an update record and an install record must exist, on top of the stored flag.
        if (hasUpdateRecord && hasInstallRecord) {
            return true;
        }
        return false;
    }
}
