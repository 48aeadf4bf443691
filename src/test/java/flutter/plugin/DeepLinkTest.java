/*
 * Plugin tests for deep links: Dart registers once for parse results, then URLs passed to
 * handleDeepLinkUrl are split into SDK link parameters and custom parameters. A link carrying
 * these parameters is answered to Dart and reported to the server as an _appReEngagement event,
 * while a link without them gets an error code and sends nothing.
 */
package flutter.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import testing.PluginTestBase;
import ua.SdkCore;

public class DeepLinkTest extends PluginTestBase {
    /**
     * Holds every answer delivered to the callback registered by listen, in arrival order.
     */
    private final List<Object> replies = new ArrayList<>();

    @Test
    public void linkParametersReachDartAndTheServer() throws Exception {
        initialize(map());
        // Registering sends no answer yet; one comes only after a link is handled.
        listen();
        assertTrue(replies.isEmpty());
        call("handleDeepLinkUrl", "myapp://open?sedp_link=abc&turl_id=t1&se_from=ads&promo=x");
        // The sedp_link, turl_id and se_from values come back with a leading underscore, and any
        // other query parameter is placed under customParams.
        assertEquals(List.of(map("code", SdkCore.DEEPLINK_OK, "data", map("_sedp_link", "abc", "_turl_id", "t1",
                "_se_from", "ads", "customParams", map("promo", "x")))), replies);
        JSONObject properties = awaitEvent("_appReEngagement").getJSONObject("properties");
        assertEquals("abc t1 ads x", properties.getString("sedp_link") + " " + properties.getString("turl_id") + " "
                + properties.getString("se_from") + " " + properties.getString("promo"));
        // A second link adds no reply, so the registration answers only once.
        call("handleDeepLinkUrl", "myapp://open?sedp_link=def");
        assertEquals(1, replies.size());
    }

    @Test
    public void linkWithoutItsParametersAnswers1001AndSendsNothing() {
        initialize(map());
        listen();
        call("handleDeepLinkUrl", "myapp://open?promo=x");
        assertEquals(List.of(map("code", SdkCore.DEEPLINK_NO_PARAMS, "data", map())), replies);
        // Tracking a later event and waiting for it shows the queue has been sent, so the missing
        // _appReEngagement is meaningful.
        call("trackCustomEvent", map("_customEventName", "after"));
        awaitEvent("after");
        assertTrue(server.events().stream().noneMatch(e -> e.contains("_appReEngagement")));
    }

    private void listen() {
        // The Result answers success and notImplemented only.
        messenger.send(API, new MethodCall("deeplinkParseURLWithCallBack", null), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                replies.add(result);
            }

            @Override
            public void notImplemented() {
                replies.add(NOT_IMPLEMENTED);
            }
        });
    }
}
