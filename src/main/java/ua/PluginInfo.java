package ua;

/**
 * The name and version of the plug-in that hosts the SDK; every event carries them.
 */
public final class PluginInfo {
    /**
     * Both fields start as null, and the setters accept any value, null included.
     */
    private String pluginName;
    private String pluginVersion;

    public String getPluginName() {
        return pluginName;
    }

    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }

    public String getPluginVersion() {
        return pluginVersion;
    }

    public void setPluginVersion(String pluginVersion) {
        this.pluginVersion = pluginVersion;
    }
}
