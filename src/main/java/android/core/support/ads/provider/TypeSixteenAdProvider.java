/*
 * Requests an AdMob AdView of a chosen size under the entry's unit id. The adapter holds the view
 * before the request, and failures forward the Google code with a fixed label. Subclasses can pass
 * another size through the protected constructor.
 */
package android.core.support.ads.provider;

import android.content.Context;
import android.core.support.ads.AdInfo;
import android.core.support.ads.adapters.GoogleBannerAdapter;
import android.core.support.ads.base.AdLoader;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Loader of type 1 (AdMob), state 1 (banner).
 */
public class TypeSixteenAdProvider extends AdLoader {
    private final AdSize size;

    public TypeSixteenAdProvider(Context context, AdInfo adInfo) {
        this(context, adInfo, AdSize.BANNER);
    }

    protected TypeSixteenAdProvider(Context context, AdInfo adInfo, AdSize size) {
        super(context, adInfo);
        this.size = size;
    }

    @Override
    protected void request() {
        final GoogleBannerAdapter adapter = new GoogleBannerAdapter(adInfo);
        AdView adView = new AdView(context);
        // The size must be set before loadAd, and it is set here from the constructor's choice.
        adView.setAdSize(size);
        adView.setAdUnitId(adInfo.getUrl());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                listener.onError(adapter, "onAdFailedToLoad", errorCode);
            }
        });
        // The adapter holds the view before the request starts, so callbacks find it set.
        adapter.setAd(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
