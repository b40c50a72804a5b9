// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.InterstitialAd: a request
// never fills, its listener hears ERROR_CODE_NO_FILL.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Shows nothing, unlike the SDK, which displays a loaded interstitial.
     */
    public void show() {
    }
}
