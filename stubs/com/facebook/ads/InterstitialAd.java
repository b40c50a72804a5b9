// Stand-in for the Facebook Audience Network SDK class com.facebook.ads.InterstitialAd: a request
// never fills, its listener hears AdError.NO_FILL.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        // Calls onError inside loadAd itself; the SDK calls back after its network request.
        adListener.onError(this, AdError.NO_FILL);
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdInvalidated() {
        return true;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
    }
}
