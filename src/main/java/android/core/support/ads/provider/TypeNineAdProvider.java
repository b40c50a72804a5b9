/*
 * Requests a Facebook native ad under the entry's unit id. The adapter gets it before loadAd, and
 * Facebook's error message and code are forwarded to the queue.
 */
package android.core.support.ads.provider;

import android.content.Context;
import android.core.support.ads.AdInfo;
import android.core.support.ads.adapters.FacebookNativeAdapter;
import android.core.support.ads.base.AdLoader;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

/**
 * Loader of type 2 (Facebook), state 2 (native).
 */
public class TypeNineAdProvider extends AdLoader {
    public TypeNineAdProvider(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }

    @Override
    protected void request() {
        final FacebookNativeAdapter adapter = new FacebookNativeAdapter(adInfo);
        NativeAd fbAd = new NativeAd(context, adInfo.getUrl());
        fbAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                listener.onError(adapter, adError.getErrorMessage(), adError.getErrorCode());
            }
        });
        // Handing the ad over before loadAd means the adapter has it when the SDK reports.
        adapter.setAd(fbAd);
        fbAd.loadAd();
    }
}
