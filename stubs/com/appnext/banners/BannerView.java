// Stand-in for the Appnext SDK view com.appnext.banners.BannerView: a request never fills, its
// listener hears AppnextError.NO_ADS.
package com.appnext.banners;

import android.content.Context;
import android.widget.FrameLayout;

import com.appnext.core.AppnextError;

public class BannerView extends FrameLayout {
    private String placementId;
    private BannerSize bannerSize;
    private BannerListener bannerListener;

    public BannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerSize(BannerSize bannerSize) {
        this.bannerSize = bannerSize;
    }

    public void setBannerListener(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    public void loadAd(BannerAdRequest request) {
        // Reports NO_ADS inside loadAd itself; the SDK answers after its network request.
        bannerListener.onError(new AppnextError(AppnextError.NO_ADS));
    }

    public void destroy() {
        removeAllViews();
    }
}
