package app.meta;

import app.helper.ReflectUtil;

/**
 * Facts about how the app was packaged.
 */
public final class AppMeta {

    /** 1 when the app ships the Play services advertising-id client, 2 otherwise. */
    public static int getPackageType() {
        // Only whether the class loads is tested; nothing on it is called.
        return ReflectUtil.loadClassCached("com.google.android.gms.ads.identifier.AdvertisingIdClient") != null ? 1 : 2;
    }
}
