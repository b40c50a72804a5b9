/*
 * Loads a MoPub banner into a new MoPubView built from context; the unit id from adInfo's url is
 * set before loadAd, and a failure reaches the listener with the error's name and MoPub int code.
 */
package android.core.support.ads.provider;

import android.content.Context;
import android.core.support.ads.AdInfo;
import android.core.support.ads.adapters.AdRequest;
import android.core.support.ads.base.AdLoader;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

/**
 * Loader of type 5 (MoPub), state 1 (banner).
 */
public class TypeTwentyTwoAdProvider extends AdLoader {
    public TypeTwentyTwoAdProvider(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }

    @Override
    protected void request() {
        final AdRequest request = new AdRequest(adInfo);
        // The view is never attached to a layout here; it exists only to run the request.
        MoPubView moPubView = new MoPubView(context);
        moPubView.setAdUnitId(adInfo.getUrl());
        moPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                listener.onError(request, errorCode.toString(), errorCode.getIntCode());
            }
        });
        moPubView.loadAd();
    }
}
