/*
 * Plugin tests for attribution: after initialization the plugin asks the test server for
 * attribution and passes the result to Dart on a channel call, keeping it for getAttribution. When
 * the server has no data, Dart gets a failure call with the code after the configured retries.
 */
package flutter.plugin;

import static org.junit.Assert.assertEquals;

import io.flutter.plugin.common.MethodCall;

import org.junit.Test;

import java.nio.file.Files;

import testing.PluginTestBase;

public class AttributionTest extends PluginTestBase {
    /**
     * Attribution data in the served file is keyed by this advertising id.
     */
    private static final String GAID = "00000000-0000-4000-8000-00000000ad1d";

    @Test
    public void attributionReachesDartAndIsKept() throws Exception {
        initialize(map());
        // The expected value is the entry for GAID in the served file, serialized as a string.
        String expected = parse(Files.readString(data.resolve("attribution.json"))).getJSONObject(GAID).toString();
        assertEquals(map("result", expected), toDart("se-on-attribute-success-received-data"));
        assertEquals(expected, call("getAttribution", null));
    }

    @Test
    public void noAttributionAnswersTheCodeAfterTheRetries() throws Exception {
        Files.writeString(data.resolve("attribution.json"), "{}");
        // attRetryLimit 1 allows one retry, so two attribution requests in all; an interval of 0
        // keeps the test fast.
        Files.writeString(data.resolve("settings.json"), "{\"attRetryLimit\": 1, \"attRequestInterval\": 0}");
        initialize(map());
        assertEquals(map("result", 404), toDart("se-on-attribute-fail-received-data"));
        // No kept attribution means getAttribution answers the empty string.
        assertEquals("", call("getAttribution", null));
        assertEquals(2, server.requests("/attribution").size());
    }

    /**
     * Waits until Dart has received a call with this method name, then returns the arguments of
     * the first such call.
     */
    private Object toDart(String method) {
        await(() -> toDart.stream().anyMatch(c -> c.method.equals(method)));
        for (MethodCall c : toDart) {
            if (c.method.equals(method)) {
                return c.arguments;
            }
        }
        throw new AssertionError("Dart got no " + method + ": " + toDart.size() + " calls");
    }
}
