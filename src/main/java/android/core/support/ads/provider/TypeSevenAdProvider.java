/*
 * Requests a Facebook interstitial under the entry's unit id. The adapter holds the ad before
 * loading starts, and Facebook's error message and code go to the queue's callback.
 */
package android.core.support.ads.provider;

import android.content.Context;
import android.core.support.ads.AdInfo;
import android.core.support.ads.adapters.FacebookInterstitialAdapter;
import android.core.support.ads.base.AdLoader;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Loader of type 2 (Facebook), state 5 (interstitial).
 */
public class TypeSevenAdProvider extends AdLoader {
    public TypeSevenAdProvider(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }

    @Override
    protected void request() {
        final FacebookInterstitialAdapter adapter = new FacebookInterstitialAdapter(adInfo);
        InterstitialAd fbAd = new InterstitialAd(context, adInfo.getUrl());
        fbAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                listener.onError(adapter, adError.getErrorMessage(), adError.getErrorCode());
            }
        });
        // Set before loadAd so the adapter already wraps the ad when the SDK calls back.
        adapter.setAd(fbAd);
        fbAd.loadAd();
    }
}
