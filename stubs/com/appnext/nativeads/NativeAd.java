// Stand-in for the Appnext SDK class com.appnext.nativeads.NativeAd: a request never fills, its
// listener hears AppnextError.NO_ADS, so it holds no ad content.
package com.appnext.nativeads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.appnext.core.AppnextError;

import java.util.List;

public class NativeAd {
    private final Context context;
    private final String placementId;
    private NativeAdListener adListener;

    public NativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(NativeAdRequest request) {
        // Reports NO_ADS inside loadAd itself; the SDK answers after its network request.
        adListener.onError(this, new AppnextError(AppnextError.NO_ADS));
    }

    public String getIconURL() {
        return null;
    }

    public String getAdTitle() {
        return null;
    }

    public String getStoreRating() {
        return null;
    }

    public String getCTAText() {
        return null;
    }

    public String getAdDescription() {
        return null;
    }

    public void downloadAndDisplayImage(ImageView imageView, String url) {
    }

    public void setMediaView(MediaView mediaView) {
    }

    public void registerClickableViews(List<View> clickableViews) {
    }

    public void setNativeAdView(NativeAdView nativeAdView) {
    }

    public void destroy() {
    }
}
