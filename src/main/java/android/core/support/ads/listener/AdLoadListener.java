/*
 * Receives the result of waitForAd: an ad, or null after the wait.
 */
package android.core.support.ads.listener;

import android.core.support.ads.base.AdInstance;

/**
 * Hears the ad a screen waited for, or null when none was ready.
 */
public interface AdLoadListener {
    void onAdResult(AdInstance adInstance);
}
