/*
 * Answers Flutter method calls on the "com.solar.engine.sdk/remoteconfig" channel with remote
 * config values. attach must be called with a binding before any call arrives. Each call is
 * checked and then passed to RemoteConfigService: fetchRemoteConfig by key,
 * fetchRemoteConfigWithDefault by key with a fallback, and fetchAllRemoteConfig through a reserved
 * key with an optional map of defaults. Every answer, whether it comes at once or from a service
 * callback, goes through reply. reply posts the answer to the main thread and turns org.json
 * values into text.
 */
package flutter.plugin;

import android.os.Handler;
import android.os.Looper;

import api.ResultCallback;
import api.TypedResultCallback;
import app.remoteconfig.RemoteConfigService;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * Answers the "com.solar.engine.sdk/remoteconfig" channel with remote config values.
 */
public class RemoteConfigHelper implements MethodChannel.MethodCallHandler {

    /**
     * One service per helper, reused by every call on the channel.
     */
    private final RemoteConfigService service = new RemoteConfigService();

    public void attach(FlutterPlugin.FlutterPluginBinding binding) {
        if (binding == null || binding.getBinaryMessenger() == null) {
            return;
        }
        // When the binding or its messenger is null, no handler is registered and calls on the
        // channel go unanswered.
        new MethodChannel(binding.getBinaryMessenger(), "com.solar.engine.sdk/remoteconfig").setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(MethodCall call, final MethodChannel.Result result) {
        switch (call.method) {
            case "fetchRemoteConfig": {
                // Argument: the key
                String key = call.arguments instanceof String ? (String) call.arguments : null;
                if (key == null || key.isEmpty()) {
                    // The service never answers an empty key
                    reply(result, null);
                    return;
                }
                // The untyped callback passes the service's value straight to reply.
                service.fetchAsync(key, new ResultCallback() {
                    @Override
                    public void onResult(Object value) {
                        reply(result, value);
                    }
                });
                break;
            }
            case "fetchRemoteConfigWithDefault": {
                // Arguments: {"key": String, "defaultValue": any}
                Object key = call.argument("key");
                Object defaultValue = call.argument("defaultValue");
                // A missing, non-String or empty key gives back the caller's default unchanged.
                if (!(key instanceof String) || ((String) key).isEmpty()) {
                    reply(result, defaultValue);
                    return;
                }
                service.fetchTypedAsync((String) key, defaultValue, replyTo(result));
                break;
            }
            case "fetchAllRemoteConfig": {
                // Arguments: an optional map of default values
                Object defaults = call.arguments instanceof Map ? call.arguments : null;
                // Fetch-all uses the typed fetch with this reserved key, with the defaults map
                // standing as the default value.
                service.fetchTypedAsync("se_param_key_fetch_all", defaults, replyTo(result));
                break;
            }
            default:
                // Any other method name is reported as not implemented.
                result.notImplemented();
                break;
        }
    }

    /**
     * Wraps the channel result so that a typed service answer goes through reply.
     */
    private TypedResultCallback<Object> replyTo(final MethodChannel.Result result) {
        return new TypedResultCallback<Object>() {
            @Override
            public void onResult(Object value) {
                reply(result, value);
            }
        };
    }

    // Answers on the main thread; JSON values go as their JSON text
    private void reply(final MethodChannel.Result result, Object value) {
        // A JSONObject or JSONArray goes as its text, so {"a":1} arrives as the string {"a":1};
        // any other value goes unchanged.
        final Object out = value instanceof JSONObject || value instanceof JSONArray ? value.toString() : value;
        // The Flutter result must be answered on the platform's main thread, so the answer is
        // posted there from whatever thread the service called back on.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // JSONObject.NULL, the org.json null marker, is answered as a plain null.
                result.success(out == JSONObject.NULL ? null : out);
            }
        });
    }
}
