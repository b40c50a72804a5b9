/*
 * Requests an Appnext native ad for the native-banner slot, wrapped in an
 * AppnextNativeBannerAdapter. The adapter gets the ad before loading, and errors are forwarded
 * with -1.
 */
package android.core.support.ads.provider;

import android.content.Context;
import android.core.support.ads.AdInfo;
import android.core.support.ads.adapters.AppnextNativeBannerAdapter;
import android.core.support.ads.base.AdLoader;

import com.appnext.core.AppnextError;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdListener;
import com.appnext.nativeads.NativeAdRequest;

/**
 * Loader of type 4 (Appnext), state 3 (native banner).
 */
public class TypeThirteenAdProvider extends AdLoader {
    public TypeThirteenAdProvider(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }

    @Override
    protected void request() {
        final AppnextNativeBannerAdapter adapter = new AppnextNativeBannerAdapter(adInfo);
        NativeAd nativeAd = new NativeAd(context, adInfo.getUrl());
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(NativeAd ad, AppnextError error) {
                // Appnext's error carries only a message here, so -1 fills the code slot.
                listener.onError(adapter, error.getErrorMessage(), -1);
            }
        });
        // Set before loadAd so the adapter holds the ad when the SDK reports.
        adapter.setAd(nativeAd);
        nativeAd.loadAd(new NativeAdRequest());
    }
}
