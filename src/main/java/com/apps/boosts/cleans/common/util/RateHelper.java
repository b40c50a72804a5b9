/*
 * Keeps a single counter in the private "rate" preferences file; it reads 0 until setRateCount
 * first writes it.
 */
package com.apps.boosts.cleans.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts finished boosts toward asking the user to rate the app, up to MAX_COUNT.
 */
public class RateHelper {
    private static final int MAX_COUNT = 5;

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("rate", Context.MODE_PRIVATE);
    }

    public static boolean shouldShowRate(Context context) {
        // True for counts 0 through 4; from the fifth count on, the prompt is no longer due.
        return getRateCount(context) < MAX_COUNT;
    }

    public static int getRateCount(Context context) {
        // The count is only ever changed through setRateCount; callers do their own incrementing.
        return getPrefs(context).getInt("rate_count", 0);
    }

    public static void setRateCount(Context context, int count) {
        getPrefs(context).edit().putInt("rate_count", count).apply();
    }
}
