/*
 * Static helpers over SharedPreferences and the package lists. The boost and clean times live in
 * the private "config" file and read 0 until first written. isProtected depends on init having
 * stored the application context first. Label lookup is handed on to AppLabelUtil.
 */
package com.apps.boosts.cleans.common.util;

import android.content.Context;

/**
 * Saved settings (boost and clean times among them), app labels and the apps a boost never stops.
 */
public class AppUtils {
    /**
     * This is null until init runs, and isProtected dereferences it, so init must come first.
     */
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void putLong(Context context, String file, String key, long value) {
        // apply writes asynchronously, but a read made right after through the same preferences
        // object already sees the new value.
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    public static void savePreference(Context context, String file, String key, boolean value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static long getLastBoostTime(Context context) {
        // 0 means no boost has been recorded yet.
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getLong("last_boost_time", 0L);
    }

    public static void setLastBoostTime(Context context, long time) {
        putLong(context, "config", "last_boost_time", time);
    }

    public static long getLastCleanTime(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getLong("last_clean_time", 0L);
    }

    public static void setLastCleanTime(Context context, long time) {
        putLong(context, "config", "last_clean_time", time);
    }

    /** The app's label, or "" when the package is not installed. */
    public static String getAppLabel(Context context, String packageName) {
        return AppLabelUtil.getAppLabel(context, packageName);
    }

    /** This app itself and the system packages are never stopped. */
    public static boolean isProtected(String packageName) {
        // Compares against this process's own package name and then against the hard-coded system
        // list; any other package, null included, gives false.
        return appContext.getPackageName().equals(packageName)
                || PackageUtils.getSystemKeepList().contains(packageName);
    }
}
