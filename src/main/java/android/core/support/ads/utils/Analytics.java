/*
 * Forwards two ad events to AnalyticsManager: a load joins type, state and url with single spaces,
 * and a poll sends only the state.
 */
package android.core.support.ads.utils;

import android.core.support.analytics.AnalyticsManager;

/**
 * The ads events handed to analytics.
 */
public class Analytics {

    public static void trackLoad(String type, String state, String url) {
        AnalyticsManager.getInstance().logEvent("ad_load", type + " " + state + " " + url);
    }

    public static void trackPoll(String state) {
        AnalyticsManager.getInstance().logEvent("ad_poll", state);
    }
}
