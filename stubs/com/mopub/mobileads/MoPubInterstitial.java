// Stand-in for the MoPub SDK class com.mopub.mobileads.MoPubInterstitial: a load never fills, its
// listener hears MoPubErrorCode.NO_FILL.
package com.mopub.mobileads;

import android.content.Context;

public class MoPubInterstitial {
    private final Context context;
    private final String adUnitId;
    private InterstitialAdListener interstitialAdListener;

    public MoPubInterstitial(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener interstitialAdListener) {
        this.interstitialAdListener = interstitialAdListener;
    }

    public void load() {
        // Fails at once, inside load, where the SDK answers later after a network request.
        interstitialAdListener.onInterstitialFailed(this, MoPubErrorCode.NO_FILL);
    }

    public interface InterstitialAdListener {
        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);
    }
}
