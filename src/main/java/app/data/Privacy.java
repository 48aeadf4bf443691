package app.data;

/**
 * The privacy state that decides whether device ids go out with events: the app's config flags,
 * the GDPR area and the settings server's consent and blacklist.
 */
public final class Privacy {
    /**
     * Each field is volatile, but a check reads several of them without a lock, so it can mix old
     * and new values.
     */
    public volatile boolean gdprArea;
    public volatile boolean gdprConsent;
    public volatile boolean coppaEnabled;
    public volatile boolean kidsAppEnabled;
    /**
     * Ad use and tracking start allowed; the GDPR and child flags start off.
     */
    public volatile boolean adPersonalizationEnabled = true;
    public volatile boolean adUserDataEnabled = true;
    public volatile boolean trackingEnabled = true;

    /** Ad tracking is limited: GDPR area without consent, or ad use refused. */
    public boolean isLimited() {
        // For example, gdprArea true with gdprConsent false is limited even when both ad flags are
        // true.
        return (gdprArea && !gdprConsent) || !adPersonalizationEnabled || !adUserDataEnabled;
    }

    /** A child-directed app, where device ids are never sent. */
    public boolean isOptedOut() {
        return coppaEnabled || kidsAppEnabled;
    }

    public boolean isDisabled() {
        return !trackingEnabled;
    }

    public void setGdprArea(boolean gdprArea) {
        this.gdprArea = gdprArea;
    }

    public void setGdprConsent(boolean gdprConsent) {
        this.gdprConsent = gdprConsent;
    }

    public void setTrackingEnabled(boolean trackingEnabled) {
        this.trackingEnabled = trackingEnabled;
    }
}
