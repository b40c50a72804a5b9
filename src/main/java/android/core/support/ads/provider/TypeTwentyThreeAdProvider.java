/*
 * Loads a MoPub interstitial for the ad unit id in adInfo's url; the listener hears only a
 * failure, receiving the AdRequest made at the start, the error's name and its MoPub integer code.
 */
package android.core.support.ads.provider;

import android.content.Context;
import android.core.support.ads.AdInfo;
import android.core.support.ads.adapters.AdRequest;
import android.core.support.ads.base.AdLoader;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

/**
 * Loader of type 5 (MoPub), state 5 (interstitial).
 */
public class TypeTwentyThreeAdProvider extends AdLoader {
    public TypeTwentyThreeAdProvider(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }

    @Override
    protected void request() {
        final AdRequest request = new AdRequest(adInfo);
        MoPubInterstitial interstitial = new MoPubInterstitial(context, adInfo.getUrl());
        interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialFailed(MoPubInterstitial ad, MoPubErrorCode errorCode) {
                // getIntCode gives MoPub's own number for the error, unlike the enum ordinal used
                // by the native loader.
                listener.onError(request, errorCode.toString(), errorCode.getIntCode());
            }
        });
        interstitial.load();
    }
}
