package flutter.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;
import java.util.Map;

import testing.PluginTestBase;

public class TrackingTest extends PluginTestBase {

    private static JSONObject props(JSONObject event) {
        return event.optJSONObject("properties");
    }

    /** Tracks a custom event and waits for it: everything tracked before it has been sent then. */
    private JSONObject mark(String name) {
        call("trackCustomEvent", map("_customEventName", name));
        return awaitEvent(name);
    }

    private long count(String name) {
        return server.events().stream().filter(e -> name.equals(parse(e).optString("_event_name"))).count();
    }

    @Test
    public void presetEventsReachTheServerWithTheirFieldsAndCustomProperties() throws Exception {
        initialize(map());
        Object[][] cases = {
                {"trackAppImpress", "_appImp", "_ad_ecpm", "2.5", 2.5},
                {"trackAdClick", "_appClick", "_ad_type", "3", 3},
                {"trackAppAttr", "_appAttr", "_adcampaign_id", "c9", "c9"},
                {"trackAppLogin", "_appLogin", "_login_type", "mail", "mail"},
                {"trackAppRegister", "_appReg", "_reg_type", "phone", "phone"},
                {"trackAppOrder", "_appOrder", "_pay_amount", "9.99", 9.99},
                {"trackAppPurchase", "_appPur", "_product_num", "4", 4}};
        for (Object[] c : cases) {
            call((String) c[0], map((String) c[2], c[3], "_customProperties", map("tag", c[1])));
        }
        for (Object[] c : cases) {
            JSONObject p = props(awaitEvent((String) c[1]));
            assertEquals(c[1] + " " + p, c[4], p.opt((String) c[2]));
            assertEquals(c[1], p.optString("tag"));
        }
    }

    @Test
    public void unparsableNumbersAreSentAsZero() throws Exception {
        initialize(map());
        call("trackAppOrder", map("_order_id", "o1", "_pay_amount", "abc"));
        call("trackAppPurchase", map("_pay_amount", "1,5", "_product_num", "x", "_pay_status", "2"));
        call("trackAppImpress", map("_ad_ecpm", "", "_ad_type", "1.5", "_is_rendered", "yes"));
        JSONObject order = props(awaitEvent("_appOrder"));
        assertEquals("o1", order.optString("_order_id"));
        assertEquals(0.0, order.getDouble("_pay_amount"), 0);
        JSONObject purchase = props(awaitEvent("_appPur"));
        assertEquals(0.0, purchase.getDouble("_pay_amount"), 0);
        assertEquals(0, purchase.getInt("_product_num"));
        assertEquals(2, purchase.getInt("_pay_status"));
        JSONObject imp = props(awaitEvent("_appImp"));
        assertEquals(0.0, imp.getDouble("_ad_ecpm"), 0);
        assertEquals(0, imp.getInt("_ad_type"));
        assertFalse(imp.getBoolean("_is_rendered"));
    }

    @Test
    public void customEventsCarryTheirPropertiesAndType() throws Exception {
        initialize(map());
        call("trackCustomEvent", map("_customEventName", "buy", "_customProperties", map("item", "hat", "n", 2)));
        call("trackCustomEventWithPreEventData", map(
                "customEventData", map("_customEventName", "pre", "_customProperties", map("c", "x")),
                "preEventData", map("_preProperties", map("p", 7))));
        call("trackCustomEvent", map("_customEventName", "sdkRCRequestCost"));
        JSONObject buy = awaitEvent("buy");
        assertEquals(4, buy.getInt("_event_type"));
        assertEquals("hat", props(buy).optString("item"));
        assertEquals(2, props(buy).optInt("n"));
        JSONObject pre = awaitEvent("pre");
        assertEquals(4, pre.getInt("_event_type"));
        assertEquals(7, props(pre).optInt("p"));
        assertEquals("x", props(pre).optString("c"));
        assertEquals(-1, awaitEvent("sdkRCRequestCost").getInt("_event_type"));
    }

    @Test
    public void timerEventCarriesTheTimeSinceItsStart() throws Exception {
        initialize(map());
        Object text = call("createTimerEvent", map("_customEventName", "level",
                "_ts", System.currentTimeMillis() - 1500, "_customProperties", map("stage", 3, "where", "cave, level 2")));
        assertTrue(text instanceof String);
        call("trackTimerEvent", text);
        call("trackTimerEvent", "{\"_customEventName\": \"untimed\"}");
        JSONObject p = props(awaitEvent("level"));
        long duration = p.optLong("_duration", -1);
        assertTrue("duration " + duration, duration >= 1500 && duration < 60000);
        assertEquals(3, p.optInt("stage"));
        assertEquals("cave, level 2", p.optString("where"));
        mark("after");
        assertEquals(0, count("untimed"));
    }

    @Test
    public void firstEventIsSentForEachEventType() throws Exception {
        initialize(map());
        String[] types = {"_appClick", "_appImp", "_appOrder", "_appPur", "_appReg", "_appLogin", "_appAttr"};
        for (String type : types) {
            call("trackFirstEvent", map("_eventType", type, "_first_event_check_id", "id" + type,
                    "_status", "s", "_customProperties", map("tag", type)));
        }
        call("trackFirstEvent", map("_eventType", "_custom", "_first_event_check_id", "idc", "_customEventName", "firstCustom"));
        for (String type : types) {
            assertEquals(type, props(awaitEvent(type)).optString("tag"));
        }
        assertEquals(4, awaitEvent("firstCustom").getInt("_event_type"));
        assertEquals("s", props(awaitEvent("_appLogin")).optString("_status"));
    }

    @Test
    public void firstEventIsSentOncePerCheckIdAlsoAfterRestart() throws Exception {
        initialize(map());
        Map<String, Object> first = map("_eventType", "_appOrder", "_first_event_check_id", "A", "_order_id", "1");
        call("trackFirstEvent", first);
        call("trackFirstEvent", first);
        call("trackFirstEvent", map("_eventType", "_appOrder", "_first_event_check_id", "B", "_order_id", "2"));
        mark("m1");
        assertEquals(2, count("_appOrder"));
        restart();
        initialize(map());
        call("trackFirstEvent", first);
        call("trackFirstEvent", map("_eventType", "_appOrder", "_first_event_check_id", "C", "_order_id", "3"));
        mark("m2");
        assertEquals(3, count("_appOrder"));
    }

    @Test
    public void userPropertiesReachTheServerAsUsersetEvents() throws Exception {
        initialize(map());
        call("userInit", map("a", 1));
        call("userUpdate", map("b", "x"));
        call("userAdd", map("n", 2));
        call("userAppend", map("l", List.of("y")));
        call("userUnset", List.of("a", "b"));
        call("userDelete", 2);
        call("userDelete", 0);
        call("userDelete", 1);
        List<JSONObject> sets = awaitEvents(e -> "userset".equals(e.optString("_type")), 5);
        String types = "";
        for (JSONObject e : sets) {
            types += e.optString("_userset_type") + e.optJSONObject("properties") + " ";
        }
        assertEquals("userInit{\"a\":1} userUpdate{\"b\":\"x\"} userAdd{\"n\":2} userAppend{\"l\":[\"y\"]} "
                + "userUnset{\"a\":null,\"b\":null} ", types);
        List<JSONObject> deletes = awaitEvents(e -> "_delete".equals(e.optString("_event_name")), 2);
        assertEquals(2, deletes.size());
        assertEquals(0, props(deletes.get(0)).getInt("_delete_type"));
        assertEquals(1, props(deletes.get(1)).getInt("_delete_type"));
    }
}
