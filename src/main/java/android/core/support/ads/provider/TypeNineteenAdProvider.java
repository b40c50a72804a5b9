/*
 * Requests an AdMob native ad through Google's AdLoader builder, reporting a failure against a
 * GoogleNativeAdapter. The built loader is not kept.
 */
package android.core.support.ads.provider;

import android.content.Context;
import android.core.support.ads.AdInfo;
import android.core.support.ads.adapters.GoogleNativeAdapter;
import android.core.support.ads.base.AdLoader;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Loader of type 1 (AdMob), state 2 (native).
 */
public class TypeNineteenAdProvider extends AdLoader {
    public TypeNineteenAdProvider(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }

    @Override
    protected void request() {
        final GoogleNativeAdapter adapter = new GoogleNativeAdapter(adInfo);
        // Fully qualified to avoid the clash with this package's AdLoader base class.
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
