// Stand-in for the Facebook Audience Network SDK class com.facebook.ads.NativeBannerAd: a request
// never fills, its listener hears AdError.NO_FILL.
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd implements Ad {
    private final Context context;
    private final String placementId;
    private NativeAdListener adListener;

    public NativeBannerAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        // Calls onError at once, inside loadAd, where the SDK answers later.
        adListener.onError(this, AdError.NO_FILL);
    }

    public void destroy() {
    }
}
