/*
 * Keeps events waiting to be sent in one SQLite table, where the is_record column splits SDK
 * record logs (1) from the app's own events (0). One instance is made lazily on the Android
 * context held by SdkContext, so that context must be set before the first getInstance call.
 * Callers insert an entry, which gets back its row id, then query the oldest rows of one kind,
 * send them and delete them by those ids. Every public method is synchronized on the one instance,
 * so each call runs alone against the others.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.LogEntry;
import sdk.SdkContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The events waiting to be sent, in SQLite; SDK record logs are kept apart from the app's events.
 */
public final class EventStore extends SQLiteOpenHelper {
    private static EventStore instance;

    private EventStore(Context context) {
        // Version 1 with an empty onUpgrade, so raising the version number leaves the existing
        // table as it is.
        super(context, "se_events.db", null, 1);
    }

    public static synchronized EventStore getInstance() {
        if (instance == null) {
            instance = new EventStore(SdkContext.getInstance().getContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // data holds the whole event's JSON text; _id grows with each insert, which gives the send
        // order.
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_name TEXT,"
                + " event_id TEXT, event_time INTEGER, data TEXT, is_record INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void insert(LogEntry entry, boolean record) {
        ContentValues values = new ContentValues();
        values.put("event_name", entry.eventName);
        values.put("event_id", entry.eventId);
        values.put("event_time", entry.eventTime);
        values.put("data", entry.properties);
        values.put("is_record", record ? 1 : 0);
        // SQLiteDatabase.insert gives the new row id, or -1 on error; with -1 a later delete by id
        // matches no row.
        entry.id = getWritableDatabase().insert("events", null, values);
    }

    /** The oldest stored entries, at most limit. */
    public synchronized List<LogEntry> query(int limit, boolean record) {
        List<LogEntry> entries = new ArrayList<>();
        // Ordered by _id ascending and capped at limit, so a limit of 50 gives at most the 50
        // oldest rows of the chosen kind.
        try (Cursor cursor = getReadableDatabase().query("events",
                new String[]{"_id", "event_name", "event_id", "event_time", "data"}, "is_record = ?",
                new String[]{record ? "1" : "0"}, null, null, "_id", String.valueOf(limit))) {
            while (cursor.moveToNext()) {
                // Column indexes follow the projection above: 0 _id, 1 event_name, 2 event_id, 3
                // event_time, 4 data.
                LogEntry entry = new LogEntry(cursor.getString(1), cursor.getString(2), cursor.getLong(3), cursor.getString(4));
                entry.id = cursor.getLong(0);
                entries.add(entry);
            }
        }
        return entries;
    }

    public synchronized void delete(List<LogEntry> entries) {
        SQLiteDatabase db = getWritableDatabase();
        for (LogEntry entry : entries) {
            // Each entry is deleted by its own statement, with no transaction around the loop.
            db.delete("events", "_id = ?", new String[]{String.valueOf(entry.id)});
        }
    }

    public synchronized long count(boolean record) {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), "events", "is_record = ?",
                new String[]{record ? "1" : "0"});
    }
}
