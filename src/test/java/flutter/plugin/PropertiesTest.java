/*
 * Plugin tests for what events carry: super properties, preset properties for lifecycle events,
 * identities, channel and privacy settings that decide whether device ids are sent. Most tests
 * call the plugin channel, track a custom event, then read that event as the test server received
 * it.
 */
package flutter.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import testing.PluginTestBase;

public class PropertiesTest extends PluginTestBase {

    /**
     * Custom and super properties sit under "properties", while SDK fields such as ids sit at the
     * top level of the event.
     */
    private static JSONObject props(JSONObject event) {
        return event.optJSONObject("properties");
    }

    private JSONObject track(String name) {
        call("trackCustomEvent", map("_customEventName", name));
        return awaitEvent(name);
    }

    /** Initializes, and waits until the settings server's answer is applied (attribution is asked after it). */
    private void initializeWithSettings(Map<String, Object> config, int run) {
        initialize(config);
        await(() -> server.requests("/attribution").size() >= run);
    }

    /**
     * Either id present counts, so a false answer means both were left out.
     */
    private static boolean hasDeviceIds(JSONObject event) {
        return event.has("_gaid") || event.has("_android_id");
    }

    @Test
    public void superPropertiesAreCarriedByLaterEvents() throws Exception {
        initialize(map());
        // Nested maps and lists, and strings containing commas, must come through as JSON values
        // and not be split.
        call("setSuperProperties", map("i", 1, "s", "text", "m", map("a", "b"), "l", List.of("x", "y"),
                "n", map("street", "Main St, 5")));
        JSONObject p = props(track("e1"));
        assertEquals(1, p.opt("i"));
        assertEquals("text", p.opt("s"));
        assertEquals("{\"a\":\"b\"}", String.valueOf(p.opt("m")));
        assertEquals("[\"x\",\"y\"]", String.valueOf(p.opt("l")));
        assertEquals("{\"street\":\"Main St, 5\"}", String.valueOf(p.opt("n")));
    }

    @Test
    public void superPropertiesAreUnsetClearedAndSurviveRestart() throws Exception {
        initialize(map());
        call("setSuperProperties", map("i", 1, "s", "super", "k", "super"));
        call("unsetSuperProperty", "s");
        // Unsetting a key that is not set, or the empty key, does nothing.
        call("unsetSuperProperty", "");
        // The event's own "k" wins over the super property with the same key.
        call("trackCustomEvent", map("_customEventName", "own", "_customProperties", map("k", "own")));
        JSONObject own = props(awaitEvent("own"));
        assertEquals("own", own.opt("k"));
        assertFalse(own.has("s"));
        // Super properties are kept across a restart, and the unset "s" stays gone.
        restart();
        initialize(map());
        JSONObject p = props(track("afterRestart"));
        assertEquals(1, p.opt("i"));
        assertFalse(p.has("s"));
        call("clearSuperProperties", null);
        p = props(track("cleared"));
        assertFalse(p.has("i") || p.has("k"));
        // Clearing removes only super properties; the SDK's own preset _plugin_name remains.
        assertEquals("flutter", p.opt("_plugin_name"));
    }

    @Test
    public void presetEventPropertiesGoToTheChosenEventOnly() throws Exception {
        // Preset properties can be set before initialize. Index 0 targets _appInstall and 1
        // targets _appStart.
        call("setPresetEventProperties", map("index", 0, "customProperties", map("onInstall", 1)));
        call("setPresetEventProperties", map("index", 1, "customProperties", map("onStart", 1, "note", "first run, today")));
        initialize(map());
        JSONObject install = props(awaitEvent("_appInstall"));
        JSONObject start = props(awaitEvent("_appStart"));
        JSONObject custom = props(track("custom"));
        assertTrue(install.has("onInstall") && !install.has("onStart"));
        assertTrue(start.has("onStart") && !start.has("onInstall"));
        assertEquals("first run, today", start.opt("note"));
        assertFalse(custom.has("onStart") || custom.has("onInstall"));
    }

    @Test
    public void presetEventPropertiesForAllLifecycleEvents() throws Exception {
        // Index 3 applies to all lifecycle events and index 2 to _appEnd.
        call("setPresetEventProperties", map("index", 3, "customProperties", map("all", 1, "k", "all")));
        call("setPresetEventProperties", map("index", 2, "customProperties", map("k", "end")));
        initialize(map());
        Robolectric.buildActivity(Activity.class).setup().stop();
        JSONObject end = props(awaitEvent("_appEnd"));
        assertEquals(1, end.opt("all"));
        // For the same key the event-specific value "end" wins over the one for all events.
        assertEquals("end", end.opt("k"));
        assertEquals("all", props(awaitEvent("_appInstall")).opt("k"));
        assertEquals("all", props(awaitEvent("_appStart")).opt("k"));
        // Custom events do not get lifecycle preset properties.
        assertFalse(props(track("custom")).has("all"));
    }

    @Test
    public void identitiesAreAnsweredAndCarriedByEvents() throws Exception {
        initialize(map());
        call("setVisitorID", "v1");
        assertEquals("v1", call("getVisitorID", null));
        assertEquals("v1", call("getDistinctId", null));
        JSONObject visitor = track("asVisitor");
        call("login", "a1");
        assertEquals("a1", call("getAccountID", null));
        assertEquals("a1", call("getDistinctId", null));
        JSONObject account = track("asAccount");
        assertEquals("v1", visitor.optString("_visitor_id"));
        assertEquals("v1", visitor.optString("_distinct_id"));
        // The type is 2 for a visitor id, 1 for an account id and 3 when the uuid is used.
        assertEquals(2, visitor.optInt("_distinct_id_type"));
        assertEquals("a1", account.optString("_account_id"));
        assertEquals("a1", account.optString("_distinct_id"));
        assertEquals(1, account.optInt("_distinct_id_type"));
    }

    @Test
    public void distinctIdFallsBackFromAccountToVisitorToUuid() throws Exception {
        initialize(map());
        JSONObject anonymous = track("anonymous");
        assertEquals(anonymous.optString("_uuid"), call("getDistinctId", null));
        assertEquals(anonymous.optString("_uuid"), anonymous.optString("_distinct_id"));
        assertEquals(3, anonymous.optInt("_distinct_id_type"));
        call("setVisitorID", "v2");
        call("login", "a2");
        // An empty login is ignored and the account a2 stays.
        call("login", "");
        assertEquals("a2", call("getAccountID", null));
        call("logout", null);
        // After logout the distinct id falls back to the visitor id v2.
        assertEquals("", call("getAccountID", null));
        assertEquals("v2", call("getDistinctId", null));
        JSONObject out = track("loggedOut");
        assertEquals("", out.optString("_account_id"));
        assertEquals(2, out.optInt("_distinct_id_type"));
    }

    @Test
    public void channelGdprAreaAndPresetProperties() throws Exception {
        initialize(map());
        call("setChannel", "store");
        JSONObject before = track("before");
        call("setGDPRArea", true);
        // An empty channel leaves the earlier channel in place.
        call("setChannel", "");
        JSONObject after = track("after");
        assertEquals("store", props(before).opt("_channel"));
        assertEquals("store", props(after).opt("_channel"));
        assertTrue(before.has("_gaid") && before.has("_android_id"));
        // After setGDPRArea(true) neither device id is sent.
        assertFalse(hasDeviceIds(after));
        JSONObject preset = parse((String) call("getPresetProperties", null));
        // The OS version and device model are the values Robolectric reports.
        assertEquals("15", preset.opt("_os_version"));
        assertEquals("robolectric", preset.opt("_device_model"));
        assertEquals(after.opt("_uuid"), preset.opt("_uuid"));
    }

    @Test
    public void configPrivacyFlagsAndServerConsentDecideOnDeviceIds() throws Exception {
        // The second argument counts attribution requests since the server started, so it rises
        // with each run: 1 here, then 2 after the restart.
        initializeWithSettings(map("isGDPRArea", "true"), 1);
        assertFalse(hasDeviceIds(track("gdprArea")));
        // Server consent (isGDPR 1) lets device ids through again even in a GDPR area.
        Files.writeString(data.resolve("settings.json"), "{\"isGDPR\": 1}");
        restart();
        initializeWithSettings(map("isGDPRArea", "true"), 2);
        assertTrue(track("consented").has("_gaid"));
        restart();
        // COPPA mode drops device ids without any server setting.
        initialize(map("isCoppaEnabled", "true"));
        assertFalse(hasDeviceIds(track("coppa")));
    }

    @Test
    public void blacklistedAppVersionDropsDeviceIds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "3.1.0";
        // The app version 3.1.0 is one of the "&"-separated entries, so device ids are dropped.
        Files.writeString(data.resolve("settings.json"), "{\"debugModelBlackList\": \"2.0&3.1.0\"}");
        initializeWithSettings(map(), 1);
        JSONObject event = track("blacklisted");
        assertEquals("3.1.0", props(event).opt("_app_version"));
        assertFalse(hasDeviceIds(event));
    }
}
