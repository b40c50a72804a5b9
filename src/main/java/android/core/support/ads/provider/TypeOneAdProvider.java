/*
 * Requests a Google publisher banner of a chosen size under the entry's unit id. The adapter gets
 * the view before loading, and failures forward the Google code with a fixed label. The default
 * constructor picks the standard banner; TypeFourAdProvider passes a medium rectangle through the
 * protected constructor.
 */
package android.core.support.ads.provider;

import android.content.Context;
import android.core.support.ads.AdInfo;
import android.core.support.ads.adapters.GooglePublisherBannerAdapter;
import android.core.support.ads.base.AdLoader;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

/**
 * Loader of type 3 (AdX), state 1 (banner).
 */
public class TypeOneAdProvider extends AdLoader {
    private final AdSize size;

    public TypeOneAdProvider(Context context, AdInfo adInfo) {
        this(context, adInfo, AdSize.BANNER);
    }

    protected TypeOneAdProvider(Context context, AdInfo adInfo, AdSize size) {
        super(context, adInfo);
        this.size = size;
    }

    @Override
    protected void request() {
        final GooglePublisherBannerAdapter adapter = new GooglePublisherBannerAdapter(adInfo);
        PublisherAdView adView = new PublisherAdView(context);
        // The size given at construction is the only size offered for this request.
        adView.setAdSizes(size);
        adView.setAdUnitId(adInfo.getUrl());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                listener.onError(adapter, "onAdFailedToLoad", errorCode);
            }
        });
        // The adapter holds the view before loadAd, so it has it by any callback.
        adapter.setAd(adView);
        adView.loadAd(new PublisherAdRequest.Builder().build());
    }
}
