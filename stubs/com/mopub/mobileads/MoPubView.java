// Stand-in for the MoPub SDK view com.mopub.mobileads.MoPubView (banner): a load never fills, its
// listener hears MoPubErrorCode.NO_FILL.
package com.mopub.mobileads;

import android.content.Context;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {
    private String adUnitId;
    private BannerAdListener bannerAdListener;

    public MoPubView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setBannerAdListener(BannerAdListener bannerAdListener) {
        this.bannerAdListener = bannerAdListener;
    }

    public void loadAd() {
        // Fails at once, inside loadAd, where the SDK reports the banner result later.
        bannerAdListener.onBannerFailed(this, MoPubErrorCode.NO_FILL);
    }

    public interface BannerAdListener {
        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);
    }
}
