/*
 * Holds the app's SDK options, filled through the nested Builder and read by SdkCore.start. start
 * copies the privacy flags into the shared Privacy object and the log flag into the logger, and
 * keeps the config itself on SdkContext. The two ad flags default to true and every other flag to
 * false. The attribution callback can be set only through its setter here, not through the
 * Builder.
 */
package ua;

import xa.RemoteConfig;

/**
 * The app's choices for the SDK, made with its Builder.
 */
public final class SdkConfig {
    boolean debugModel;
    boolean gdprArea;
    boolean coppaEnabled;
    boolean kidsAppEnabled;
    /**
     * Only these two start true, so a Builder that never calls their setters leaves ad
     * personalization and ad user data allowed.
     */
    boolean adPersonalizationEnabled = true;
    boolean adUserDataEnabled = true;
    boolean logEnabled;
    boolean enable2GReporting;
    RemoteConfig remoteConfig;
    AttributionCallback attributionCallback;

    public void setAttributionCallback(AttributionCallback attributionCallback) {
        this.attributionCallback = attributionCallback;
    }

    /** Debug mode sends each event as soon as it is stored. */
    public boolean isDebugModel() {
        return debugModel;
    }

    /** Whether events may be sent over a 2G network. */
    public boolean isEnable2GReporting() {
        return enable2GReporting;
    }

    public RemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    /**
     * Writes straight into one SdkConfig, so setter calls made after build still change the object
     * that build returned.
     */
    public static final class Builder {
        private final SdkConfig config = new SdkConfig();

        public Builder setDebugModel(boolean debugModel) {
            config.debugModel = debugModel;
            return this;
        }

        public Builder setGDPRArea(boolean gdprArea) {
            config.gdprArea = gdprArea;
            return this;
        }

        public Builder setCoppaEnabled(boolean coppaEnabled) {
            config.coppaEnabled = coppaEnabled;
            return this;
        }

        public Builder setKidsAppEnabled(boolean kidsAppEnabled) {
            config.kidsAppEnabled = kidsAppEnabled;
            return this;
        }

        public Builder setAdPersonalizationEnabled(boolean enabled) {
            config.adPersonalizationEnabled = enabled;
            return this;
        }

        public Builder setAdUserDataEnabled(boolean enabled) {
            config.adUserDataEnabled = enabled;
            return this;
        }

        /**
         * Logging can only be switched on here; no Builder method turns it off again.
         */
        public Builder enableLog() {
            config.logEnabled = true;
            return this;
        }

        public Builder enable2GReporting(boolean enable) {
            config.enable2GReporting = enable;
            return this;
        }

        public Builder setRemoteConfig(RemoteConfig remoteConfig) {
            config.remoteConfig = remoteConfig;
            return this;
        }

        public SdkConfig build() {
            return config;
        }
    }
}
