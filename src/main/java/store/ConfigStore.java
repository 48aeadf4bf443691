package store;

import android.content.Context;
import android.content.SharedPreferences;

import model.RemoteConfigItem;
import org.json.JSONException;
import org.json.JSONObject;
import sdk.SdkContext;

import java.util.List;

/**
 * The stored remote config params, key -> value, kept as one JSON object text in the
 * "se_remote_config" preferences file. Holds nothing while the SDK has no context.
 */
public final class ConfigStore {

    private static final String KEY_PARAMS = "params";

    /**
     * Created eagerly; one store per process, shared by all callers.
     */
    private static final ConfigStore instance = new ConfigStore();

    public static ConfigStore getInstance() {
        return instance;
    }

    /**
     * Null while the SDK has no context; every caller treats that as nothing stored, and writes
     * are skipped.
     */
    private SharedPreferences prefs() {
        Context context = SdkContext.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences("se_remote_config", Context.MODE_PRIVATE);
    }

    /** Stores each item under its key, replacing an earlier value; items without a key are skipped. */
    public synchronized void saveAll(List<RemoteConfigItem> items) {
        SharedPreferences prefs = prefs();
        if (prefs == null || items == null) {
            return;
        }
        // Starts from the stored object so keys not in items survive; the whole object is
        // rewritten below.
        JSONObject all = getAll();
        try {
            for (RemoteConfigItem item : items) {
                if (item == null || item.key == null || item.key.isEmpty()) {
                    continue;
                }
                // A null value drops the earlier one
                if (item.value == null || item.value == JSONObject.NULL) {
                    all.remove(item.key);
                } else {
                    all.put(item.key, item.value);
                }
            }
        } catch (JSONException e) {
            // A failing put ends the loop, but the items applied before it are still saved below.
            SdkContext.getInstance().getLogger().logException(e);
        }
        // apply() writes to disk in the background; reads through the preferences see the new text
        // at once.
        prefs.edit().putString(KEY_PARAMS, all.toString()).apply();
    }

    /** A copy of all stored params; empty when there are none. */
    public synchronized JSONObject getAll() {
        SharedPreferences prefs = prefs();
        String text = prefs == null ? null : prefs.getString(KEY_PARAMS, null);
        if (text != null && !text.isEmpty()) {
            try {
                // A new object on each call, so callers can change it without touching what is
                // stored.
                return new JSONObject(text);
            } catch (JSONException e) {
                // Unreadable stored text counts as no params; the next saveAll overwrites it.
                SdkContext.getInstance().getLogger().logException(e);
            }
        }
        return new JSONObject();
    }

    /** The stored value of key, or null. */
    public Object get(String key) {
        if (key == null) {
            return null;
        }
        Object value = getAll().opt(key);
        // A JSON null is returned as plain null.
        return value == JSONObject.NULL ? null : value;
    }

    /** The stored value of key as a boolean (a Boolean or "true"/"false" text), else def. */
    public boolean getBoolean(String key, boolean def) {
        Object value = get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            String s = ((String) value).trim();
            // Other text such as "yes" or "1" falls back to def rather than turning into false.
            if (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("false")) {
                return Boolean.parseBoolean(s);
            }
        }
        return def;
    }

    /** Drops all stored params. */
    public synchronized void clear() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // Only the params key is removed; the preferences file itself stays.
            prefs.edit().remove(KEY_PARAMS).apply();
        }
    }
}
