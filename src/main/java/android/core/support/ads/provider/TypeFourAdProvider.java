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
 * Loader of type 3 (AdX), state 4 (rectangle banner).
 */
public class TypeFourAdProvider extends AdLoader {
    public TypeFourAdProvider(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }

    @Override
    protected void request() {
        final GooglePublisherBannerAdapter adapter = new GooglePublisherBannerAdapter(adInfo);
        PublisherAdView adView = new PublisherAdView(context);
        adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(adInfo.getUrl());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                listener.onError(adapter, "onAdFailedToLoad", errorCode);
            }
        });
        adapter.setAd(adView);
        adView.loadAd(new PublisherAdRequest.Builder().build());
    }
}
