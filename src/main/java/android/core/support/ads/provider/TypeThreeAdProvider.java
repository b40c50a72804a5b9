/*
 * Requests a Google native ad through the AdLoader builder for the native-banner slot. A failure
 * is reported against a GoogleNativeBannerTemplateAdapter, and the built loader is not kept.
 */
package android.core.support.ads.provider;

import android.content.Context;
import android.core.support.ads.AdInfo;
import android.core.support.ads.adapters.GoogleNativeBannerTemplateAdapter;
import android.core.support.ads.base.AdLoader;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Loader of type 3 (AdX), state 3 (native banner).
 */
public class TypeThreeAdProvider extends AdLoader {
    public TypeThreeAdProvider(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }

    @Override
    protected void request() {
        final GoogleNativeBannerTemplateAdapter adapter = new GoogleNativeBannerTemplateAdapter(adInfo);
        // Fully qualified because AdLoader in this file names the package's base class.
        new com.google.android.gms.ads.AdLoader.Builder(context, adInfo.getUrl())
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Google gives only an int code, so the message is a fixed label.
                        listener.onError(adapter, "onAdFailedToLoad", errorCode);
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }
}
