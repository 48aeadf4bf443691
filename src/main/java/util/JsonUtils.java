package util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Null and emptiness checks shared by the SDK, and a shallow JSON merge.
 */
public final class JsonUtils {

    /** True for null, an empty String and a JSONObject without keys. */
    public static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        // Other types count as not empty, an empty JSONArray included. Text made only of
        // whitespace is not empty either.
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() == 0;
        }
        if (value instanceof JSONObject) {
            return ((JSONObject) value).length() == 0;
        }
        return false;
    }

    public static boolean isNotEmpty(Object value) {
        return !isEmpty(value);
    }

    public static boolean isNull(Object value) {
        return value == null;
    }

    public static boolean isNotNull(Object value) {
        return value != null;
    }

    /** Copies every key of source into target, replacing target's values of the same keys. */
    public static void merge(JSONObject target, JSONObject source) throws JSONException {
        // A null on either side makes this a no-op.
        if (target == null || source == null) {
            return;
        }
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Shallow merge: nested objects and arrays are shared with source, not copied.
            target.put(key, source.get(key));
        }
    }
}
