/*
 * Gives static key-value access to one private SharedPreferences file, plus an in-memory string
 * cache for identifier keys. The prefs field is assigned only by the constructor, reached through
 * getInstance, so getInstance must run before any static getter or setter. Writes use apply, so
 * they show up in memory at once and reach disk asynchronously.
 */
package app.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

import util.JsonUtils;

public class PrefsStore {

    /**
     * Shared by all static accessors and stays null until the first PrefsStore is constructed.
     */
    public static SharedPreferences prefs;
    public static PrefsStore instance;
    // In-memory copy of frequently read identifier values
    public static HashMap<String, String> stringCache = new HashMap<>();

    public PrefsStore(Context context) {
        if (null == prefs) {
            // Taken from the application context; later constructions keep this first handle.
            prefs = context.getApplicationContext().getSharedPreferences("solar_engine_sp", Context.MODE_PRIVATE);
        }
    }

    public static PrefsStore getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsStore(context);
        }
        return instance;
    }

    public static boolean hasKey(String key) {
        return prefs.contains(key);
    }

    public static void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public static boolean getBooleanOr(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public static void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public static int getInt(String key) {
        return prefs.getInt(key, -1);
    }

    public static int getIntOr(String key, int def) {
        return prefs.getInt(key, def);
    }

    public static void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public static long getLong(String key) {
        return prefs.getLong(key, -1L);
    }

    public static long getLongOr(String key, long def) {
        return prefs.getLong(key, def);
    }

    public static void putString(String key, String value) {
        // Only adid, distinct_id and android_id with a non-empty value are mirrored into the
        // cache, so getCachedString stays in step with writes made here.
        if ((key.equals("adid") || key.equals("distinct_id") || key.equals("android_id")) && JsonUtils.isNotEmpty(key) && JsonUtils.isNotEmpty(value)) {
            stringCache.put(key, value);
        }
        prefs.edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return prefs.getString(key, "");
    }

    public static String getCachedString(String key, String def) {
        // For the three identifier keys a cached value wins over prefs, so later edits to prefs
        // that bypass putString are not seen.
        if ((key.equals("adid") || key.equals("distinct_id") || key.equals("android_id")) && stringCache.containsKey(key)) {
            return stringCache.get(key);
        }
        // Any other key, or a cache miss, reads prefs; a non-empty result, including a non-empty
        // default, is cached, while an empty result is returned but not cached.
        String s = prefs.getString(key, def);
        if (JsonUtils.isNotEmpty(s)) {
            stringCache.put(key, s);
        }
        return s;
    }

    public static void remove(String key) {
        // Array values are stored as "<key>_length" plus "<key>[i]" entries
        if (hasKey(key + "_length")) {
            int length = getInt(key + "_length");
            // For example, key tags with tags_length = 2 removes tags_length, tags[0] and tags[1],
            // then tags itself; a negative stored length skips the element entries.
            if (length >= 0) {
                prefs.edit().remove(key + "_length").apply();
                for (int i = 0; i < length; i++) {
                    prefs.edit().remove(key + "[" + i + "]").apply();
                }
            }
        }
        prefs.edit().remove(key).apply();
    }
}
