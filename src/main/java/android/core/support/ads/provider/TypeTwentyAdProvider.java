/*
 * Requests an Appnext full-screen video for the unit id in adInfo's url; only the error callback
 * is set, and it hands the listener the request built before loading, the SDK's message and code
 * -1.
 */
package android.core.support.ads.provider;

import android.content.Context;
import android.core.support.ads.AdInfo;
import android.core.support.ads.adapters.AdRequest;
import android.core.support.ads.base.AdLoader;

import com.appnext.ads.fullscreen.FullScreenVideo;
import com.appnext.core.callbacks.OnAdError;

/**
 * Loader of type 7 (Appnext video), state 5 (interstitial).
 */
public class TypeTwentyAdProvider extends AdLoader {
    public TypeTwentyAdProvider(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }

    @Override
    protected void request() {
        // Built before the SDK call and made final so the anonymous callback can pass this same
        // request to onError.
        final AdRequest request = new AdRequest(adInfo);
        FullScreenVideo ad = new FullScreenVideo(context, adInfo.getUrl());
        ad.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
                listener.onError(request, error, -1);
            }
        });
        ad.loadAd();
    }
}
