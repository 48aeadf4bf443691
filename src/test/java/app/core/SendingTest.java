/*
 * Checks how stored events reach the local test server: batching by flushBulkSize, the polling
 * timer, the disableReportEvent switch, and a failed batch that is retried, kept and reported once
 * in a record log. Each test writes settings.json, initializes without debug mode and waits for
 * the attribution request, so the install and app start events from initialization are already
 * queued, and the counts below include them.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import sdk.SdkContext;
import testing.PluginTestBase;

public class SendingTest extends PluginTestBase {

    @Test
    public void eventsGoOutInBatchesOfFlushBulkSize() throws Exception {
        setWifi(false);
        start("{\"flushBulkSize\": 2, \"eventPollingInterval\": 3600}");
        for (int i = 1; i <= 5; i++) {
            track("c" + i);
        }
        // Seven stored events: the five custom ones plus install and app start.
        await(() -> EventStore.getInstance().count(false) == 7);
        setWifi(true);
        awaitEvent("c5");
        // Seven events with a bulk size of two go out as three full batches and one of one.
        assertEquals(List.of(2, 2, 2, 1), batchSizes());
        await(() -> EventStore.getInstance().count(false) == 0);
        track("c6");
        track("c7");
        // Nine in total: the seven earlier events and then c6 and c7, sent as one more batch of
        // two.
        await(() -> server.events().size() == 9);
        assertEquals(List.of(2, 2, 2, 1, 2), batchSizes());
    }

    @Test
    public void timerSendsWithoutBeingAsked() throws Exception {
        // The in-memory interval is set high first, so a send here depends on the interval of one
        // from the settings file.
        SdkContext.getInstance().getSettings().eventPollingInterval = 3600;
        start("{\"eventPollingInterval\": 1}");
        track("tick");
        await(() -> server.events().stream().anyMatch(e -> e.contains("\"tick\"")));
        // Three: install, app start and tick.
        assertEquals(3, server.events().size());
    }

    @Test
    public void disableReportEventKeepsEventsStored() throws Exception {
        start("{\"disableReportEvent\": true}");
        call("reportEventImmediately", null);
        long end = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > end);
        assertTrue(server.events().isEmpty());
        // Install and app start stay stored; reportEventImmediately sent nothing.
        assertEquals(2, EventStore.getInstance().count(false));
    }

    @Test
    public void failedBatchIsRetriedKeptAndRecordedOnce() throws Exception {
        start("{\"receivertRetryTimes\": 1, \"disableRecordLog\": 1, \"flushBulkSize\": 2, \"eventPollingInterval\": 3600}");
        awaitEvent("_appStart");
        settle();
        String base = "http://localhost:" + server.port() + "/";
        pointSdkAt(base + "down/");
        track("c1");
        track("c2");
        settle();
        assertEquals(1, EventStore.getInstance().count(true));
        // One retry gives two requests to the failing path for the same batch.
        assertEquals(2, server.requests("/down/receiver").size());
        pointSdkAt(base);
        awaitEvent("c2");
        await(() -> !server.logs().isEmpty());
        // Still two after the address is restored: the kept batch goes only to the working path.
        assertEquals(2, server.requests("/down/receiver").size());
        assertEquals(4, server.events().size());
        JSONObject log = parse(server.logs().get(0));
        assertEquals("sesdk_record_log", log.getString("_event_name"));
        assertEquals(20002, log.getJSONObject("custom_properties").getInt("record_type"));
        assertEquals("test-key", log.getJSONObject("custom_properties").getString("user_appkey"));
    }

    private void start(String settings) throws Exception {
        Files.writeString(data.resolve("settings.json"), settings);
        initialize(map("isDebugModel", "false"));
        await(() -> !server.requests("/attribution").isEmpty());
    }

    /**
     * Waits until the event and sending threads have run what was queued on them, and twice over
     * what each then queued for the other (a stored event's flush, a failed flush's record log).
     */
    private static void settle() throws Exception {
        for (Object part : new Object[] {EventCenter.getInstance(), EventSender.getInstance(),
                EventCenter.getInstance(), EventSender.getInstance(), EventCenter.getInstance()}) {
            // Reaches the private executor field by name, so renaming it in EventCenter or
            // EventSender breaks this helper with NoSuchFieldException.
            Field field = part.getClass().getDeclaredField("executor");
            field.setAccessible(true);
            ((ExecutorService) field.get(part)).submit(new Runnable() {
                @Override
                public void run() {
                }
            }).get(10, TimeUnit.SECONDS);
        }
    }

    private void track(String name) {
        call("trackCustomEvent", map("_customEventName", name));
    }

    private List<Integer> batchSizes() throws Exception {
        List<Integer> sizes = new ArrayList<>();
        for (String body : server.requests("/receiver")) {
            // Each receiver request body is a JSON array of events, so its length is that batch's
            // size.
            sizes.add(new JSONArray(body).length());
        }
        return sizes;
    }
}
