/*
 * Opens or creates a private SQLite database by name and makes sure the ignore list table exists
 * before handing the database back. Callers own the returned database and close it.
 */
package com.apps.boosts.cleans.common.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Opens the app's databases; the ignore list table (state 1 ignored, 2 excluded) is made on first
 * open.
 */
public class DatabaseUtils {
    private final Context context;

    private DatabaseUtils(Context context) {
        // Holding the application context keeps an Activity passed in from being kept alive by
        // this object.
        this.context = context.getApplicationContext();
    }

    public static DatabaseUtils getInstance(Context context) {
        // Each call builds a new wrapper; nothing is cached between calls.
        return new DatabaseUtils(context);
    }

    public SQLiteDatabase openDatabase(String name) {
        SQLiteDatabase db = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
        // "if not exists" lets this run on every open; the unique pkgname means a second row for
        // the same package is rejected.
        db.execSQL("create table if not exists userigorelist(id integer primary key autoincrement, pkgname text unique, state integer)");
        return db;
    }
}
