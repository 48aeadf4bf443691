package app.data;

import app.helper.PrefsStore;

/**
 * The visitor and account ids ("" when none), kept in PrefsStore across restarts. An id set before
 * PrefsStore is set up is held here and written by save().
 */
public final class Account {
    private String accountId;
    private String visitorId;

    public synchronized String getAccountId() {
        // Read from PrefsStore only once prefs exist; before that this gives "" and tries again on
        // a later call.
        if (accountId == null && PrefsStore.prefs != null) {
            accountId = PrefsStore.getString("account_id");
        }
        return accountId == null ? "" : accountId;
    }

    public synchronized String getVisitorId() {
        if (visitorId == null && PrefsStore.prefs != null) {
            visitorId = PrefsStore.getString("visitor_id");
        }
        return visitorId == null ? "" : visitorId;
    }

    public synchronized void setAccountId(String accountId) {
        // Kept in memory at once; save writes it only if PrefsStore is ready, else a later save
        // does.
        this.accountId = accountId;
        save();
    }

    public synchronized void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
        save();
    }

    public synchronized void save() {
        if (PrefsStore.prefs == null) {
            return;
        }
        // A null id is not written, so a stored one stays.
        if (accountId != null) {
            PrefsStore.putString("account_id", accountId);
        }
        if (visitorId != null) {
            PrefsStore.putString("visitor_id", visitorId);
        }
    }
}
