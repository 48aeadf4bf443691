package app.data;

import android.content.pm.PackageInfo;

import app.helper.DeviceInfoUtils;
import app.helper.MethodInvoker;
import app.helper.PrefsStore;
import app.helper.ReflectUtil;
import sdk.SdkContext;

import java.util.UUID;

/**
 * The device's ids and install records.
 */
public final class DeviceInfo {
    /**
     * Cached after the first lookup, "" included, so a failed lookup is not retried.
     */
    private volatile String gaid;

    /** A random id made on the first run and kept in PrefsStore. */
    public synchronized String getUuid() {
        String uuid = PrefsStore.getString("uuid");
        // An empty stored value counts as none and is replaced by a new random id.
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            PrefsStore.putString("uuid", uuid);
        }
        return uuid;
    }

    /** No OAID provider runs on this platform, so there is none to read. */
    public String getOaid() {
        return "";
    }

    /** The advertising id from the Play services client, looked up by name; "" when it is absent. */
    public String getGaid() {
        // Not synchronized: two threads may both look the id up, and the later write wins.
        if (gaid == null) {
            String id = null;
            try {
                Object info = MethodInvoker.getAdvertisingIdInfo(SdkContext.getInstance().getContext());
                id = ReflectUtil.invokeMethod(info, "getId");
            } catch (Exception e) {
                SdkContext.getInstance().getLogger().logException(e);
            }
            gaid = id == null ? "" : id;
        }
        return gaid;
    }

    /** The app was updated since it was installed. */
    public boolean hasUpdateRecord() {
        PackageInfo info = DeviceInfoUtils.getPackageInfo(SdkContext.getInstance().getContext());
        // Equal times mean the app was never updated.
        return info != null && info.lastUpdateTime > info.firstInstallTime;
    }

    /** An install event was recorded on this device. */
    public boolean hasInstallRecord() {
        // Set by EventBuilder.processEvent when an "_appInstall" event is stored.
        return PrefsStore.getBooleanOr("install_insert", false);
    }
}
