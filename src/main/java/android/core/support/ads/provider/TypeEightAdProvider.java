/*
 * Requests a Facebook native banner under the entry's unit id. Failures are reported against an
 * AdRequest built from the same entry.
 */
package android.core.support.ads.provider;

import android.content.Context;
import android.core.support.ads.AdInfo;
import android.core.support.ads.adapters.AdRequest;
import android.core.support.ads.base.AdLoader;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

/**
 * Loader of type 2 (Facebook), state 3 (native banner).
 */
public class TypeEightAdProvider extends AdLoader {
    public TypeEightAdProvider(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }

    @Override
    protected void request() {
        // The request wrapper holds only the unit id; the NativeBannerAd object is not handed to
        // it.
        final AdRequest request = new AdRequest(adInfo);
        NativeBannerAd nativeBannerAd = new NativeBannerAd(context, adInfo.getUrl());
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Forwards Facebook's own message and code to the queue's callback.
                listener.onError(request, adError.getErrorMessage(), adError.getErrorCode());
            }
        });
        nativeBannerAd.loadAd();
    }
}
