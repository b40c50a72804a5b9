// Stand-in for the Facebook Audience Network SDK view com.facebook.ads.AdView (banner): a request
// never fills, its listener hears AdError.NO_FILL.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        // Calls onError inside loadAd itself; the SDK calls back after its network request.
        adListener.onError(this, AdError.NO_FILL);
    }

    public boolean isAdInvalidated() {
        return true;
    }

    public void destroy() {
        removeAllViews();
    }
}
