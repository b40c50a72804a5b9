/*
 * App-wide singleton that holds the request queue and a main-thread handler. refreshAds reads the
 * place's stored config, gives the queue a new registry and starts loading states 1 to 6.
 * waitForAd and attachActivity then take ready ads from the same queue. The context field must be
 * set first, which AdsApplication.onCreate does.
 */
package android.core.support.ads;

import android.app.Activity;
import android.content.Context;
import android.core.support.ads.base.AdInstance;
import android.core.support.ads.cache.AdRequestQueue;
import android.core.support.ads.listener.AdLoadListener;
import android.core.support.ads.utils.AdLogger;
import android.core.support.ads.utils.NetworkUtils;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.List;

/**
 * The face of the ads layer for the app: it loads the ads of the stored config and hands ready
 * ads to the screens.
 */
public class AdsManager {
    // the ads config of each place id is kept here, under the place id
    public static final String PREFS_NAME = "ads_config";
    private static final String TAG = "AdsManager";
    // how long a screen waits for a ready interstitial, and how often it looks
    private static final long WAIT_TIME = 3000;
    private static final long WAIT_STEP = 250;
    private static final int MAX_STATE = 6;
    /**
     * Lazily created by the synchronized getInstance.
     */
    private static AdsManager instance;

    /**
     * Assigned by AdsApplication.onCreate; refreshAds dereferences it, so calls made before then
     * fail.
     */
    public Context context;
    final AdRequestQueue queue = new AdRequestQueue();
    /**
     * Bound to the main looper, so waitForAd's polls and its listener call run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    /**
     * Builds the registry from the ads config stored for the place id and loads the first ad
     * of each state.
     */
    public void refreshAds(String from, String placeId) {
        // A missing key reads as null and is handed to the parser as is.
        String config = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(placeId, null);
        List<AdInfo> adInfoList = NetworkUtils.parseAdInfoArray(config);
        // The log runs before the null check, so a config that fails to parse is still logged.
        AdLogger.logInfo(TAG, "refresh from " + from + ", place " + placeId + ": " + adInfoList);
        // On a null list the previous registry stays in the queue.
        if (adInfoList == null) {
            return;
        }
        queue.setConfig(new AdRegistry(context, adInfoList));
        // The bounds are inclusive, so the queue is asked for states 1 through 6.
        for (int state = 1; state <= MAX_STATE; state++) {
            queue.loadFirstOf(state);
        }
    }

    /**
     * Answers the listener once: with the best ready interstitial, or with null when none is
     * ready within the wait time.
     */
    public void waitForAd(Activity activity, final AdLoadListener listener) {
        // The deadline is fixed once, before the first poll, and uses uptimeMillis, which does not
        // count deep sleep.
        final long deadline = SystemClock.uptimeMillis() + WAIT_TIME;
        handler.post(new Runnable() {
            @Override
            public void run() {
                AdInstance ad = queue.pollAny();
                if (ad == null && SystemClock.uptimeMillis() < deadline) {
                    // With a 3000 ms wait and a 250 ms step, the polls run at 0, 250 and so on up
                    // to 3000 ms, 13 in all. At 3000 ms the deadline test fails and the listener
                    // gets null.
                    handler.postDelayed(this, WAIT_STEP);
                    return;
                }
                listener.onAdResult(ad);
            }
        });
    }

    /**
     * Shows a ready interstitial over the activity, if there is one.
     */
    public void attachActivity(Activity activity) {
        // Takes at most one ad and does not wait, unlike waitForAd.
        AdInstance ad = queue.pollAny();
        if (ad != null) {
            ad.show();
        }
    }
}
