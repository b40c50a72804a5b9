/*
 * Resolves a name against the app's database folder and opens that file read-only. Problems come
 * back as null rather than as exceptions, so callers need only a null check.
 */
package com.apps.boosts.cleans.junk.scan;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * Opens the read-only rule databases kept in the app's database folder.
 */
final class ScanWatcher {
    private final Context context;

    ScanWatcher(Context context) {
        this.context = context;
    }

    /**
     * Null when the database does not exist or cannot be opened.
     */
    SQLiteDatabase openDatabase(String name) {
        File file = this.context.getDatabasePath(name);
        // A missing file returns null before any open is attempted, so no empty database is
        // created.
        if (!file.exists()) {
            return null;
        }
        try {
            return SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        } catch (Exception e) {
            return null;
        }
    }
}
