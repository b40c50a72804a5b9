/*
 * Persists one counter row per ad url in a SQLite table opened through a process-wide instance.
 * Callers read a row with find, then insert it when find returned null or update it otherwise.
 * Rows map field for field to AdCounterEntry through toValues, and url is the primary key, so each
 * url has at most one row.
 */
package android.core.support.ads.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Counters per ad url, kept in a small SQLite table.
 */
public class AdCounterStore extends SQLiteOpenHelper {
    private static final String TABLE = "ad_counter";
    private static AdCounterStore instance;

    public AdCounterStore(Context context) {
        // The application context keeps the helper from holding an activity; the database file
        // name and schema version 1 are fixed here.
        super(context.getApplicationContext(), "ad_counter.db", null, 1);
    }

    /**
     * Later calls return the first instance whatever context they pass.
     */
    public static synchronized AdCounterStore getInstance(Context context) {
        if (instance == null) {
            instance = new AdCounterStore(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (url TEXT PRIMARY KEY, count INTEGER, state INTEGER, expire_time INTEGER,"
                + " long_count INTEGER, short_count INTEGER, timestamp INTEGER, attempts INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public AdCounterEntry find(String url) {
        // Matches the url exactly through a bound argument; try-with-resources closes the cursor
        // on every return path.
        try (Cursor c = getReadableDatabase().query(TABLE, null, "url = ?", new String[]{url}, null, null, null)) {
            // No row for this url gives null, which callers must check before reading fields.
            if (!c.moveToFirst()) {
                return null;
            }
            AdCounterEntry entry = new AdCounterEntry();
            entry.url = url;
            entry.count = c.getInt(c.getColumnIndexOrThrow("count"));
            entry.state = c.getInt(c.getColumnIndexOrThrow("state"));
            entry.expireTime = c.getLong(c.getColumnIndexOrThrow("expire_time"));
            entry.longCount = c.getInt(c.getColumnIndexOrThrow("long_count"));
            entry.shortCount = c.getInt(c.getColumnIndexOrThrow("short_count"));
            entry.timestamp = c.getLong(c.getColumnIndexOrThrow("timestamp"));
            entry.attempts = c.getInt(c.getColumnIndexOrThrow("attempts"));
            return entry;
        }
    }

    public void insert(AdCounterEntry entry) {
        // Inserting a url that already has a row breaks the primary key; SQLiteDatabase.insert
        // reports that by returning -1, which is ignored here.
        getWritableDatabase().insert(TABLE, null, toValues(entry));
    }

    public void update(AdCounterEntry entry) {
        // Rewrites every column of the row with this url; if no row exists nothing changes.
        getWritableDatabase().update(TABLE, toValues(entry), "url = ?", new String[]{entry.url});
    }

    private static ContentValues toValues(AdCounterEntry entry) {
        ContentValues values = new ContentValues();
        values.put("url", entry.url);
        values.put("count", entry.count);
        values.put("state", entry.state);
        values.put("expire_time", entry.expireTime);
        values.put("long_count", entry.longCount);
        values.put("short_count", entry.shortCount);
        values.put("timestamp", entry.timestamp);
        values.put("attempts", entry.attempts);
        return values;
    }

    public static class AdCounterEntry {
        public String url;
        // loads and shows counted by the adapters
        public int count;
        public int state;
        public long expireTime;
        // loads and shows counted by the queue's window rules
        public int longCount;
        public int shortCount;
        public long timestamp;
        // failed requests
        public int attempts;
    }
}
