/*
 * Carries the remote config options the app passes in through SdkConfig: an enable flag, a merge
 * type and three JSON objects, each kept and returned as given.
 */
package xa;

import org.json.JSONObject;

/**
 * Remote config options handed to the SDK at initialisation.
 */
public class RemoteConfig {

    // How fetched params are merged: with the user's defaults or with the cache
    public enum MergeType { WITH_USER, WITH_CACHE }

    /**
     * False by default; SdkCore.start looks at the merge type only when this is true.
     */
    private boolean enable;
    /**
     * Defaults to WITH_USER, so enabling remote config without choosing a merge type makes
     * SdkCore.start clear ConfigStore.
     */
    private MergeType mergeType = MergeType.WITH_USER;
    /**
     * The setters keep the caller's own objects, so later changes to them show through the
     * getters.
     */
    private JSONObject customIdProperties;
    private JSONObject customIdEventProperties;
    private JSONObject customIdUserProperties;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public MergeType getMergeType() {
        return mergeType;
    }

    public void setMergeType(MergeType mergeType) {
        this.mergeType = mergeType;
    }

    public JSONObject getCustomIdProperties() {
        return customIdProperties;
    }

    public void setCustomIdProperties(JSONObject customIdProperties) {
        this.customIdProperties = customIdProperties;
    }

    public JSONObject getCustomIdEventProperties() {
        return customIdEventProperties;
    }

    public void setCustomIdEventProperties(JSONObject customIdEventProperties) {
        this.customIdEventProperties = customIdEventProperties;
    }

    public JSONObject getCustomIdUserProperties() {
        return customIdUserProperties;
    }

    public void setCustomIdUserProperties(JSONObject customIdUserProperties) {
        this.customIdUserProperties = customIdUserProperties;
    }
}
