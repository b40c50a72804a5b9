/*
 * Requests an Appnext interstitial for the ad unit id held in adInfo's url and reports only a load
 * failure to the AdLoader listener; AdLoader supplies context, adInfo and listener and calls
 * request().
 */
package android.core.support.ads.provider;

import android.content.Context;
import android.core.support.ads.AdInfo;
import android.core.support.ads.adapters.AdRequest;
import android.core.support.ads.base.AdLoader;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdError;

/**
 * Loader of type 4 (Appnext), state 5 (interstitial).
 */
public class TypeTwelveAdProvider extends AdLoader {
    public TypeTwelveAdProvider(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }

    @Override
    protected void request() {
        final AdRequest request = new AdRequest(adInfo);
        Interstitial ad = new Interstitial(context, adInfo.getUrl());
        ad.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
                // Appnext passes only a message, so the numeric code is always -1.
                listener.onError(request, error, -1);
            }
        });
        ad.loadAd();
    }
}
