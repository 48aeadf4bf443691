package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import flutter.plugin.SeFlutterSdkPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Does the Flutter host's part under Robolectric: attaches the plug-in to a binding, runs an
 * activity for the app, sends each call of a JSON-lines file the way Dart would
 * ({"method": ..., "arguments": ..., "channel": ... (optional), "waitMs": ... (optional, how long
 * the main looper runs after the call, 500 by default)}), prints each reply and each call the
 * plug-in makes back to Dart, and stops the activity at the end.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    static final String API_CHANNEL = "com.solar.engine.sdk/api";

    /**
     * Passes the calls file path through a system property, since JUnit builds the test class
     * itself and run() takes no arguments; args[0] must be given. The exit code is 0 only when the
     * test passed.
     */
    public static void main(String[] args) {
        System.setProperty("example.calls", args[0]);
        org.junit.runner.Result result = JUnitCore.runClasses(HostExample.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        BinaryMessenger messenger = new BinaryMessenger();
        // Every call the plug-in makes to Dart, on any channel, is printed and left unanswered.
        messenger.setListener((channel, call) -> System.out.println("to Dart: " + call.method + " " + call.arguments));
        new SeFlutterSdkPlugin().onAttachedToEngine(
                new FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger));
        // The device is on Wi-Fi (Robolectric's default network is a 2G one).
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        // setup() takes the activity through create, start and resume before the first call is
        // sent.
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        // Calls go out in file order, one per non-blank line. A line without "method" throws and
        // fails the test.
        for (String line : Files.readAllLines(Path.of(System.getProperty("example.calls")))) {
            if (line.isBlank()) {
                continue;
            }
            JSONObject json = new JSONObject(line);
            String method = json.getString("method");
            MethodChannel.Result reply = new MethodChannel.Result() {
                @Override
                public void success(Object value) {
                    System.out.println("reply " + method + ": " + value);
                }

                @Override
                public void notImplemented() {
                    System.out.println("reply " + method + ": not implemented");
                }
            };
            // Without a "channel" key, the call goes to the API channel.
            messenger.send(json.optString("channel", API_CHANNEL), new MethodCall(method, toDart(json.opt("arguments"))), reply);
            // Runs posted main-thread work, so replies and calls to Dart print before the next
            // line is sent.
            runMainLooper(json.optLong("waitMs", 500));
        }
        // Pausing and stopping the activity, then running the looper for two seconds, lets work
        // triggered by the app leaving the foreground run and print.
        activity.pause().stop();
        runMainLooper(2000);
    }

    /** JSON objects as maps, lists as lists, whole numbers as Integer when they fit. */
    static Object toDart(Object value) {
        if (value instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toDart(((JSONObject) value).opt(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                list.add(toDart(((JSONArray) value).opt(i)));
            }
            return list;
        }
        // A Long that fits in an int becomes an Integer, matching how Flutter's standard codec
        // delivers small ints. For example, 42 becomes Integer 42, while 3000000000 stays a Long.
        if (value instanceof Long && (Long) value == ((Long) value).intValue()) {
            return ((Long) value).intValue();
        }
        // JSONObject.NULL becomes a plain null. Any other value passes through unchanged.
        return value == JSONObject.NULL ? null : value;
    }

    /**
     * Idles the main looper every 20 ms until millis have passed. The do-while idles at least
     * once, even for 0.
     */
    static void runMainLooper(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }
}
