// Stand-in for the Appnext SDK class com.appnext.ads.fullscreen.FullScreenVideo: a request never
// fills, its error callback hears AppnextError.NO_ADS.
package com.appnext.ads.fullscreen;

import android.content.Context;

import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdError;

public class FullScreenVideo {
    private final Context context;
    private final String placementId;
    private OnAdError onAdError;

    public FullScreenVideo(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setOnAdErrorCallback(OnAdError onAdError) {
        this.onAdError = onAdError;
    }

    public void loadAd() {
        // Reports NO_ADS inside loadAd itself; the SDK answers after its request.
        onAdError.adError(AppnextError.NO_ADS);
    }
}
