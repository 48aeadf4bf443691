/*
 * Unit tests for helpers used by the SDK, run under Robolectric with a reset SDK and Wi-Fi on: an
 * HMAC-MD5 digest, size-limited external storage, the refresh-install check, reflection lookups,
 * the preferences store and the applying of stored settings. Each test changes Robolectric or
 * preference state step by step and asserts the result after every step, so the order of the steps
 * inside a test matters.
 */
package app.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Environment;

import app.data.SdkSettings;
import model.RemoteConfigItem;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import sdk.SdkContext;
import store.ConfigStore;
import testing.PluginTestBase;
import xa.RemoteConfig;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {
    private Application app;

    /**
     * Resetting the SDK first keeps one test's stored values out of the next. The PrefsStore
     * instance must exist before the static PrefsStore calls in the tests can reach storage.
     */
    @Before
    public void setUp() throws Exception {
        PluginTestBase.resetSdk();
        app = RuntimeEnvironment.getApplication();
        SdkContext.getInstance().setContext(app);
        PrefsStore.getInstance(app);
        // Wi-Fi starts on because the refresh-install check answers false without a network.
        PluginTestBase.setWifi(true);
    }

    /**
     * The package info is Robolectric's own mutable copy, so edits to install times or version
     * name are what the code under test sees.
     */
    private PackageInfo packageInfo() {
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
    }

    @Test
    public void hmacMd5HexGivesTheRfc2104Digest() {
        // Checks the digest against a fixed expected hex string for a known key and message, so
        // both argument order and lowercase hex output are pinned.
        assertEquals("750c783e6ab0b503eaa86e310a5db738", HmacUtil.hmacMd5Hex("what do ya want for nothing?", "Jefe"));
    }

    @Test
    public void sdcardStorageKeepsSmallFilesOnlyWhileMounted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SdcardStorage storage = new SdcardStorage(app);
        // A 1025-character write still reports success but leaves nothing readable, and
        // readEditing then answers the empty string rather than null; 1024 characters is the
        // largest size that is kept.
        assertTrue(storage.writeEditing("x".repeat(1025)));
        assertNull(storage.readFile(storage.getExternalDirPath() + "/SE_EDITING"));
        assertEquals("", storage.readEditing());
        assertTrue(storage.writeEditing("y".repeat(1024)));
        assertEquals("y".repeat(1024), storage.readEditing());
        // A trailing newline written with the content is not part of what readEditing returns.
        assertTrue(storage.writeEditing("{\"a\":1}\n"));
        assertEquals("{\"a\":1}", storage.readEditing());
        String path = storage.getExternalDirPath() + "/SE_EDITING";
        // Once storage is unmounted the directory path is null, reading a path taken earlier gives
        // null, and writes report failure.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertNull(storage.getExternalDirPath());
        assertNull(storage.readFile(path));
        assertFalse(storage.writeEditing("z"));
    }

    @Test
    public void refreshInstallNeedsNetworkFlagUpdateAndInstall() {
        PackageInfo info = packageInfo();
        info.firstInstallTime = 1000;
        info.lastUpdateTime = 1000;
        PrefsStore.putBoolean("install_insert", true);
        assertFalse(RefreshInstallChecker.isRefreshInstall());
        RemoteConfigItem flag = new RemoteConfigItem();
        flag.key = "is_refresh_install";
        flag.value = true;
        ConfigStore.getInstance().saveAll(List.of(flag));
        // With both times at 1000 the app was never updated, so the flag alone is not enough.
        assertFalse(RefreshInstallChecker.isRefreshInstall());
        info.lastUpdateTime = 2000;
        assertTrue(RefreshInstallChecker.isRefreshInstall());
        PluginTestBase.setWifi(false);
        assertFalse(RefreshInstallChecker.isRefreshInstall());
        PluginTestBase.setWifi(true);
        PrefsStore.putBoolean("install_insert", false);
        assertFalse(RefreshInstallChecker.isRefreshInstall());
        PrefsStore.putBoolean("install_insert", true);
        // The string "false" counts as off, so a string flag value is read as well as a boolean.
        flag.value = "false";
        ConfigStore.getInstance().saveAll(List.of(flag));
        assertFalse(RefreshInstallChecker.isRefreshInstall());
    }

    @Test
    public void reflectUtilTriesEachCandidateAndAnswersNullWhenMissing() {
        assertEquals("abcdef", ReflectUtil.invokeMethod("abc", "concat", "def"));
        assertNull(ReflectUtil.invokeMethod("abc", "noSuchMethod"));
        RemoteConfig config = new RemoteConfig();
        config.setMergeType(RemoteConfig.MergeType.WITH_CACHE);
        // "missing" is tried first and skipped, so the value comes from mergeType.
        assertSame(RemoteConfig.MergeType.WITH_CACHE, ReflectUtil.getFieldValue(RemoteConfig.class, config, "missing", "mergeType"));
        assertNull(ReflectUtil.findField(RemoteConfig.class, "missing", "other"));
        assertNull(ReflectUtil.getFieldValue(RemoteConfig.class, config, "missing"));
        assertSame(String.class, ReflectUtil.loadFirstClass(new String[]{"no.such.Clazz", "java.lang.String"}));
        // Class names that fail to load are recorded in missingClasses.
        assertTrue(ReflectUtil.missingClasses.contains("no.such.Clazz"));
        assertNull(ReflectUtil.loadFirstClass(new String[]{"no.such.Clazz"}));
        assertTrue(ReflectUtil.isInstanceOfAny("x", "no.such.Clazz", "java.lang.CharSequence"));
        // An unloadable name is skipped, and an Integer is not a String, so the answer is false.
        assertFalse(ReflectUtil.isInstanceOfAny(1, "no.such.Clazz", "java.lang.String"));
        assertNull(ReflectUtil.findMethod(String.class, "noSuchMethod"));
    }

    @Test
    public void methodInvokerReachesTheAdvertisingIdAndThrowsWhenMissing() throws Exception {
        Object info = MethodInvoker.getAdvertisingIdInfo(app);
        // The expected id comes from the stub.gaid system property when it is set, otherwise from
        // the fixed default.
        assertEquals(System.getProperty("stub.gaid", "00000000-0000-4000-8000-00000000ad1d"),
                MethodInvoker.invokeMethod(info, "getId", new Class[0]));
        assertThrows(ClassNotFoundException.class, () -> MethodInvoker.invokeStaticByName("no.such.Clazz", "m", new Class[0]));
        assertThrows(NoSuchMethodException.class, () -> MethodInvoker.invokeMethod(info, "noSuchMethod", new Class[0]));
    }

    @Test
    public void prefsStoreCachesIdentifierKeysAndRemovesArrays() {
        PrefsStore.putString("distinct_id", "d-1");
        PrefsStore.putString("other", "o-1");
        assertEquals("o-1", PrefsStore.getCachedString("other", ""));
        PrefsStore.prefs.edit().putString("distinct_id", "d-2").putString("other", "o-2").commit();
        assertEquals("d-1", PrefsStore.getCachedString("distinct_id", ""));
        assertEquals("o-2", PrefsStore.getCachedString("other", ""));
        PrefsStore.putInt("arr_length", 2);
        PrefsStore.putString("arr[0]", "a");
        PrefsStore.putString("arr[1]", "b");
        PrefsStore.putString("arr", "x");
        // Removing "arr" also removes arr_length and each arr[i] entry, here arr[0] and arr[1].
        PrefsStore.remove("arr");
        for (String key : new String[]{"arr_length", "arr[0]", "arr[1]", "arr"}) {
            assertFalse(key, PrefsStore.hasKey(key));
        }
    }

    @Test
    public void settingsApplierCopiesPresentKeysOnly() {
        SdkSettings settings = SdkContext.getInstance().getSettings();
        int bulk = settings.flushBulkSize;
        // isGDPR 1 sets gdprConsent on.
        PrefsStore.putString("setting_data", "{\"receivertRetryTimes\": 7, \"settingPolingMinRange\": 99, \"disableReportEvent\": true, \"isGDPR\": 1}");
        SettingsApplier.applySettings();
        assertEquals(7, settings.receiverRetryTimes);
        assertEquals(99, settings.settingPollingMinRange);
        assertTrue(settings.disableReportEvent);
        assertEquals(bulk, settings.flushBulkSize);
        assertTrue(SdkContext.getInstance().getPrivacy().gdprConsent);
        // Truncated JSON is ignored as a whole: the retry count stays 7 and consent stays on.
        PrefsStore.putString("setting_data", "{\"receivertRetryTimes\": 3, \"isGDPR\": 0,");
        SettingsApplier.applySettings();
        assertEquals(7, settings.receiverRetryTimes);
        assertTrue(SdkContext.getInstance().getPrivacy().gdprConsent);
        packageInfo().versionName = "1.2.3";
        // With version 1.2.3, neither "1.2" nor "1.2.30" is equal to it, so tracking stays
        // enabled; the "&"-separated entries must match exactly, not by prefix.
        PrefsStore.putString("setting_data", "{\"isGDPR\": 0, \"debugModelBlackList\": \"1.2&1.2.30\"}");
        SettingsApplier.applySettings();
        assertFalse(SdkContext.getInstance().getPrivacy().gdprConsent);
        assertTrue(SdkContext.getInstance().getPrivacy().trackingEnabled);
        // "1.2.3" now matches an entry exactly, so tracking is turned off.
        PrefsStore.putString("setting_data", "{\"debugModelBlackList\": \"0.9&1.2.3\"}");
        SettingsApplier.applySettings();
        assertFalse(SdkContext.getInstance().getPrivacy().trackingEnabled);
    }
}
