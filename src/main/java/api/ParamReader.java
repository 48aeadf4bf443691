package api;

import model.RemoteConfigItem;
import org.json.JSONObject;
import sdk.SdkContext;
import store.ConfigStore;
import util.JsonUtils;

import java.util.Map;

/**
 * Reads remote config values: the stored params, or a fetched item's value.
 */
public final class ParamReader {

    private static final ParamReader instance = new ParamReader();

    public static ParamReader getInstance() {
        return instance;
    }

    /** The stored value of name, or null. */
    public Object getParam(String name) {
        return ConfigStore.getInstance().get(name);
    }

    public Object getParamOrDefault(String name, Object def) {
        Object value = getParam(name);
        // A stored null and a missing name both give def.
        return value == null ? def : value;
    }

    /** The item's value; null for a null item or a JSON null. */
    public Object getItemValue(RemoteConfigItem item) {
        if (item == null || item.value == JSONObject.NULL) {
            return null;
        }
        return item.value;
    }

    public Object getItemValueOrDefault(RemoteConfigItem item, Object def) {
        Object value = getItemValue(item);
        return value == null ? def : value;
    }

    /** All stored params, key -> value. */
    public JSONObject getAllParams() {
        return ConfigStore.getInstance().getAll();
    }

    /**
     * For fetch-all: the defaults (a JSONObject, a Map or null) overlaid by all stored params, so
     * stored values win.
     */
    public Object toJson(Object defaults) {
        JSONObject result = new JSONObject();
        try {
            if (defaults instanceof JSONObject) {
                JsonUtils.merge(result, (JSONObject) defaults);
            } else if (defaults instanceof Map) {
                // A Map replaces the empty result instead of being merged into it. Any other type
                // of defaults is ignored.
                result = new JSONObject((Map<?, ?>) defaults);
            }
            // Stored params go in last, so they override defaults under the same key.
            JsonUtils.merge(result, getAllParams());
        } catch (Exception e) {
            // On any failure, the result built so far is returned, for example the defaults
            // without the stored params.
            SdkContext.getInstance().getLogger().logException(e);
        }
        return result;
    }
}
