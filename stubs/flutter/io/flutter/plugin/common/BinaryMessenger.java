// Stand-in for the Flutter engine's messenger: routes a call sent on a channel name to the handler
// set on that channel, and hands what the plug-in sends back with invokeMethod to whoever listens
// (the example, a test) in place of the Dart side.
package io.flutter.plugin.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BinaryMessenger {

    /** Receives what the plug-in sends to Dart on a channel. */
    public interface Listener {
        void onInvoke(String channel, MethodCall call);
    }

    private final Map<String, MethodChannel.MethodCallHandler> handlers = new ConcurrentHashMap<>();
    private volatile Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Sends a call the way Dart would; a channel without a handler answers notImplemented. */
    public void send(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
            return;
        }
        handler.onMethodCall(call, result);
    }

    void setHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    void deliver(String channel, MethodCall call) {
        Listener l = listener;
        if (l != null) {
            l.onInvoke(channel, call);
        }
    }
}
