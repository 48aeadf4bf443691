/*
 * Plugin tests for starting the SDK: initialize and its variants send _appInstall on the first run
 * and _appStart on each run. An empty app key is rejected and events tracked before the SDK has
 * started are not sent. Settings fetched from the server apply at once and are kept for the next
 * run. Events are checked in the order the test server received them.
 */
package flutter.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import testing.PluginTestBase;
import ua.SdkCore;

public class StartTest extends PluginTestBase {

    @Test
    public void initializeSendsInstallAndStart() {
        initialize(map("isDebugModel", "false"));
        JSONObject install = awaitEvent("_appInstall");
        JSONObject start = awaitEvent("_appStart");
        assertEquals("flutter", start.optJSONObject("properties").optString("_plugin_name"));
        // The plugin version comes from the flutterVersion argument that initialize passes.
        assertEquals("2.0.0", install.optJSONObject("properties").optString("_plugin_version"));
        assertEquals("test-key", start.optString("_appkey"));
    }

    @Test
    public void initializeWithCallBackAnswersTheInitCode() {
        Map<String, Object> args = map("appkey", "", "flutterVersion", "2.0.0", "config", map());
        // The empty app key is rejected, so "early" is not sent.
        assertEquals(SdkCore.INIT_EMPTY_APP_KEY, call("initializeWithCallBack", args));
        track("early");
        args.put("appkey", "test-key");
        assertEquals(SdkCore.INIT_OK, call("initializeWithCallBack", args));
        // A second successful call answers OK again but sends no second install or start.
        assertEquals(SdkCore.INIT_OK, call("initializeWithCallBack", args));
        track("late");
        awaitEvent("late");
        assertEquals(List.of("_appInstall", "_appStart", "late"), names());
    }

    @Test
    public void installGoesOutOnTheFirstRunOnly() throws Exception {
        initialize(map());
        awaitEvent("_appStart");
        restart();
        initialize(map());
        // The second run sends _appStart only, with a new session id.
        List<JSONObject> starts = awaitEvents(e -> "_appStart".equals(e.optString("_event_name")), 2);
        assertEquals(List.of("_appInstall", "_appStart", "_appStart"), names());
        assertNotEquals(starts.get(0).getString("_session_id"), starts.get(1).getString("_session_id"));
    }

    @Test
    public void initializeWithUserIdLogsIn() throws Exception {
        call("initialize", map("appkey", "test-key", "flutterVersion", "2.0.0", "userId", "u1", "config", map()));
        JSONObject install = awaitEvent("_appInstall");
        // The userId from initialize is already logged in when _appInstall goes out, giving type
        // 1.
        assertEquals("u1", install.getString("_account_id"));
        assertEquals(1, install.getInt("_distinct_id_type"));
        assertEquals("u1", call("getAccountID", null));
    }

    @Test
    public void preInitializeSetsUpWithoutStarting() throws Exception {
        // Before any setup the distinct id is the empty string.
        assertEquals("", call("getDistinctId", null));
        call("preInitialize", map("appkey", "test-key"));
        Object id = call("getDistinctId", null);
        // preInitialize does not start the SDK, so this event is not sent.
        track("early");
        initialize(map());
        track("late");
        // The distinct id made by preInitialize stays the same after initialize.
        assertEquals(id, awaitEvent("late").getString("_distinct_id"));
        assertEquals(List.of("_appInstall", "_appStart", "late"), names());
    }

    @Test
    public void fetchedSettingsApplyAndAreKeptForTheNextRun() throws Exception {
        // flushBulkSize 1 sends each event in its own request.
        Files.writeString(data.resolve("settings.json"), "{\"flushBulkSize\": 1, \"eventPollingInterval\": 3600}");
        initialize(map());
        // Attribution is asked for only after the settings answer has been applied, so this wait
        // means the settings are in force.
        await(() -> !server.requests("/attribution").isEmpty());
        awaitEvent("_appStart");
        Files.delete(data.resolve("settings.json"));
        restart();
        initialize(map());
        track("x");
        awaitEvent("x");
        List<Integer> sizes = new ArrayList<>();
        for (String body : server.requests("/receiver")) {
            sizes.add(new JSONArray(body).length());
        }
        // Install, two starts and x each went out alone, so the second run used the kept
        // flushBulkSize even though the server no longer served it.
        assertEquals(List.of(1, 1, 1, 1), sizes);
    }

    private void track(String name) {
        call("trackCustomEvent", map("_customEventName", name));
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (String e : server.events()) {
            names.add(parse(e).optString("_event_name"));
        }
        return names;
    }
}
