/*
 * Bridges a Flutter method channel to the SdkCore analytics singleton on Android. Attaching to the
 * engine stores the binding and the application context, then registers this object on the
 * "com.solar.engine.sdk/api" channel. onMethodCall routes each call by name to one handler. The
 * handler unpacks the Dart arguments (maps, strings, ints, booleans), turns them into JSON objects
 * or SDK event objects, calls SdkCore and answers through the Result. Handlers pass the shared
 * context field to SdkCore, so calls made after detaching hand it null. The initialize handlers
 * also register attribution callbacks that hop to the main looper and push the outcome back to
 * Dart through the same channel field; detaching sets that field to null, so late results are
 * dropped. Many handlers return without answering the Result when their arguments are null, which
 * leaves the Dart future pending.
 */
package flutter.plugin;

import ab.AdClickEvent;
import ab.AdClickReport;
import ab.AdImpressionEvent;
import ab.AppAttributionEvent;
import ab.AppCustomEvent;
import ab.AppLoginEvent;
import ab.AppOrderEvent;
import ab.AppPurchaseEvent;
import ab.AppRegisterEvent;
import ab.AttributionEvent;
import ab.CustomEvent;
import ab.CustomEventBase;
import ab.DeepLinkResult;
import ab.ImpressionEvent;
import ab.LoginEvent;
import ab.OrderEvent;
import ab.PresetEventType;
import ab.PurchaseEvent;
import ab.RegisterEvent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

import tracker.event.DeleteType;
import tracker.event.EventType;
import tracker.event.TrackEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.AttributionCallback;
import ua.DeepLinkCallback;
import ua.InitCallback;
import ua.PluginInfo;
import ua.SdkConfig;
import ua.SdkCore;

import xa.RemoteConfig;

/**
 * Acts as both the engine plugin and the channel's call handler, so one instance owns the channel
 * it listens on and the channel it calls back through. Its three public fields are the only state
 * shared between the handlers and the asynchronous callbacks.
 */
public class SeFlutterSdkPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    /**
     * Application context taken from the binding on attach and set to null on detach. Every
     * SdkCore call that takes a Context receives this field as it stands at call time.
     */
    public Context context;
    /**
     * Created on attach. Incoming calls arrive through it, and the attribution callbacks read it
     * again when their posted Runnable runs, so setting it to null on detach is what makes those
     * callbacks skip sending.
     */
    public MethodChannel channel;
    /**
     * Engine binding kept after attach so that enabling remote config during initialize can hand
     * it to RemoteConfigHelper; detach does not clear it.
     */
    public FlutterPlugin.FlutterPluginBinding binding;

    /**
     * Sets up the shared fields first and registers the handler last, so no call can arrive while
     * context is still unset.
     */
    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        this.binding = binding;
        context = binding.getApplicationContext();

        // The channel name has to match the one the Dart side opens; calls made on any other name
        // never reach this handler.
        channel = new MethodChannel(binding.getBinaryMessenger(), "com.solar.engine.sdk/api");
        // From here on, onMethodCall receives every call made on this channel.
        channel.setMethodCallHandler(this);
    }

    /**
     * Undoes the attach steps, but leaves the binding field in place.
     */
    @Override
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        // Any handler that still runs after this point passes a null context to SdkCore.
        context = null;
        if (channel != null) {
            // Unregisters this handler so the engine delivers no further calls; the null check
            // covers a detach without a matching attach.
            channel.setMethodCallHandler(null);
        }
        // Attribution Runnables that were already posted check this field when they run, so they
        // now skip their invokeMethod.
        channel = null;
    }

    /**
     * Routes each call by its exact method name to one handler; the handler answers the Result,
     * not this switch. Several Dart names differ from the handler names, for example
     * "trackAppImpress" goes to handleTrackAppImpression and "setVisitorID" to handleSetVisitorId,
     * so renaming either side breaks the link silently until the default branch fires.
     */
    @SuppressLint("LongLogTag")
    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        switch (call.method) {
            case "initialize":
                handleInitialize(call, result);
                break;
            case "initializeWithCallBack":
                handleInitializeWithCallBack(call, result);
                break;
            case "trackAdClick":
                handleTrackAdClick(call, result);
                break;
            case "trackAppImpress":
                handleTrackAppImpression(call, result);
                break;
            case "trackAppAttr":
                handleTrackAppAttr(call, result);
                break;
            case "trackAppLogin":
                handleTrackAppLogin(call, result);
                break;
            case "trackAppRegister":
                handleTrackAppRegister(call, result);
                break;
            case "trackAppOrder":
                handleTrackAppOrder(call, result);
                break;
            case "trackAppPurchase":
                handleTrackAppPurchase(call, result);
                break;
            case "trackCustomEvent":
                handleTrackCustomEvent(call, result);
                break;
            case "trackCustomEventWithPreEventData":
                handleTrackCustomEventWithPreEventData(call, result);
                break;
            case "trackFirstEvent":
                handleTrackFirstEvent(call, result);
                break;
            case "trackTimerEvent":
                handleTrackTimerEvent(call, result);
                break;
            case "setChannel":
                handleSetChannel(call, result);
                break;
            case "setVisitorID":
                handleSetVisitorId(call, result);
                break;
            case "setSuperProperties":
                handleSetSuperProperties(call, result);
                break;
            case "unsetSuperProperty":
                handleUnsetSuperProperty(call, result);
                break;
            case "clearSuperProperties":
                handleClearSuperProperties(call, result);
                break;
            case "setPresetEventProperties":
                handleSetPresetEventProperties(call, result);
                break;
            case "createTimerEvent":
                handleCreateTimerEvent(call, result);
                break;
            case "deeplinkParseURLWithCallBack":
                handleDeeplinkParseUrl(call, result);
                break;
            case "userInit":
                handleUserInit(call, result);
                break;
            case "userUpdate":
                handleUserUpdate(call, result);
                break;
            case "userAdd":
                handleUserAdd(call, result);
                break;
            case "userAppend":
                handleUserAppend(call, result);
                break;
            case "userUnset":
                handleUserUnset(call, result);
                break;
            case "userDelete":
                handleUserDelete(call, result);
                break;
            case "preInitialize":
                handlePreInitialize(call, result);
                break;
            case "login":
                handleLogin(call, result);
                break;
            case "logout":
                handleLogout(call, result);
                break;
            case "getDistinctId":
                handleGetDistinctId(call, result);
                break;
            case "getVisitorID":
                handleGetVisitorId(call, result);
                break;
            case "getAccountID":
                handleGetAccountId(call, result);
                break;
            case "getAttribution":
                handleGetAttribution(call, result);
                break;
            case "getPresetProperties":
                handleGetPresetProperties(call, result);
                break;
            case "setGDPRArea":
                handleSetGdprArea(call, result);
                break;
            case "reportEventImmediately":
                handleReportEventImmediately(call, result);
                break;
            case "handleDeepLinkUrl":
                handleDeepLinkUrl(call, result);
                break;
            default:
                // Unknown names are logged and answered with notImplemented, which the Dart side
                // receives as a MissingPluginException.
                Log.e("SELog_Flutter.SeFlutterSdkPlugin", "Not implemented method: " + call.method);
                result.notImplemented();
                break;
        }
    }

    /**
     * Sets one super property per map entry and picks the typed SdkCore setter by the value's
     * runtime class. The standard Flutter codec delivers a Dart int as Integer when it fits in 32
     * bits and as Long otherwise, so {"level": 5} reaches setSuperPropertyInt while {"big":
     * 5000000000} reaches setSuperPropertyLong. A Dart double arrives as Double. Values of any
     * other class, including null, match no branch and are skipped without error.
     */
    public final void handleSetSuperProperties(MethodCall call, MethodChannel.Result result) {
        if (call == null) {
            return;
        }
        // The unchecked cast accepts any Map; a non-map argument throws ClassCastException here,
        // outside both try blocks, and nothing is answered.
        Map<String, Object> map = (Map<String, Object>) call.arguments;
        // A null map returns without answering the Result.
        if (map == null) {
            return;
        }
        try {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                if (entry == null) {
                    continue;
                }
                // Failures are caught per entry, so an exception while handling one key only skips
                // that key and the loop moves on to the next entry.
                try {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    // TextUtils.isEmpty treats null and "" alike, so both kinds of key are
                    // skipped.
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }

                    // The type tests are separate ifs rather than else-ifs, but the classes are
                    // disjoint, so at most one setter runs per entry.
                    if (value instanceof Integer) {
                        // Each typed setter also receives the shared context field, so these calls
                        // depend on the plugin being attached.
                        SdkCore.getInstance().setSuperPropertyInt(context, key, (int) value);
                    }
                    if (value instanceof Long) {
                        SdkCore.getInstance().setSuperPropertyLong(context, key, (long) value);
                    }
                    if (value instanceof Float) {
                        SdkCore.getInstance().setSuperPropertyFloat(context, key, (float) value);
                    }
                    if (value instanceof Double) {
                        SdkCore.getInstance().setSuperPropertyDouble(context, key, (double) value);
                    }
                    if (value instanceof Boolean) {
                        SdkCore.getInstance().setSuperPropertyBoolean(context, key, (boolean) value);
                    }
                    if (value instanceof String) {
                        SdkCore.getInstance().setSuperPropertyString(context, key, (String) value);
                    }
                    //map
                    if (value instanceof Map) {
                        // A nested map is turned into JSON text and then parsed as JSON. If it
                        // is not accepted as an object, the same text is tried as an array. If
                        // both parses fail, the key is left unset.
                        Map<String, Object> tmpmap = (Map<String, Object>) value;

                        if (tmpmap != null) {
                            // JSONObject(Map) wraps nested maps and lists as well, so the text
                            // carries the whole nested structure, for example {"a":{"b":1}}.
                            String jsonstring = new JSONObject(tmpmap).toString();
                            if (jsonstring != null) {
                                try {
                                    // Parsing the text yields a new JSONObject built from the
                                    // serialized form rather than the wrapper made from the map.
                                    JSONObject obj = new JSONObject(jsonstring);
                                    SdkCore.getInstance().setSuperPropertyObject(context, key, obj);
                                } catch (JSONException nobj) {
                                    try {
                                        JSONArray jarray = new JSONArray(jsonstring);
                                        SdkCore.getInstance().setSuperPropertyArray(context, key, jarray);
                                    } catch (JSONException narray) {

                                    }
                                }
                            }
                        }
                    }

                    //list
                    if (value instanceof List) {
                        // The element type is not checked; the list is wrapped as it is, whatever
                        // its items are.
                        List<String> list = (List<String>) value;
                        // An empty list is skipped, so it neither sets the key nor clears an
                        // earlier value.
                        if (list != null && list.size() > 0) {
                            JSONArray tmparray = new JSONArray(list);
                            SdkCore.getInstance().setSuperPropertyArray(context, key, tmparray);
                        }
                    }
                } catch (Exception ex) {
                }
            }//end for
        } catch (Exception e) {
            // Exceptions that escape the per-entry try, such as ones from the iteration itself,
            // are rethrown unchecked, and the Result is then not answered.
            throw new RuntimeException(e);
        }
        // Success is sent once, after the whole map has been walked, no matter how many entries
        // were skipped.
        if (result != null) {
            result.success(null);
        }
    }

    /**
     * Removes one super property named by a string argument. A null or empty name is ignored but
     * still answered with success.
     */
    public final void handleUnsetSuperProperty(MethodCall call, MethodChannel.Result result) {
        if (call == null) {
            return;
        }
        // A non-string argument fails this cast with ClassCastException before any reply.
        String key = (String) call.arguments;
        if (!TextUtils.isEmpty(key)) {
            SdkCore.getInstance().unsetSuperProperty(context, key);
        }
        if (result != null) {
            result.success(null);
        }
    }

    /**
     * Ignores the call's arguments, clears every super property through SdkCore using the shared
     * context, then answers success.
     */
    public final void handleClearSuperProperties(MethodCall call, MethodChannel.Result result) {
        SdkCore.getInstance().clearSuperProperties(context);
        if (result != null) {
            result.success(null);
        }
    }

    /**
     * Forwards a non-empty string argument to SdkCore.setChannel and answers success whether or
     * not anything was forwarded.
     */
    public final void handleSetChannel(MethodCall call, MethodChannel.Result result) {
        if (call == null) {
            return;
        }
        // This local String shadows the MethodChannel field of the same name inside this method
        // only; the field is neither read nor changed here.
        String channel = (String) call.arguments;
        if (!TextUtils.isEmpty(channel)) {
            SdkCore.getInstance().setChannel(channel);
        }
        if (result != null) {
            result.success(null);
        }
    }

    /**
     * Tracks a timer event from the JSON text that handleCreateTimerEvent returned to Dart
     * earlier. The text needs a non-empty "_customEventName" and a "_ts" start time;
     * "_customProperties" is optional. Every failure inside the try, including bad JSON or a bad
     * timestamp, is swallowed, and success is answered either way.
     */
    public final void handleTrackTimerEvent(MethodCall call, MethodChannel.Result result) {
        if (call == null) {
            return;
        }
        String timerparams = (String) call.arguments;
        if (!TextUtils.isEmpty(timerparams)) {
            try {
                JSONObject jobj = new JSONObject(timerparams);
                String eventname = jobj.optString("_customEventName");
                if (!TextUtils.isEmpty(eventname)) {
                    // optString turns a numeric value into its text, so both "_ts":12345 and
                    // "_ts":"12345" give 12345L. A missing key yields "", which makes parseLong
                    // throw, and the event is then dropped silently.
                    long start_time = Long.parseLong(jobj.optString("_ts"));
                    // optJSONObject returns null when the key is missing or its value is not an
                    // object, and the event is then built with null properties.
                    JSONObject properties = jobj.optJSONObject("_customProperties");
                    TrackEvent te = new TrackEvent(EventType.TRACK_EVENT_TYPE_TIMER_EVENT, eventname, null, null, properties);
                    // The start time parsed from "_ts" is set on the event before it is handed to
                    // SdkCore.
                    te.setStartTime(start_time);
                    SdkCore.getInstance().trackTimerEvent(te);
                }
            } catch (Exception ex) {
            }
        }
        if (result != null) {
            result.success(null);
        }
    }

    /**
     * Echoes the argument map back to Dart as its JSON text, without touching the SDK. The Dart
     * side holds that text and later sends it to trackTimerEvent.
     */
    public final void handleCreateTimerEvent(MethodCall call, MethodChannel.Result result) {
        if (call == null) {
            return;
        }
        // A null argument map returns without answering, so the Dart future never completes.
        Map<String, Object> param = (Map<String, Object>) call.arguments;
        if (param == null) {
            return;
        }
        if (result != null) {
            // Because the whole map becomes text, any nested map in it stays nested JSON, which
            // handleTrackTimerEvent later reads back with optJSONObject.
            result.success(new JSONObject(param).toString());
        }
    }

    /**
     * Sets the visitor ID from a non-empty string argument; empty or null strings are ignored, and
     * success is answered in both cases.
     */
    public final void handleSetVisitorId(MethodCall call, MethodChannel.Result result) {
        if (call == null) {
            return;
        }
        String visitorId = (String) call.arguments;
        if (!TextUtils.isEmpty(visitorId)) {
            SdkCore.getInstance().setVisitorId(visitorId);
        }
        if (result != null) {
            result.success(null);
        }
    }

    /**
     * Passes a non-empty deep link string to SdkCore as a Uri. Uri.parse does not validate the
     * text, so any non-empty string is forwarded as it is.
     */
    public final void handleDeepLinkUrl(MethodCall call, MethodChannel.Result result) {
        if (call == null) {
            return;
        }
        String url = (String) call.arguments;
        if (!TextUtils.isEmpty(url)) {
            SdkCore.getInstance().deepLinkUrl(Uri.parse(url));
        }
        if (result != null) {
            result.success(null);
        }
    }

    /**
     * Asks SdkCore to parse a deep link and answers only when the callback fires, so the Dart
     * future stays open until then. The call's arguments are not read. The reply has the shape
     * {"code": code, "data": {"_sedp_link": ..., "_turl_id": ..., "_se_from": ..., "customParams":
     * ...}}, and data is an empty map when the callback gives a null result.
     */
    public final void handleDeeplinkParseUrl(MethodCall call, MethodChannel.Result result) {
        if (call == null) {
            return;
        }
        // The anonymous callback captures result, so the reply is sent from whatever thread
        // SdkCore uses to call onDeepLinkParsed.
        SdkCore.getInstance().deeplinkParseUrl(new DeepLinkCallback() {
            @Override
            public void onDeepLinkParsed(int code, DeepLinkResult deepLinkResult) {
                if (result != null) {
                    Map<String, Object> data = new HashMap<>();
                    if (deepLinkResult != null) {
                        data.put("_sedp_link", deepLinkResult.sedpLink);
                        data.put("_turl_id", deepLinkResult.turlId);
                        data.put("_se_from", deepLinkResult.seFrom);
                        data.put("customParams", deepLinkResult.customParams);
                    }
                    // The outer map holds both keys in every case, so Dart can read "code" even
                    // when parsing produced no data.
                    Map<String, Object> reply = new HashMap<>();
                    reply.put("code", code);
                    reply.put("data", data);

                    result.success(reply);
                }
            }
        });
    }

    /**
     * Calls SdkCore.reportEventImmediately with no arguments and answers success once that call
     * returns.
     */
    public final void handleReportEventImmediately(MethodCall call, MethodChannel.Result result) {
        if (call == null) {
            return;
        }
        SdkCore.getInstance().reportEventImmediately();
        if (result != null) {
            result.success(null);
        }
    }

    /**
     * Converts the argument map to a JSONObject and passes it to SdkCore.userAdd. A null map
     * returns unanswered; any exception from the conversion or from the SDK is swallowed, and
     * success is still answered.
     */
    public final void handleUserAdd(MethodCall call, MethodChannel.Result result) {
        if (call == null) {
            return;
        }
        Map<String, Object> param = (Map<String, Object>) call.arguments;
        if (param == null) {
            return;
        }
        try {
            // JSONObject(Map) wraps nested values too, so {"score": 10, "tags": ["a"]} reaches the
            // SDK as nested JSON.
            JSONObject jobject = new JSONObject(param);
            SdkCore.getInstance().userAdd(jobject);
        } catch (Exception ex) {
        }
        if (result != null) {
            result.success(null);
        }
    }

    /**
     * Same shape as handleUserAdd, passing the JSONObject to SdkCore.userAppend instead.
     */
    public final void handleUserAppend(MethodCall call, MethodChannel.Result result) {
        if (call == null) {
            return;
        }
        Map<String, Object> param = (Map<String, Object>) call.arguments;

        if (param == null) {
            return;
        }
        try {
            JSONObject jobject = new JSONObject(param);
            SdkCore.getInstance().userAppend(jobject);
        } catch (Exception ex) {
        }
        if (result != null) {
            result.success(null);
        }
    }

    /**
     * Maps an integer argument to a delete type: 0 deletes by account ID and 1 deletes by visitor
     * ID. Any other number does nothing but is still answered with success.
     */
    public final void handleUserDelete(MethodCall call, MethodChannel.Result result) {
        if (call == null) {
            return;
        }
        // Unboxing requires an Integer; a null argument throws NullPointerException and a
        // non-integer throws ClassCastException, both before any reply.
        int deleteType = (int) call.arguments;
        if (deleteType == 0) {
            SdkCore.getInstance().userDelete(DeleteType.DELETE_BY_ACCOUNTID);
        } else if (deleteType == 1) {
            SdkCore.getInstance().userDelete(DeleteType.DELETE_BY_VISITORID);
        }
        if (result != null) {
            result.success(null);
        }
    }

    /**
     * Same shape as handleUserAdd, passing the JSONObject to SdkCore.userInit instead.
     */
    public final void handleUserInit(MethodCall call, MethodChannel.Result result) {
        if (call == null) {
            return;
        }
        Map<String, Object> param = (Map<String, Object>) call.arguments;
        if (param == null) {
            return;
        }
        try {
            JSONObject jobject = new JSONObject(param);
            SdkCore.getInstance().userInit(jobject);
        } catch (Exception ex) {
        }
        if (result != null) {
            result.success(null);
        }
    }

    /**
     * Unsets the user properties named in a list argument, for example ["vip", "age"]. A null or
     * empty list returns without answering the Result.
     */
    public final void handleUserUnset(MethodCall call, MethodChannel.Result result) {
        if (call == null) {
            return;
        }
        List<Object> params = (List<Object>) call.arguments;
        if (params == null || params.size() == 0) {
            return;
        }

        try {
            // toArray into a String[] throws ArrayStoreException if any item is not a String; the
            // catch then skips the whole unset, though success is still answered.
            String[] array = params.toArray(new String[0]);
            if (array != null && array.length > 0) {
                SdkCore.getInstance().userUnset(array);
            }
        } catch (Exception ex) {
        }

        if (result != null) {
            result.success(null);
        }
    }

    /**
     * Same shape as handleUserAdd, passing the JSONObject to SdkCore.userUpdate instead.
     */
    public final void handleUserUpdate(MethodCall call, MethodChannel.Result result) {
        if (call == null) {
            return;
        }
        Map<String, Object> param = (Map<String, Object>) call.arguments;
        if (param == null) {
            return;
        }
        try {
            JSONObject jobject = new JSONObject(param);
            SdkCore.getInstance().userUpdate(jobject);
        } catch (Exception ex) {
        }
        if (result != null) {
            result.success(null);
        }
    }

    /**
     * Reads the optional "appkey" argument, defaulting to an empty string, and passes it with the
     * shared context to SdkCore.preInitialize before answering success.
     */
    public final void handlePreInitialize(MethodCall call, MethodChannel.Result result) {
        if (call == null) {
            return;
        }
        //参数在这里读取
        String appkey = "";
        if (call.hasArgument("appkey")) {
            // A key that is present with a null value replaces the empty-string default with null.
            appkey = call.argument("appkey");
        }
        // preInitialize receives the context field as it is now, which is null once the plugin has
        // detached.
        SdkCore.getInstance().preInitialize(context, appkey);
        if (result != null) {
            result.success(null);
        }
    }

    /**
     * Builds an SdkConfig from the "config" map, registers attribution callbacks, registers plugin
     * info as super properties and initializes SdkCore. Flags in the map arrive as the strings
     * "true" or "false"; Boolean.parseBoolean accepts "true" in any letter case and turns every
     * other string, and null, into false. The Result is answered right after the SDK call returns,
     * without waiting for attribution.
     */
    public final void handleInitialize(MethodCall call, MethodChannel.Result result) {
        if (call == null) {
            return;
        }
        //参数在这里读取
        String appkey = "";
        // Absent keys keep the empty-string defaults; a key present with a null value sets the
        // variable to null instead.
        if (call.hasArgument("appkey")) {
            appkey = call.argument("appkey");
        }

        String flutterVersion = "";
        if (call.hasArgument("flutterVersion")) {
            flutterVersion = call.argument("flutterVersion");
        }

        String userId = "";
        // An empty or absent userId later selects the plain initialize path instead of
        // initializeWithUserId.
        if (call.hasArgument("userId")) {
            userId = call.argument("userId");
        }

        SdkConfig.Builder builder = new SdkConfig.Builder();
        // Without a "config" map the builder is built with only its own defaults.
        if (call.hasArgument("config")) {
            // The value must be a map; anything else fails with ClassCastException at this
            // assignment.
            Map<String, Object> sdkConfig = call.argument("config");
            if (sdkConfig != null) {
                //例如：isDebugModel                                String-> boolean
                if (sdkConfig.containsKey("isDebugModel")) {
                    // Each flag value is cast to String before the try, so the Dart side has to
                    // send strings; a real Dart bool here throws ClassCastException out of the
                    // handler.
                    String strValue = (String) sdkConfig.get("isDebugModel");
                    boolean value = false;
                    try {
                        value = Boolean.parseBoolean(strValue);
                    } catch (Exception ex) {
                    }
                    // The setter runs whenever the key exists, so "false" is applied explicitly
                    // rather than left at the builder's default.
                    builder.setDebugModel(value);
                }

                if (sdkConfig.containsKey("isGDPRArea")) {
                    String strValue = (String) sdkConfig.get("isGDPRArea");
                    boolean value = false;
                    try {
                        value = Boolean.parseBoolean(strValue);
                    } catch (Exception ex) {
                    }
                    builder.setGDPRArea(value);
                }

                if (sdkConfig.containsKey("isCoppaEnabled")) {
                    String strValue = (String) sdkConfig.get("isCoppaEnabled");
                    boolean value = false;
                    try {
                        value = Boolean.parseBoolean(strValue);
                    } catch (Exception ex) {
                    }
                    builder.setCoppaEnabled(value);
                }

                if (sdkConfig.containsKey("isKidsAppEnabled")) {
                    String strValue = (String) sdkConfig.get("isKidsAppEnabled");
                    boolean value = false;
                    try {
                        value = Boolean.parseBoolean(strValue);
                    } catch (Exception ex) {
                    }
                    builder.setKidsAppEnabled(value);
                }

                if (sdkConfig.containsKey("adPersonalizationEnabled")) {
                    String strValue = (String) sdkConfig.get("adPersonalizationEnabled");
                    // The true default is replaced by the parsed value, so a present key with null
                    // or any text other than "true" still gives false.
                    boolean value = true;
                    try {
                        value = Boolean.parseBoolean(strValue);
                    } catch (Exception ex) {
                    }
                    builder.setAdPersonalizationEnabled(value);
                }

                if (sdkConfig.containsKey("adUserDataEnabled")) {
                    String strValue = (String) sdkConfig.get("adUserDataEnabled");
                    // Same rule as adPersonalizationEnabled: only "true", in any letter case,
                    // keeps it enabled.
                    boolean value = true;
                    try {
                        value = Boolean.parseBoolean(strValue);
                    } catch (Exception ex) {
                    }
                    builder.setAdUserDataEnabled(value);
                }

                //logEnabled
                if (sdkConfig.containsKey("logEnabled")) {
                    String strValue = (String) sdkConfig.get("logEnabled");
                    boolean value = false;
                    try {
                        value = Boolean.parseBoolean(strValue);
                    } catch (Exception ex) {
                    }
                    // Logging is only ever switched on here; "false" leaves the builder's own
                    // setting untouched.
                    if (value) {
                        builder.enableLog();
                    }
                }

                //enable2GReporting
                if (sdkConfig.containsKey("enable2GReporting")) {
                    String strValue = (String) sdkConfig.get("enable2GReporting");
                    boolean value = false;
                    try {
                        value = Boolean.parseBoolean(strValue);
                    } catch (Exception ex) {
                    }
                    // Unlike logEnabled, both true and false are passed on to the builder.
                    builder.enable2GReporting(value);
                }

                //remote config
                if (sdkConfig.containsKey("remoteConfigData")) {
                    // One RemoteConfig is filled in below and given to the builder only if every
                    // step succeeds.
                    RemoteConfig remoteConfig = new RemoteConfig();
                    //解析
                    Map<String, Object> configMap = (Map<String, Object>)sdkConfig.get("remoteConfigData");
                    if (configMap != null) {
                        // A single try covers all remote-config steps, so the first failure skips
                        // everything after it, including setRemoteConfig.
                        try {
                            //enable:
                            if (configMap.containsKey("enable")) {
                                // The value must be text and is parsed with the same letter-case
                                // rule as the other flags.
                                String value = (String)configMap.get("enable");
                                boolean benable = Boolean.parseBoolean(value);
                                // The helper is attached with the stored binding here, before the
                                // config is built and before SdkCore is initialized.
                                if (benable) {
                                    //启用remote config，此时需要attach binding
                                    new RemoteConfigHelper().attach(binding);
                                }
                                remoteConfig.setEnable(benable);
                            }

                            //mergeType
                            if (configMap.containsKey("mergeType")) {
                                String value = (String)configMap.get("mergeType");
                                // parseInt throws on non-numeric text such as "x", which jumps to
                                // the catch and drops the whole remote config, although the helper
                                // attach above has already run. "0" selects WITH_USER, "1" selects
                                // WITH_CACHE, and any other number leaves the merge type unset.
                                int intValue = Integer.parseInt(value);
                                switch (intValue) {
                                    case 0:
                                        remoteConfig.setMergeType(RemoteConfig.MergeType.WITH_USER);
                                        break;
                                    case 1:
                                        remoteConfig.setMergeType(RemoteConfig.MergeType.WITH_CACHE);
                                        break;
                                    default:
                                        break;
                                }
                            }

                            //customIDProperties
                            if (configMap.containsKey("customIDProperties")) {
                                Map<String, Object> cuserProperties = (Map<String, Object>)configMap.get("customIDProperties");
                                if (cuserProperties != null) {
                                    // Each of the three custom ID maps is converted with
                                    // JSONObject(Map) and set only when its key is present with a
                                    // non-null map.
                                    JSONObject custom = new JSONObject(cuserProperties);
                                    remoteConfig.setCustomIdProperties(custom);
                                }
                            }

                            //customIDEventProperties
                            if (configMap.containsKey("customIDEventProperties")) {
                                Map<String, Object> cuprops = (Map<String, Object>)configMap.get("customIDEventProperties");
                                if (cuprops != null) {
                                    JSONObject custom = new JSONObject(cuprops);
                                    remoteConfig.setCustomIdEventProperties(custom);
                                }
                            }

                            //customIDUserProperties
                            if (configMap.containsKey("customIDUserProperties")) {
                                Map<String, Object> cuseprops = (Map<String, Object>)configMap.get("customIDUserProperties");
                                if (cuseprops != null) {
                                    JSONObject custom = new JSONObject(cuseprops);
                                    remoteConfig.setCustomIdUserProperties(custom);
                                }
                            }

                            // Reached only when none of the remote-config steps above threw.
                            builder.setRemoteConfig(remoteConfig);
                        } catch (Exception exc) {

                        }
                    }
                }
            }
        }
        SdkConfig config = builder.build();
        // Initialization runs only when build returns a config; the reply at the end of the method
        // is sent either way.
        if (config != null) {
            //invocation属性归因回调
            config.setAttributionCallback(new AttributionCallback() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    //保证回到消费线程
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The field is read when the Runnable runs, not when it is posted, so
                            // a detach in between makes it skip the send.
                            if (channel != null) {
                                try {
                                    if (jsonObject != null) {
                                        // The attribution data goes to Dart as JSON text under the
                                        // "result" key; a null object sends nothing at all.
                                        String api_result = jsonObject.toString();
                                        if (api_result != null) {
                                            Map<String, Object> params = new HashMap<>();
                                            params.put("result", api_result);
                                            channel.invokeMethod("se-on-attribute-success-received-data", params);
                                        }
                                    }
                                } catch (Exception e) {

                                }
                            }
                        }
                    });
                }

                @Override
                public void onFail(int code) {
                    // Failures make the same main-thread hop and send only the integer code, under
                    // "result", to a separate Dart method.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (channel != null) {
                                try {
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("result", code);
                                    channel.invokeMethod("se-on-attribute-fail-received-data", params);
                                } catch (Exception e) {

                                }
                            }
                        }
                    });
                }
            });
            // Plugin name "flutter" and the Dart-supplied version are registered with SdkCore as
            // super properties before initialization starts.
            PluginInfo pluginInfo = new PluginInfo();
            pluginInfo.setPluginName("flutter");
            // An absent "flutterVersion" key sends the empty-string default as the version.
            pluginInfo.setPluginVersion(flutterVersion);
            SdkCore.getInstance().setSuperProperties(pluginInfo);

            // A null or empty userId takes the plain initialize path; a value such as "u1" goes
            // through initializeWithUserId instead.
            if (TextUtils.isEmpty(userId)) {
                SdkCore.getInstance().initialize(context, appkey, config);
            } else {
                SdkCore.getInstance().initializeWithUserId(context, appkey, userId, config);
            }
        }
        // Answered immediately, so the Dart future completes before any attribution result can
        // arrive.
        if (result != null) {
            result.success(null);
        }
    }

    /**
     * Same config parsing and attribution wiring as handleInitialize, with three differences: no
     * "userId" is read, the ad personalization and ad user data keys are not read, and the Result
     * is answered from InitCallback with the SDK's integer code instead of right away. If build
     * returns null, the Result is never answered.
     */
    public final void handleInitializeWithCallBack(MethodCall call, MethodChannel.Result result) {
        if (call == null) {
            return;
        }
        //参数在这里读取
        String appkey = "";
        if (call.hasArgument("appkey")) {
            appkey = call.argument("appkey");
        }

        String flutterVersion = "";
        if (call.hasArgument("flutterVersion")) {
            flutterVersion = call.argument("flutterVersion");
        }

        // The builder is filled key for key as in handleInitialize, apart from the two ad consent
        // keys.
        SdkConfig.Builder builder = new SdkConfig.Builder();
        if (call.hasArgument("config")) {
            Map<String, Object> sdkConfig = call.argument("config");
            if (sdkConfig != null) {
                //例如：isDebugModel                                String-> boolean
                if (sdkConfig.containsKey("isDebugModel")) {
                    // Flag values must be strings here too, because the cast sits outside the try.
                    String strValue = (String) sdkConfig.get("isDebugModel");
                    boolean value = false;
                    try {
                        value = Boolean.parseBoolean(strValue);
                    } catch (Exception ex) {
                    }
                    builder.setDebugModel(value);
                }

                if (sdkConfig.containsKey("isGDPRArea")) {
                    String strValue = (String) sdkConfig.get("isGDPRArea");
                    boolean value = false;
                    try {
                        value = Boolean.parseBoolean(strValue);
                    } catch (Exception ex) {
                    }
                    builder.setGDPRArea(value);
                }

                if (sdkConfig.containsKey("isCoppaEnabled")) {
                    String strValue = (String) sdkConfig.get("isCoppaEnabled");
                    boolean value = false;
                    try {
                        value = Boolean.parseBoolean(strValue);
                    } catch (Exception ex) {
                    }
                    builder.setCoppaEnabled(value);
                }

                if (sdkConfig.containsKey("isKidsAppEnabled")) {
                    String strValue = (String) sdkConfig.get("isKidsAppEnabled");
                    boolean value = false;
                    try {
                        value = Boolean.parseBoolean(strValue);
                    } catch (Exception ex) {
                    }
                    builder.setKidsAppEnabled(value);
                }

                //logEnabled
                if (sdkConfig.containsKey("logEnabled")) {
                    // As in handleInitialize, only a true value touches the logging setting.
                    String strValue = (String) sdkConfig.get("logEnabled");
                    boolean value = false;
                    try {
                        value = Boolean.parseBoolean(strValue);
                    } catch (Exception ex) {
                    }
                    if (value) {
                        builder.enableLog();
                    }
                }

                //enable2GReporting
                if (sdkConfig.containsKey("enable2GReporting")) {
                    String strValue = (String) sdkConfig.get("enable2GReporting");
                    boolean value = false;
                    try {
                        value = Boolean.parseBoolean(strValue);
                    } catch (Exception ex) {
                    }
                    builder.enable2GReporting(value);
                }

                //remote config
                if (sdkConfig.containsKey("remoteConfigData")) {
                    // As in handleInitialize, any failure inside the following try drops the whole
                    // remote config.
                    RemoteConfig remoteConfig = new RemoteConfig();
                    //解析
                    Map<String, Object> configMap = (Map<String, Object>)sdkConfig.get("remoteConfigData");
                    if (configMap != null) {
                        try {
                            //enable:
                            if (configMap.containsKey("enable")) {
                                String value = (String)configMap.get("enable");
                                boolean benable = Boolean.parseBoolean(value);
                                // The helper is attached here, before initialization, exactly as
                                // in handleInitialize.
                                if (benable) {
                                    //启用remote config，此时需要attach binding
                                    new RemoteConfigHelper().attach(binding);
                                }
                                remoteConfig.setEnable(benable);
                            }

                            //mergeType
                            if (configMap.containsKey("mergeType")) {
                                String value = (String)configMap.get("mergeType");
                                // Same mapping as in handleInitialize: "0" gives WITH_USER, "1"
                                // gives WITH_CACHE, and non-numeric text drops the remote config.
                                int intValue = Integer.parseInt(value);
                                switch (intValue) {
                                    case 0:
                                        remoteConfig.setMergeType(RemoteConfig.MergeType.WITH_USER);
                                        break;
                                    case 1:
                                        remoteConfig.setMergeType(RemoteConfig.MergeType.WITH_CACHE);
                                        break;
                                    default:
                                        break;
                                }
                            }

                            //customIDProperties
                            if (configMap.containsKey("customIDProperties")) {
                                Map<String, Object> cuserProperties = (Map<String, Object>)configMap.get("customIDProperties");
                                if (cuserProperties != null) {
                                    JSONObject custom = new JSONObject(cuserProperties);
                                    remoteConfig.setCustomIdProperties(custom);
                                }
                            }

                            //customIDEventProperties
                            if (configMap.containsKey("customIDEventProperties")) {
                                Map<String, Object> cuprops = (Map<String, Object>)configMap.get("customIDEventProperties");
                                if (cuprops != null) {
                                    JSONObject custom = new JSONObject(cuprops);
                                    remoteConfig.setCustomIdEventProperties(custom);
                                }
                            }

                            //customIDUserProperties
                            if (configMap.containsKey("customIDUserProperties")) {
                                Map<String, Object> cuseprops = (Map<String, Object>)configMap.get("customIDUserProperties");
                                if (cuseprops != null) {
                                    JSONObject custom = new JSONObject(cuseprops);
                                    remoteConfig.setCustomIdUserProperties(custom);
                                }
                            }

                            builder.setRemoteConfig(remoteConfig);
                        } catch (Exception exc) {

                        }
                    }
                }
            }
        }
        SdkConfig config = builder.build();
        // Unlike handleInitialize, the reply lives inside this block, so a null config leaves the
        // Dart future pending.
        if (config != null) {
            //invocation属性归因回调
            config.setAttributionCallback(new AttributionCallback() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    //保证回到消费线程
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (channel != null) {
                                try {
                                    if (jsonObject != null) {
                                        String api_result = jsonObject.toString();
                                        if (api_result != null) {
                                            Map<String, Object> params = new HashMap<>();
                                            params.put("result", api_result);
                                            channel.invokeMethod("se-on-attribute-success-received-data", params);
                                        }
                                    }
                                } catch (Exception e) {

                                }
                            }
                        }
                    });
                }

                @Override
                public void onFail(int code) {
                    // Failure codes take the same main-thread hop before reaching the channel.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (channel != null) {
                                try {
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("result", code);
                                    channel.invokeMethod("se-on-attribute-fail-received-data", params);
                                } catch (Exception e) {

                                }
                            }
                        }
                    });
                }
            });
            // Plugin info is registered before initializeWithCallBack, in the same order as
            // handleInitialize.
            PluginInfo pluginInfo = new PluginInfo();
            pluginInfo.setPluginName("flutter");
            pluginInfo.setPluginVersion(flutterVersion);
            SdkCore.getInstance().setSuperProperties(pluginInfo);
            // The reply waits for onResult, and the code reported there is passed to Dart
            // unchanged.
            SdkCore.getInstance().initializeWithCallBack(context, appkey, config, new InitCallback() {
                @Override
                public void onResult(int code) {
                    if (result != null) {
                        result.success(code);
                    }
                }
            });
        }
    }

    /**
     * Sets extra properties for one preset event type chosen by the integer "index": 0 AppInstall,
     * 1 AppStart, 2 AppEnd, 3 All. For example {"index": 1, "customProperties": {"k": "v"}} passes
     * {"k":"v"} with AppStart to SdkCore. A missing key, an unknown index or any exception leaves
     * SdkCore untouched, and success is answered in each of those cases.
     */
    public final void handleSetPresetEventProperties(MethodCall call, MethodChannel.Result result) {
        if (call == null) {
            return;
        }
        // Both keys are required; a call with only one of them is answered with success and does
        // nothing.
        if (call.hasArgument("index") && call.hasArgument("customProperties")) {
            try {
                // Unboxing a null or non-Integer index throws, and the catch below absorbs it.
                int presetIndex = call.argument("index");
                Map<String, Object> customProperties = call.argument("customProperties");
                if (customProperties != null) {
                    JSONObject properties = null;
                    // As for super properties, the map's JSON text is what gets parsed into a
                    // JSONObject. A parse failure skips the whole call.
                    String jsonString = new JSONObject(customProperties).toString();
                    if (jsonString != null) {
                        properties = new JSONObject(jsonString);
                    }
                    // Case order does not matter; each index maps to exactly one preset type.
                    switch (presetIndex) {
                        case 3:
                            SdkCore.getInstance().setPresetEventProperties(PresetEventType.All, properties);
                            break;
                        case 1:
                            SdkCore.getInstance().setPresetEventProperties(PresetEventType.AppStart, properties);
                            break;
                        case 2:
                            SdkCore.getInstance().setPresetEventProperties(PresetEventType.AppEnd, properties);
                            break;
                        case 0:
                            SdkCore.getInstance().setPresetEventProperties(PresetEventType.AppInstall, properties);
                            break;
                    }
                }
            } catch (Exception ex) {

            }
        }

        if (result != null) {
            result.success(null);
        }
    }

    /**
     * Logs in with a non-empty account ID string; empty or null IDs are ignored, and success is
     * answered either way.
     */
    public final void handleLogin(MethodCall call, MethodChannel.Result result) {
        if (call == null) {
            return;
        }

        // A non-string argument fails this cast before any reply.
        String accountid = (String) call.arguments;
        if (!TextUtils.isEmpty(accountid)) {
            SdkCore.getInstance().login(accountid);
        }
        if (result != null) {
            result.success(null);
        }
    }

    /**
     * Takes no arguments and does not check the call before calling SdkCore.logout.
     */
    public final void handleLogout(MethodCall call, MethodChannel.Result result) {
        SdkCore.getInstance().logout();
        if (result != null) {
            result.success(null);
        }
    }

    /**
     * Passes whatever SdkCore returns straight to Dart, including null.
     */
    public final void handleGetDistinctId(MethodCall call, MethodChannel.Result result) {
        if (result != null) {
            result.success(SdkCore.getInstance().getDistinctId());
        }
    }

    /**
     * Same pass-through as handleGetDistinctId, for the visitor ID.
     */
    public final void handleGetVisitorId(MethodCall call, MethodChannel.Result result) {
        if (result != null) {
            result.success(SdkCore.getInstance().getVisitorId());
        }
    }

    /**
     * Same pass-through as handleGetDistinctId, for the account ID.
     */
    public final void handleGetAccountId(MethodCall call, MethodChannel.Result result) {
        if (result != null) {
            result.success(SdkCore.getInstance().getAccountId());
        }
    }

    /**
     * Returns the attribution data as JSON text, or "" when SdkCore has none or it serializes to
     * empty text, so the Dart side receives a string in both cases.
     */
    public final void handleGetAttribution(MethodCall call, MethodChannel.Result result) {
        JSONObject jobj = SdkCore.getInstance().getAttribution();
        if (jobj != null) {
            String api_result = jobj.toString();
            if (result != null) {
                if (!TextUtils.isEmpty(api_result)) {
                    // The early return keeps the empty-string fallback below from being sent as a
                    // second reply.
                    result.success(api_result);
                    return;
                }
            }
        }

        if (result != null) {
            // Reached when there is no attribution object or its text is empty.
            result.success("");
        }
    }

    public final void handleSetGdprArea(MethodCall call, MethodChannel.Result result) {
        if (call == null) {
            return;
        }
        // The argument must be a non-null Boolean; anything else throws before SdkCore is called.
        boolean isGdpr = (boolean) call.arguments;
        SdkCore.getInstance().setGdprArea(isGdpr);
        if (result != null) {
            result.success(null);
        }
    }

    /**
     * Returns the preset properties as JSON text, substituting "{}" when SdkCore returns null.
     */
    public final void handleGetPresetProperties(MethodCall call, MethodChannel.Result result) {
        if (call == null) {
            return;
        }

        if (result != null) {
            // SdkCore is queried only when there is a Result to receive the value.
            JSONObject jresult = SdkCore.getInstance().getPresetProperties();
            if (jresult == null) {
                jresult = new JSONObject();
            }
            result.success(jresult.toString());
        }
    }

    /**
     * Builds an ImpressionEvent for handleTrackFirstEvent from the same flat map that carried the
     * event type. String fields are copied when their key exists. "_ad_type", "_ad_ecpm" and
     * "_is_rendered" arrive as text and are parsed, so "_ad_ecpm": "1.5" gives 1.5, while text
     * that does not parse leaves that field unset rather than zero.
     */
    public final void reportImpressionEvent(String eventname, JSONObject propertyJSONObject, Map<String, Object> properties) {
        // A null map skips tracking entirely.
        if (properties == null) {
            return;
        }

        ImpressionEvent event = new ImpressionEvent();
        // A null or empty name is not applied to the event.
        if (!TextUtils.isEmpty(eventname)) {
            event.setEventName(eventname);
        }
        if (propertyJSONObject != null) {
            event.setProperties(propertyJSONObject);
        }

        /**
         * 下面这些属性都是特定字段，直接读取
         */
        //_ad_platform
        if (properties.containsKey("_ad_platform")) {
            // Each string field is a plain cast; a non-string value throws ClassCastException,
            // which this method does not catch.
            event.setAdPlatform((String) properties.get("_ad_platform"));
        }

        //_mediation_platform
        if (properties.containsKey("_mediation_platform")) {
            event.setMediationPlatform((String) properties.get("_mediation_platform"));
        }

        //_ad_type
        if (properties.containsKey("_ad_type")) {
            String strValue = (String) properties.get("_ad_type");
            try {
                event.setAdType(Integer.parseInt(strValue));
            } catch (Exception ex) {
            }
        }

        //_ad_appid
        if (properties.containsKey("_ad_appid")) {
            event.setAdAppId((String) properties.get("_ad_appid"));
        }

        //_ad_id
        if (properties.containsKey("_ad_id")) {
            event.setAdId((String) properties.get("_ad_id"));
        }

        //_ad_ecpm
        if (properties.containsKey("_ad_ecpm")) {
            String strValue = (String) properties.get("_ad_ecpm");
            try {
                event.setEcpm(Double.parseDouble(strValue));
            } catch (Exception ex) {
            }
        }

        //_currency_type
        if (properties.containsKey("_currency_type")) {
            event.setCurrencyType((String) properties.get("_currency_type"));
        }

        //_is_rendered
        if (properties.containsKey("_is_rendered")) {
            String strValue = (String) properties.get("_is_rendered");
            try {
                // parseBoolean does not throw, so this field is set whenever the key exists, and
                // any text other than "true" gives false.
                event.setRendered(Boolean.parseBoolean(strValue));
            } catch (Exception ex) {
            }
        }
        // Tracked through the generic track call, not the typed trackAdImpression used by
        // handleTrackAppImpression.
        SdkCore.getInstance().track(event);
    }

    /**
     * Builds an AdClickReport from "_ad_platform", "_mediation_platform", "_ad_type" and "_ad_id"
     * under the same rules as reportImpressionEvent; "_ad_type" text such as "2" becomes 2, and
     * unparsable text leaves it unset.
     */
    public final void reportClickEvent(String eventname, JSONObject propertyJSONObject, Map<String, Object> properties) {
        if (properties == null) {
            return;
        }

        AdClickReport event = new AdClickReport();
        if (!TextUtils.isEmpty(eventname)) {
            event.setEventName(eventname);
        }
        if (propertyJSONObject != null) {
            event.setProperties(propertyJSONObject);
        }

        /**
         * 下面这些属性都是特定字段，直接读取
         */
        //_ad_platform
        if (properties.containsKey("_ad_platform")) {
            event.setAdPlatform((String) properties.get("_ad_platform"));
        }

        //_mediation_platform
        if (properties.containsKey("_mediation_platform")) {
            event.setMediationPlatform((String) properties.get("_mediation_platform"));
        }

        //_ad_type
        if (properties.containsKey("_ad_type")) {
            String strValue = (String) properties.get("_ad_type");
            try {
                event.setAdType(Integer.parseInt(strValue));
            } catch (Exception ex) {
            }
        }

        //_ad_id
        if (properties.containsKey("_ad_id")) {
            event.setAdId((String) properties.get("_ad_id"));
        }
        SdkCore.getInstance().track(event);
    }

    /**
     * Builds an OrderEvent; "_pay_amount" is parsed as a double, so "9.99" gives 9.99, and bad
     * text leaves it unset. Order ID, currency, pay type and status are copied as strings.
     */
    public final void reportOrderEvent(String eventname, JSONObject propertyJSONObject, Map<String, Object> properties) {
        if (properties == null) {
            return;
        }

        OrderEvent event = new OrderEvent();
        if (!TextUtils.isEmpty(eventname)) {
            event.setEventName(eventname);
        }
        if (propertyJSONObject != null) {
            event.setProperties(propertyJSONObject);
        }

        /**
         * 下面这些属性都是特定字段，直接读取
         */
        //_order_id
        if (properties.containsKey("_order_id")) {
            event.setOrderId((String) properties.get("_order_id"));
        }

        //_pay_amount
        if (properties.containsKey("_pay_amount")) {
            String strValue = (String) properties.get("_pay_amount");
            try {
                double value = Double.parseDouble(strValue);
                event.setPayAmount(value);
            } catch (Exception ex) {
            }
        }

        //_currency_type
        if (properties.containsKey("_currency_type")) {
            event.setCurrencyType((String) properties.get("_currency_type"));
        }

        //_pay_type
        if (properties.containsKey("_pay_type")) {
            event.setPayType((String) properties.get("_pay_type"));
        }

        //_status
        if (properties.containsKey("_status")) {
            event.setStatus((String) properties.get("_status"));
        }

        SdkCore.getInstance().track(event);
    }

    /**
     * Builds a PurchaseEvent with the order fields plus product and payment fields. "_product_num"
     * and "_pay_status" are parsed as integers, so "3" gives 3, while "3.0" throws and leaves the
     * field unset.
     */
    public final void reportPurchaseEvent(String eventname, JSONObject propertyJSONObject, Map<String, Object> properties) {
        if (properties == null) {
            return;
        }

        PurchaseEvent event = new PurchaseEvent();
        if (!TextUtils.isEmpty(eventname)) {
            event.setEventName(eventname);
        }
        if (propertyJSONObject != null) {
            event.setProperties(propertyJSONObject);
        }

        /**
         * 下面这些属性都是特定字段，直接读取
         */
        //_order_id
        if (properties.containsKey("_order_id")) {
            event.setOrderId((String) properties.get("_order_id"));
        }

        //_pay_amount
        if (properties.containsKey("_pay_amount")) {
            String strValue = (String) properties.get("_pay_amount");
            try {
                double value = Double.parseDouble(strValue);
                event.setPayAmount(value);
            } catch (Exception ex) {
            }
        }

        //_currency_type
        if (properties.containsKey("_currency_type")) {
            event.setCurrencyType((String) properties.get("_currency_type"));
        }

        //_pay_type
        if (properties.containsKey("_pay_type")) {
            event.setPayType((String) properties.get("_pay_type"));
        }

        //_product_id
        if (properties.containsKey("_product_id")) {
            event.setProductId((String) properties.get("_product_id"));
        }

        //_product_name
        if (properties.containsKey("_product_name")) {
            event.setProductName((String) properties.get("_product_name"));
        }

        //_product_num
        if (properties.containsKey("_product_num")) {
            String strValue = (String) properties.get("_product_num");
            try {
                event.setProductNum(Integer.parseInt(strValue));
            } catch (Exception ex) {
            }
        }

        //_pay_status
        if (properties.containsKey("_pay_status")) {
            String strValue = (String) properties.get("_pay_status");
            try {
                event.setPayStatus(Integer.parseInt(strValue));
            } catch (Exception ex) {
            }
        }

        //_fail_reason
        if (properties.containsKey("_fail_reason")) {
            event.setFailReason((String) properties.get("_fail_reason"));
        }

        SdkCore.getInstance().track(event);
    }

    /**
     * Builds a RegisterEvent that carries only registration type and status besides the name and
     * custom properties.
     */
    public final void reportRegisterEvent(String eventname, JSONObject propertyJSONObject, Map<String, Object> properties) {
        if (properties == null) {
            return;
        }

        RegisterEvent event = new RegisterEvent();
        if (!TextUtils.isEmpty(eventname)) {
            event.setEventName(eventname);
        }
        if (propertyJSONObject != null) {
            event.setProperties(propertyJSONObject);
        }

        /**
         * 下面这些属性都是特定字段，直接读取
         */
        //_reg_type
        if (properties.containsKey("_reg_type")) {
            event.setRegType((String) properties.get("_reg_type"));
        }

        //_status
        if (properties.containsKey("_status")) {
            event.setStatus((String) properties.get("_status"));
        }
        SdkCore.getInstance().track(event);
    }

    /**
     * Builds a LoginEvent that carries only login type and status besides the name and custom
     * properties.
     */
    public final void reportLoginEvent(String eventname, JSONObject propertyJSONObject, Map<String, Object> properties) {
        if (properties == null) {
            return;
        }

        LoginEvent event = new LoginEvent();
        if (!TextUtils.isEmpty(eventname)) {
            event.setEventName(eventname);
        }
        if (propertyJSONObject != null) {
            event.setProperties(propertyJSONObject);
        }

        /**
         * 下面这些属性都是特定字段，直接读取
         */
        //_login_type
        if (properties.containsKey("_login_type")) {
            event.setLoginType((String) properties.get("_login_type"));
        }

        //_status
        if (properties.containsKey("_status")) {
            event.setStatus((String) properties.get("_status"));
        }
        SdkCore.getInstance().track(event);
    }

    /**
     * Builds an AppAttributionEvent in which every specific field is copied as a string; none of
     * them is parsed.
     */
    public final void reportAttributionEvent(String eventname, JSONObject propertyJSONObject, Map<String, Object> properties) {
        if (properties == null) {
            return;
        }

        AppAttributionEvent event = new AppAttributionEvent();
        if (!TextUtils.isEmpty(eventname)) {
            event.setEventName(eventname);
        }
        if (propertyJSONObject != null) {
            event.setProperties(propertyJSONObject);
        }

        /**
         * 下面这些属性都是特定字段，直接读取
         */
        //_adnetwork
        if (properties.containsKey("_adnetwork")) {
            event.setAdNetwork((String) properties.get("_adnetwork"));
        }

        //_sub_channel
        if (properties.containsKey("_sub_channel")) {
            event.setSubChannel((String) properties.get("_sub_channel"));
        }

        //_adaccount_id
        if (properties.containsKey("_adaccount_id")) {
            event.setAdAccountId((String) properties.get("_adaccount_id"));
        }

        //_adaccount_name
        if (properties.containsKey("_adaccount_name")) {
            event.setAdAccountName((String) properties.get("_adaccount_name"));
        }

        //_adcampaign_id
        if (properties.containsKey("_adcampaign_id")) {
            event.setAdCampaignId((String) properties.get("_adcampaign_id"));
        }

        //_adcampaign_name
        if (properties.containsKey("_adcampaign_name")) {
            event.setAdCampaignName((String) properties.get("_adcampaign_name"));
        }

        //_adoffer_id
        if (properties.containsKey("_adoffer_id")) {
            event.setAdOfferId((String) properties.get("_adoffer_id"));
        }

        //_adoffer_name
        if (properties.containsKey("_adoffer_name")) {
            event.setAdOfferName((String) properties.get("_adoffer_name"));
        }

        //_adcreative_id
        if (properties.containsKey("_adcreative_id")) {
            event.setAdCreativeId((String) properties.get("_adcreative_id"));
        }

        //_adcreative_name
        if (properties.containsKey("_adcreative_name")) {
            event.setAdCreativeName((String) properties.get("_adcreative_name"));
        }

        //_attribution_platform
        if (properties.containsKey("_attribution_platform")) {
            event.setAttributionPlatform((String) properties.get("_attribution_platform"));
        }

        SdkCore.getInstance().track(event);
    }

    /**
     * Builds a CustomEvent, held as CustomEventBase. Its event name comes from the first-event
     * check ID, while "_customEventName" fills a separate custom-name field.
     */
    public final void reportCustomEvent(String eventname, JSONObject propertyJSONObject, Map<String, Object> properties) {
        if (properties == null) {
            return;
        }

        CustomEventBase event = new CustomEvent();
        if (!TextUtils.isEmpty(eventname)) {
            event.setEventName(eventname);
        }
        if (propertyJSONObject != null) {
            event.setProperties(propertyJSONObject);
        }

        /**
         * 下面这些属性都是特定字段，直接读取
         */
        //_customEventName
        if (properties.containsKey("_customEventName")) {
            event.setCustomEventName((String) properties.get("_customEventName"));
        }

        SdkCore.getInstance().track(event);
    }

    /**
     * Tracks a first-time event whose class is chosen by "_eventType": "_appClick", "_appImp",
     * "_appOrder", "_appPur", "_appReg", "_appLogin", "_appAttr" or "_custom". The same flat map
     * feeds both this dispatch and the report methods, which read their own keys from it.
     * "_first_event_check_id" becomes the event name. Without "_eventType" nothing is tracked, and
     * success is still answered.
     */
    @SuppressLint("LongLogTag")
    public final void handleTrackFirstEvent(MethodCall call, MethodChannel.Result result) {
        if (call == null) {
            return;
        }

        Map<String, Object> params = (Map<String, Object>) call.arguments;
        if (params == null) {
            return;
        }
        //_first_event_check_id
        String eventname = null;
        // Without this key the name stays null, and the report methods then leave the event name
        // unset.
        if (params.containsKey("_first_event_check_id")) {
            eventname = (String) params.get("_first_event_check_id");
        }

        //propertyjsonobject
        JSONObject customProperties = null;
        if (params.containsKey("_customProperties")) {
            // A failed conversion leaves customProperties null, so the event is tracked without
            // custom properties.
            Map<String, Object> customPropertiesMap = (Map<String, Object>) params.get("_customProperties");

            if (customPropertiesMap != null) {
                try {
                    customProperties = new JSONObject(customPropertiesMap);
                } catch (Exception ex) {

                }
            }
        }

        //事件类型
        if (params.containsKey("_eventType")) {
            String eventtype = (String) params.get("_eventType");
            // The value must be a non-null string, because switching on a null String throws
            // NullPointerException.
            switch (eventtype) {
                case "_appClick":
                    reportClickEvent(eventname, customProperties, params);
                    break;
                case "_appImp":
                    reportImpressionEvent(eventname, customProperties, params);
                    break;
                case "_appOrder":
                    reportOrderEvent(eventname, customProperties, params);
                    break;
                case "_appPur":
                    reportPurchaseEvent(eventname, customProperties, params);
                    break;
                case "_appReg":
                    reportRegisterEvent(eventname, customProperties, params);
                    break;
                case "_appLogin":
                    reportLoginEvent(eventname, customProperties, params);
                    break;
                case "_appAttr":
                    reportAttributionEvent(eventname, customProperties, params);
                    break;
                case "_custom":
                    reportCustomEvent(eventname, customProperties, params);
                    break;
                default:
                    // Unknown types are only logged; nothing is tracked, and the call is still
                    // answered with success.
                    Log.e("SELog_Flutter.SeFlutterSdkPlugin", "unknown event type!");
                    break;
            }
        }
        if (result != null) {
            result.success(null);
        }
    }

    /**
     * Tracks a custom event built from "_customEventName" and an optional "_customProperties" map.
     * The middle constructor argument is null here; handleTrackCustomEventWithPreEventData fills
     * that slot with preset properties.
     */
    public final void handleTrackCustomEvent(MethodCall call, MethodChannel.Result result) {
        if (call == null) {
            return;
        }
        String customEventName = null;
        JSONObject customProperties = null;

        Map<String, Object> params = (Map<String, Object>) call.arguments;
        if (params == null) {
            return;
        }

        if (params.containsKey("_customEventName")) {
            customEventName = (String) params.get("_customEventName");
        }

        if (params.containsKey("_customProperties")) {
            Map<String, Object> customPropertiesMap = (Map<String, Object>) params.get("_customProperties");

            if (customPropertiesMap != null) {
                try {
                    customProperties = new JSONObject(customPropertiesMap);
                } catch (Exception ex) {

                }
            }
        }

        // Tracked even when the name key is missing, in which case null is passed on.
        AppCustomEvent eventdata = new AppCustomEvent(customEventName, null, customProperties);
        SdkCore.getInstance().trackCustomEvent(eventdata);
        if (result != null) {
            result.success(null);
        }
    }

    /**
     * Tracks a custom event from two nested maps: "customEventData" supplies the name and custom
     * properties, and "preEventData" supplies "_preProperties". Either map may be absent, which
     * leaves its values null.
     */
    public final void handleTrackCustomEventWithPreEventData(MethodCall call, MethodChannel.Result result) {
        if (call == null) {
            return;
        }
        String customEventName = null;
        JSONObject customProperties = null;

        if (call.hasArgument("customEventData")) {
            // When the key is present its value must be a map; a null value makes containsKey
            // below throw NullPointerException.
            Map<String, Object> params = call.argument("customEventData");

            if (params.containsKey("_customEventName")) {
                customEventName = (String) params.get("_customEventName");
            }

            if (params.containsKey("_customProperties")) {
                Map<String, Object> customPropertiesMap = (Map<String, Object>) params.get("_customProperties");

                if (customPropertiesMap != null) {
                    try {
                        customProperties = new JSONObject(customPropertiesMap);
                    } catch (Exception ex) {

                    }
                }
            }
        }

        JSONObject preProperties = null;
        if (call.hasArgument("preEventData")) {
            Map<String, Object> params = call.argument("preEventData");

            if (params.containsKey("_preProperties")) {
                Map<String, Object> prePropertiesMap = (Map<String, Object>) params.get("_preProperties");

                if (prePropertiesMap != null) {
                    try {
                        preProperties = new JSONObject(prePropertiesMap);
                    } catch (Exception ex) {

                    }
                }
            }
        }

        // Preset properties go in the middle argument and custom properties go last.
        AppCustomEvent eventdata = new AppCustomEvent(customEventName, preProperties, customProperties);
        SdkCore.getInstance().trackCustomEvent(eventdata);
        if (result != null) {
            result.success(null);
        }
    }

    /**
     * Tracks a login event from "_login_type", "_status" and an optional "_customProperties".
     * Missing keys pass null, and success is answered after trackAppLogin returns.
     */
    public final void handleTrackAppLogin(MethodCall call, MethodChannel.Result result) {
        if (call == null) {
            return;
        }
        String loginType = null;
        String status = null;
        JSONObject customProperties = null;

        Map<String, Object> params = (Map<String, Object>) call.arguments;
        if (params == null) {
            return;
        }

        if (params.containsKey("_login_type")) {
            loginType = (String) params.get("_login_type");
        }

        if (params.containsKey("_status")) {
            status = (String) params.get("_status");
        }

        if (params.containsKey("_customProperties")) {
            Map<String, Object> customPropertiesMap = (Map<String, Object>) params.get("_customProperties");

            if (customPropertiesMap != null) {
                try {
                    customProperties = new JSONObject(customPropertiesMap);
                } catch (Exception ex) {

                }
            }
        }

        AppLoginEvent event = new AppLoginEvent(loginType, status, customProperties);
        SdkCore.getInstance().trackAppLogin(event);
        if (result != null) {
            result.success(null);
        }
    }

    /**
     * Same shape as handleTrackAppLogin, with "_reg_type" instead of "_login_type", tracked
     * through trackAppRegister.
     */
    public final void handleTrackAppRegister(MethodCall call, MethodChannel.Result result) {
        if (call == null) {
            return;
        }
        String regType = null;
        String status = null;
        JSONObject customProperties = null;

        Map<String, Object> params = (Map<String, Object>) call.arguments;
        if (params == null) {
            return;
        }

        if (params.containsKey("_reg_type")) {
            regType = (String) params.get("_reg_type");
        }

        if (params.containsKey("_status")) {
            status = (String) params.get("_status");
        }

        if (params.containsKey("_customProperties")) {
            Map<String, Object> customPropertiesMap = (Map<String, Object>) params.get("_customProperties");

            if (customPropertiesMap != null) {
                try {
                    customProperties = new JSONObject(customPropertiesMap);
                } catch (Exception ex) {

                }
            }
        }

        AppRegisterEvent event = new AppRegisterEvent(regType, status, customProperties);
        SdkCore.getInstance().trackAppRegister(event);
        if (result != null) {
            result.success(null);
        }
    }

    /**
     * Tracks an order event. Unlike reportOrderEvent, a missing or unparsable "_pay_amount" is
     * sent as 0.0 because the constructor takes a primitive, so "12.5" gives 12.5 and "abc" gives
     * 0.0.
     */
    public final void handleTrackAppOrder(MethodCall call, MethodChannel.Result result) {
        if (call == null) {
            return;
        }
        String orderId = null;
        // 0.0 is what the event carries when the amount is missing or cannot be parsed.
        double payAmount = 0.0;
        String currencyType = null;
        String payType = null;
        String status = null;

        JSONObject customProperties = null;

        Map<String, Object> params = (Map<String, Object>) call.arguments;
        if (params == null) {
            return;
        }

        if (params.containsKey("_order_id")) {
            orderId = (String) params.get("_order_id");
        }

        if (params.containsKey("_pay_amount")) {
            // The amount must arrive as text; a numeric value fails this cast, which is outside
            // the try.
            String value = (String) params.get("_pay_amount");
            try {
                payAmount = Double.parseDouble(value);
            } catch (Exception ex) {
            }
        }

        if (params.containsKey("_currency_type")) {
            currencyType = (String) params.get("_currency_type");
        }

        if (params.containsKey("_pay_type")) {
            payType = (String) params.get("_pay_type");
        }

        if (params.containsKey("_status")) {
            status = (String) params.get("_status");
        }

        if (params.containsKey("_customProperties")) {
            Map<String, Object> customPropertiesMap = (Map<String, Object>) params.get("_customProperties");
            if (customPropertiesMap != null) {
                try {
                    customProperties = new JSONObject(customPropertiesMap);
                } catch (Exception ex) {
                }
            }
        }

        AppOrderEvent event = new AppOrderEvent(orderId, payAmount, currencyType, payType, status, customProperties);
        SdkCore.getInstance().trackAppOrder(event);
        if (result != null) {
            result.success(null);
        }
    }

    /**
     * Tracks a purchase event. Numeric fields fall back to 0.0 or 0 when missing or unparsable, so
     * "_product_num": "2" gives 2 and "two" gives 0. String fields default to null.
     */
    public final void handleTrackAppPurchase(MethodCall call, MethodChannel.Result result) {
        if (call == null) {
            return;
        }
        String orderId = null;
        double payAmount = 0.0;
        String currencyType = null;
        String payType = null;
        String productId = null;
        String productName = null;
        // These zeros are what SdkCore receives when the matching keys are absent or their text
        // does not parse.
        int productNum = 0;
        int payStatus = 0;
        String failReason = null;

        JSONObject customProperties = null;

        Map<String, Object> params = (Map<String, Object>) call.arguments;
        if (params == null) {
            return;
        }

        if (params.containsKey("_order_id")) {
            orderId = (String) params.get("_order_id");
        }

        if (params.containsKey("_pay_amount")) {
            String value = (String) params.get("_pay_amount");
            try {
                payAmount = Double.parseDouble(value);
            } catch (Exception ex) {
            }
        }

        if (params.containsKey("_currency_type")) {
            currencyType = (String) params.get("_currency_type");
        }

        if (params.containsKey("_pay_type")) {
            payType = (String) params.get("_pay_type");
        }

        if (params.containsKey("_product_id")) {
            productId = (String) params.get("_product_id");
        }

        if (params.containsKey("_product_name")) {
            productName = (String) params.get("_product_name");
        }

        if (params.containsKey("_product_num")) {
            String value = (String) params.get("_product_num");
            try {
                productNum = Integer.parseInt(value);
            } catch (Exception ex) {
            }
        }

        if (params.containsKey("_pay_status")) {
            String value = (String) params.get("_pay_status");
            try {
                payStatus = Integer.parseInt(value);
            } catch (Exception ex) {
            }
        }

        if (params.containsKey("_fail_reason")) {
            failReason = (String) params.get("_fail_reason");
        }

        if (params.containsKey("_customProperties")) {
            Map<String, Object> customPropertiesMap = (Map<String, Object>) params.get("_customProperties");
            if (customPropertiesMap != null) {
                try {
                    customProperties = new JSONObject(customPropertiesMap);
                } catch (Exception ex) {
                }
            }
        }

        // The argument order must match the constructor; several neighbours are Strings, so
        // swapping two of them would still compile.
        AppPurchaseEvent event = new AppPurchaseEvent(orderId, payAmount, currencyType, payType, productId, productName, productNum, payStatus, failReason, customProperties);
        SdkCore.getInstance().trackAppPurchase(event);
        if (result != null) {
            result.success(null);
        }
    }

    /**
     * Tracks an ad click. "_ad_type" is parsed from text and falls back to 0, while the other
     * fields default to null.
     */
    public final void handleTrackAdClick(MethodCall call, MethodChannel.Result result) {
        if (call == null) {
            return;
        }
        String adPlatform = null;
        String mediationPlatform = null;
        int adType = 0;
        String adId = null;

        JSONObject customProperties = null;

        Map<String, Object> params = (Map<String, Object>) call.arguments;
        if (params == null) {
            return;
        }

        if (params.containsKey("_ad_platform")) {
            adPlatform = (String) params.get("_ad_platform");
        }

        if (params.containsKey("_mediation_platform")) {
            mediationPlatform = (String) params.get("_mediation_platform");
        }

        if (params.containsKey("_ad_type")) {
            String value = (String) params.get("_ad_type");
            try {
                adType = Integer.parseInt(value);
            } catch (Exception ex) {
            }
        }

        if (params.containsKey("_ad_id")) {
            adId = (String) params.get("_ad_id");
        }

        if (params.containsKey("_customProperties")) {
            Map<String, Object> customPropertiesMap = (Map<String, Object>) params.get("_customProperties");
            if (customPropertiesMap != null) {
                try {
                    customProperties = new JSONObject(customPropertiesMap);
                } catch (Exception ex) {
                }
            }
        }
        // Sent through the typed trackAdClick, not the generic track used by reportClickEvent.
        AdClickEvent event = new AdClickEvent(adPlatform, mediationPlatform, adType, adId, customProperties);
        SdkCore.getInstance().trackAdClick(event);
        if (result != null) {
            result.success(null);
        }
    }

    /**
     * Tracks an ad impression. "_ad_type" falls back to 0, "_ad_ecpm" to 0.0 and "_is_rendered" to
     * false when missing or unparsable, so "_ad_ecpm": "0.35" gives 0.35 and "n/a" gives 0.0.
     */
    public final void handleTrackAppImpression(MethodCall call, MethodChannel.Result result) {
        if (call == null) {
            return;
        }
        String adPlatform = null;
        String mediationPlatform = null;
        int adType = 0;
        String adAppId = null;
        String adId = null;
        double ecpm = 0.0;
        String currencyType = null;
        boolean isRendered = false;

        JSONObject customProperties = null;

        Map<String, Object> params = (Map<String, Object>) call.arguments;
        if (params == null) {
            return;
        }

        if (params.containsKey("_ad_platform")) {
            adPlatform = (String) params.get("_ad_platform");
        }

        if (params.containsKey("_mediation_platform")) {
            mediationPlatform = (String) params.get("_mediation_platform");
        }

        if (params.containsKey("_ad_type")) {
            String value = (String) params.get("_ad_type");
            try {
                adType = Integer.parseInt(value);
            } catch (Exception ex) {
            }
        }

        if (params.containsKey("_ad_appid")) {
            adAppId = (String) params.get("_ad_appid");
        }

        if (params.containsKey("_ad_id")) {
            adId = (String) params.get("_ad_id");
        }

        if (params.containsKey("_ad_ecpm")) {
            String value = (String) params.get("_ad_ecpm");
            try {
                ecpm = Double.parseDouble(value);
            } catch (Exception ex) {
            }
        }

        if (params.containsKey("_currency_type")) {
            currencyType = (String) params.get("_currency_type");
        }

        if (params.containsKey("_is_rendered")) {
            String strValue = (String) params.get("_is_rendered");
            try {
                // Only "true" in any letter case sets this to true.
                isRendered = Boolean.parseBoolean(strValue);
            } catch (Exception ex) {
            }
        }

        if (params.containsKey("_customProperties")) {
            Map<String, Object> customPropertiesMap = (Map<String, Object>) params.get("_customProperties");
            if (customPropertiesMap != null) {
                try {
                    customProperties = new JSONObject(customPropertiesMap);
                } catch (Exception ex) {
                }
            }
        }
        // Sent through the typed trackAdImpression, with defaults filled in for any field that was
        // missing.
        AdImpressionEvent event = new AdImpressionEvent(adPlatform, mediationPlatform, adType, adAppId, adId, ecpm, currencyType, isRendered, customProperties);
        SdkCore.getInstance().trackAdImpression(event);
        if (result != null) {
            result.success(null);
        }
    }

    /**
     * Tracks an attribution event built from eleven optional string fields plus custom properties.
     * Missing keys pass null, and nothing is parsed.
     */
    public final void handleTrackAppAttr(MethodCall call, MethodChannel.Result result) {
        if (call == null) {
            return;
        }
        String adNetwork = null;
        String subChannel = null;
        String adAccountId = null;
        String adAccountName = null;
        String adCampaignId = null;
        String adCampaignName = null;
        String adOfferId = null;
        String adOfferName = null;
        String adCreativeId = null;
        String adCreativeName = null;
        String attributionPlatform = null;
        JSONObject customProperties = null;

        Map<String, Object> params = (Map<String, Object>) call.arguments;
        if (params == null) {
            return;
        }

        if (params.containsKey("_adnetwork")) {
            adNetwork = (String) params.get("_adnetwork");
        }

        if (params.containsKey("_sub_channel")) {
            subChannel = (String) params.get("_sub_channel");
        }

        if (params.containsKey("_adaccount_id")) {
            adAccountId = (String) params.get("_adaccount_id");
        }

        if (params.containsKey("_adaccount_name")) {
            adAccountName = (String) params.get("_adaccount_name");
        }

        if (params.containsKey("_adcampaign_id")) {
            adCampaignId = (String) params.get("_adcampaign_id");
        }

        if (params.containsKey("_adcampaign_name")) {
            adCampaignName = (String) params.get("_adcampaign_name");
        }

        if (params.containsKey("_adoffer_id")) {
            adOfferId = (String) params.get("_adoffer_id");
        }

        if (params.containsKey("_adoffer_name")) {
            adOfferName = (String) params.get("_adoffer_name");
        }

        if (params.containsKey("_adcreative_id")) {
            adCreativeId = (String) params.get("_adcreative_id");
        }

        if (params.containsKey("_adcreative_name")) {
            adCreativeName = (String) params.get("_adcreative_name");
        }

        if (params.containsKey("_attribution_platform")) {
            attributionPlatform = (String) params.get("_attribution_platform");
        }

        if (params.containsKey("_customProperties")) {
            Map<String, Object> customPropertiesMap = (Map<String, Object>) params.get("_customProperties");
            if (customPropertiesMap != null) {
                try {
                    customProperties = new JSONObject(customPropertiesMap);
                } catch (Exception ex) {
                }
            }
        }

        // All eleven leading arguments are Strings, so their order has to match the constructor
        // exactly; a swap would still compile.
        AttributionEvent event = new AttributionEvent(adNetwork, subChannel, adAccountId, adAccountName, adCampaignId, adCampaignName, adOfferId, adOfferName, adCreativeId, adCreativeName, attributionPlatform, customProperties);
        SdkCore.getInstance().trackAppAttribution(event);
        if (result != null) {
            result.success(null);
        }
    }

}
