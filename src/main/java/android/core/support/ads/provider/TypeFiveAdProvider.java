/*
 * Requests a Google interstitial under the entry's unit id. The adapter holds the InterstitialAd
 * before loading starts, and failures forward the Google error code with a fixed label.
 */
package android.core.support.ads.provider;

import android.content.Context;
import android.core.support.ads.AdInfo;
import android.core.support.ads.adapters.GoogleInterstitialAdapter;
import android.core.support.ads.base.AdLoader;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loader of type 3 (AdX), state 5 (interstitial).
 */
public class TypeFiveAdProvider extends AdLoader {
    public TypeFiveAdProvider(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }

    @Override
    protected void request() {
        final GoogleInterstitialAdapter adapter = new GoogleInterstitialAdapter(adInfo);
        InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adInfo.getUrl());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                listener.onError(adapter, "onAdFailedToLoad", errorCode);
            }
        });
        // Set before loadAd so the adapter holds the ad when the SDK reports back.
        adapter.setAd(interstitialAd);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
