/*
 * Gates every Log call behind one static flag, off until setLogEnabled(true), and turns numeric ad
 * types and states into readable names for messages.
 */
package android.core.support.ads.utils;

import android.util.Log;

/**
 * Logs of the ads layer, written through {@link Log} while enabled.
 */
public class AdLogger {
    private static final String TAG = "AdLogger";
    /**
     * Both arrays are indexed by number: typeName(5) gives "mopub" and stateName(5) gives
     * "interstitial".
     */
    private static final String[] TYPE_NAMES = {"none", "admob", "facebook", "adx", "appnext", "mopub", "none", "appnext_video"};
    private static final String[] STATE_NAMES = {"none", "banner", "native", "nativebanner", "rectangle", "interstitial", "rewardedvideo"};
    private static boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void log(String tag, String msg) {
        logDebug(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        if (logEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void logInfo(String tag, String msg) {
        if (logEnabled) {
            Log.i(tag, msg);
        }
    }

    public static void logWarn(String tag, String msg) {
        if (logEnabled) {
            Log.w(tag, msg);
        }
    }

    /**
     * Always writes under this class's own tag, unlike the other levels, which take the caller's.
     */
    public static void logError(String msg) {
        if (logEnabled) {
            Log.e(TAG, msg);
        }
    }

    public static String typeName(int type) {
        // A number outside the array, negative or past the end, falls back to its text:
        // typeName(9) gives "9".
        return type >= 0 && type < TYPE_NAMES.length ? TYPE_NAMES[type] : String.valueOf(type);
    }

    public static String stateName(int state) {
        return state >= 0 && state < STATE_NAMES.length ? STATE_NAMES[state] : String.valueOf(state);
    }
}
