package testing;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import app.data.SdkSettings;
import app.helper.PrefsStore;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import flutter.plugin.SeFlutterSdkPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import sdk.SdkContext;
import stubserver.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.function.Predicate;

/**
 * Runs the plug-in as the Flutter host would, beside a stubs/ server on a free port that serves a
 * copy of stubs/server/data; every SDK singleton starts afresh for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PluginTestBase {
    public static final String API = "com.solar.engine.sdk/api";
    public static final String REMOTE_CONFIG = "com.solar.engine.sdk/remoteconfig";
    public static final Object NOT_IMPLEMENTED = "<not implemented>";
    private static final Object PENDING = new Object();

    protected StubServer server;
    protected Path data;
    protected BinaryMessenger messenger;
    protected final List<MethodCall> toDart = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void startHost() throws Exception {
        resetSdk();
        data = Files.createTempDirectory("stubdata");
        try (var files = Files.list(Path.of("stubs/server/data"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, data.resolve(file.getFileName()));
            }
        }
        server = StubServer.start(0, data);
        pointSdkAt("http://localhost:" + server.port() + "/");
        setWifi(true);
        messenger = new BinaryMessenger();
        messenger.setListener((channel, call) -> toDart.add(call));
        new SeFlutterSdkPlugin().onAttachedToEngine(
                new FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger));
    }

    @After
    public void stopHost() {
        server.stop();
    }

    /**
     * Forgets every SDK singleton once the old ones' threads (events, sending, the start-up
     * requests) have finished their queued work.
     */
    public static void resetSdk() throws Exception {
        String[] singletons = {"app.core.EventCenter", "app.core.EventSender", "app.core.EventStore", "ua.SdkCore", "sdk.SdkContext"};
        for (String name : singletons) {
            Object old = singleton(name).get(null);
            for (Field f : old == null ? new Field[0] : old.getClass().getDeclaredFields()) {
                if (ExecutorService.class.isAssignableFrom(f.getType())) {
                    f.setAccessible(true);
                    ExecutorService executor = (ExecutorService) f.get(old);
                    executor.shutdown();
                    executor.awaitTermination(10, java.util.concurrent.TimeUnit.SECONDS);
                }
            }
        }
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("SE_INIT")) {
                thread.join(10000);
            }
        }
        for (String name : singletons) {
            singleton(name).set(null, null);
        }
        PrefsStore.instance = null;
        PrefsStore.prefs = null;
        PrefsStore.stringCache.clear();
    }

    private static Field singleton(String className) throws Exception {
        Field field = Class.forName(className).getDeclaredField("instance");
        field.setAccessible(true);
        return field;
    }

    /** The app restarts: the SDK starts afresh, its preferences and stored events stay. */
    protected void restart() throws Exception {
        resetSdk();
        pointSdkAt("http://localhost:" + server.port() + "/");
        new SeFlutterSdkPlugin().onAttachedToEngine(
                new FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger));
    }

    public static void pointSdkAt(String base) {
        SdkSettings settings = SdkContext.getInstance().getSettings();
        settings.receiverDomain = base;
        settings.ruleDomain = base;
        settings.receiverSdkLogDomain = base;
        settings.settingDomain = base;
    }

    /** Wi-Fi, or no network at all. */
    public static void setWifi(boolean connected) {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(connected
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true)
                : null);
    }

    /** Sends a call on the plug-in's channel and answers its reply (NOT_IMPLEMENTED for notImplemented). */
    protected Object call(String method, Object arguments) {
        return call(API, method, arguments);
    }

    /** Sends a call the way Dart would and lets the main looper run until it is answered (10 s at most). */
    protected Object call(String channel, String method, Object arguments) {
        Object[] reply = {PENDING};
        messenger.send(channel, new MethodCall(method, arguments), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                reply[0] = result;
            }

            @Override
            public void notImplemented() {
                reply[0] = NOT_IMPLEMENTED;
            }
        });
        await(() -> reply[0] != PENDING);
        if (reply[0] == PENDING) {
            throw new AssertionError(method + " was not answered");
        }
        return reply[0];
    }

    protected void initialize(Map<String, Object> config) {
        call("initialize", map("appkey", "test-key", "flutterVersion", "2.0.0", "config", config));
    }

    /** Sends the stored events now, and waits for one event named name to reach the server. */
    protected JSONObject awaitEvent(String name) {
        List<JSONObject> events = awaitEvents(e -> name.equals(e.optString("_event_name")), 1);
        if (events.isEmpty()) {
            throw new AssertionError("no " + name + " reached the server: " + server.events());
        }
        return events.get(0);
    }

    /** Sends the stored events now, and waits (10 s at most) for count events matching the filter. */
    protected List<JSONObject> awaitEvents(Predicate<JSONObject> filter, int count) {
        call("reportEventImmediately", null);
        List<JSONObject> found = new ArrayList<>();
        await(() -> {
            found.clear();
            for (String text : server.events()) {
                JSONObject event = parse(text);
                if (filter.test(event)) {
                    found.add(event);
                }
            }
            return found.size() >= count;
        });
        return found;
    }

    /** Runs the main looper until the condition holds, 10 s at most. */
    public static void await(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static JSONObject parse(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
