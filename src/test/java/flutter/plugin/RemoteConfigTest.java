/*
 * Plugin tests for remote config on its own channel. start initializes with remote config enabled,
 * a merge type and custom id properties. Fetches go to the test server's rule endpoint, whose
 * answer is read from remote_config.json in the data directory and can be replaced with serve.
 * Answers are stored, so offline fetches, server errors and later runs fall back to stored values,
 * then to the caller's default.
 */
package flutter.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.helper.PrefsStore;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import sdk.SdkContext;
import store.ConfigStore;
import testing.PluginTestBase;

import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RemoteConfigTest extends PluginTestBase {

    private void start(String mergeType) {
        // The merge type "1" lets values stored by an earlier run be used, while "0" does not.
        initialize(map("remoteConfigData", map("enable", "true", "mergeType", mergeType, "customIDProperties", map("uid", "u-7"))));
    }

    private void serve(String json) throws Exception {
        Files.writeString(data.resolve("remote_config.json"), json);
    }

    private Object fetch(String key, Object def) {
        // The channel answers the defaultValue when no value is found.
        return call(REMOTE_CONFIG, "fetchRemoteConfigWithDefault", map("key", key, "defaultValue", def));
    }

    private int ruleRequests() {
        return server.requests("/rule/config/get").size();
    }

    @Test
    public void channelAnswersServerValuesAndReportsEachFetch() {
        start("0");
        // Each fetch asks the server; the served file gives welcome_text "hello" and max_level 12.
        assertEquals("hello", call(REMOTE_CONFIG, "fetchRemoteConfig", "welcome_text"));
        assertEquals(12, fetch("max_level", 0));
        // Keys from the map passed to fetchAllRemoteConfig are merged into the answer alongside
        // the server values.
        JSONObject all = parse((String) call(REMOTE_CONFIG, "fetchAllRemoteConfig", map("extra", "x")));
        assertEquals("hello", all.optString("welcome_text"));
        assertEquals(12, all.optInt("max_level"));
        assertEquals("x", all.optString("extra"));
        JSONObject body = parse(server.requests("/rule/config/get").get(0));
        assertEquals("test-key", body.optString("appkey"));
        assertEquals(SdkContext.getInstance().getDeviceInfo().getUuid(), body.optString("_uuid"));
        // With no account or visitor set, the distinct id sent is the uuid.
        assertEquals(body.optString("_uuid"), body.optString("_distinct_id"));
        assertEquals("u-7", body.optJSONObject("custom_id_properties").optString("uid"));
        // Each fetch reports one sdkRCRequestCost event with type -1 and the requested key;
        // fetchAllRemoteConfig reports under se_param_key_fetch_all.
        List<JSONObject> costs = awaitEvents(e -> "sdkRCRequestCost".equals(e.optString("_event_name")), 3);
        Set<String> keys = new HashSet<>();
        for (JSONObject cost : costs) {
            assertEquals(-1, cost.optInt("_event_type"));
            keys.add(cost.optJSONObject("properties").optString("_param_key"));
        }
        assertEquals(3, costs.size());
        assertEquals(Set.of("welcome_text", "max_level", "se_param_key_fetch_all"), keys);
    }

    @Test
    public void offlineAnswersStoredOrDefaultWithoutRequest() {
        start("0");
        setWifi(false);
        // Offline with nothing stored, the answer is null, or the default when one is given, and
        // no request is made.
        assertNull(call(REMOTE_CONFIG, "fetchRemoteConfig", "welcome_text"));
        assertEquals("d", fetch("welcome_text", "d"));
        setWifi(true);
        // One fetch online stores the server values, which the offline fetches below then answer.
        fetch("welcome_text", "d");
        setWifi(false);
        assertEquals("hello", call(REMOTE_CONFIG, "fetchRemoteConfig", "welcome_text"));
        assertEquals(12, fetch("max_level", 0));
        // A key that was never served gets its default even when other values are stored.
        assertEquals(5, fetch("other", 5));
        assertEquals("hello", parse((String) call(REMOTE_CONFIG, "fetchAllRemoteConfig", null)).optString("welcome_text"));
        assertEquals(1, ruleRequests());
    }

    @Test
    public void serverErrorIsRetriedThenAnswersStoredOrDefault() throws Exception {
        // ruleRetryTimes 3 means one first try plus 3 retries, so 4 requests per failing fetch.
        SdkContext.getInstance().getSettings().ruleRetryTimes = 3;
        start("0");
        fetch("welcome_text", "d");
        // Deleting the served file makes the server fail, while the value stored by the fetch
        // above is still answered.
        Files.delete(data.resolve("remote_config.json"));
        assertEquals("hello", call(REMOTE_CONFIG, "fetchRemoteConfig", "welcome_text"));
        assertEquals(1 + 4, ruleRequests());
        // the retry count starts afresh for the next fetch
        assertEquals("d", fetch("other", "d"));
        assertEquals(1 + 4 + 4, ruleRequests());
    }

    @Test
    public void answerWithoutCombinationIdStoresNothing() throws Exception {
        // Without _combination_id the answer is not stored at all, not even the group ids.
        serve("{\"params\": [{\"key\": \"welcome_text\", \"type\": 1, \"group_id\": \"g-1\", \"value\": \"new\"}]}");
        start("0");
        assertEquals("d", fetch("welcome_text", "d"));
        assertNull(call(REMOTE_CONFIG, "fetchRemoteConfig", "welcome_text"));
        assertEquals(0, ConfigStore.getInstance().getAll().length());
        assertEquals("", PrefsStore.getString("combination_id"));
        assertEquals("", PrefsStore.getString("group_id_list"));
    }

    @Test
    public void keyMissingFromAnswerFallsBackToStoredThenDefault() throws Exception {
        start("0");
        // The empty key answers null without any request.
        assertNull(call(REMOTE_CONFIG, "fetchRemoteConfig", ""));
        assertEquals(0, ruleRequests());
        fetch("welcome_text", "d");
        // The new answer lacks welcome_text and gives max_level a null value.
        serve("{\"_combination_id\": \"combo-2\", \"params\": [{\"key\": \"max_level\", \"type\": 2, \"group_id\": \"e-1\", \"value\": null}]}");
        assertEquals("hello", fetch("welcome_text", "d"));
        // A served null value answers null rather than the stored 12.
        assertNull(call(REMOTE_CONFIG, "fetchRemoteConfig", "max_level"));
        assertNull(call(REMOTE_CONFIG, "fetchRemoteConfig", "absent"));
        assertEquals(7, fetch("absent", 7));
        // The new combination id replaces the stored one even though the answer lacks keys.
        assertEquals("combo-2", PrefsStore.getString("combination_id"));
    }

    @Test
    public void groupIdsAreSavedAndSentWithTheNextFetch() throws Exception {
        // Type 1 entries go to group_id_list, listed once each in order, type 2 entries go to
        // experiments_group_id_list, and type 3 entries go to neither.
        serve("{\"_combination_id\": \"combo-1\", \"params\": ["
                + "{\"key\": \"a\", \"type\": 1, \"group_id\": \"g-1\", \"value\": 1},"
                + "{\"key\": \"b\", \"type\": 1, \"group_id\": \"g-1\", \"value\": 2},"
                + "{\"key\": \"c\", \"type\": 1, \"group_id\": \"g-2\", \"value\": 3},"
                + "{\"key\": \"d\", \"type\": 2, \"group_id\": \"e-1\", \"value\": 4},"
                + "{\"key\": \"e\", \"type\": 3, \"group_id\": \"x-1\", \"value\": 5}]}");
        start("0");
        assertEquals(3, fetch("c", 0));
        assertEquals("g-1,g-2", PrefsStore.getString("group_id_list"));
        assertEquals("e-1", PrefsStore.getString("experiments_group_id_list"));
        fetch("c", 0);
        // The second request carries the combination id and both group id lists saved from the
        // first answer.
        JSONObject body = parse(server.requests("/rule/config/get").get(1));
        assertEquals("combo-1", body.optString("combination_id"));
        assertEquals("g-1,g-2", body.optString("group_id_list"));
        assertEquals("e-1", body.optString("experiments_group_id_list"));
    }

    @Test
    public void earlierRunValuesAreUsedOnlyWithCacheMerge() throws Exception {
        start("0");
        fetch("welcome_text", "d");
        // Offline in a new run, the value stored by the earlier run is used only with merge type
        // "1".
        restart("1");
        setWifi(false);
        assertEquals("hello", fetch("welcome_text", "d"));
        restart("0");
        setWifi(false);
        assertEquals("d", fetch("welcome_text", "d"));
    }

    /**
     * Starts a new run against the same server: the SDK is reset, pointed at the local server and
     * given a fresh plugin on the same messenger, so stored preferences are all that carries over.
     */
    private void restart(String mergeType) throws Exception {
        resetSdk();
        pointSdkAt("http://localhost:" + server.port() + "/");
        new SeFlutterSdkPlugin().onAttachedToEngine(
                new FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger));
        start(mergeType);
    }

    @Test
    public void withoutEnableTheChannelAnswersNothing() {
        initialize(map("remoteConfigData", map("enable", "false")));
        // With enable "false" the remote config channel is not answered and no request is made.
        assertEquals(NOT_IMPLEMENTED, call(REMOTE_CONFIG, "fetchRemoteConfig", "welcome_text"));
        assertEquals(0, ruleRequests());
    }
}
