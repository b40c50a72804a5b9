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
 * Loader of type 1 (AdMob), state 4 (rectangle banner).
 */
public class TypeTwentyOneAdProvider extends AdLoader {
    public TypeTwentyOneAdProvider(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }

    @Override
    protected void request() {
        final GoogleBannerAdapter adapter = new GoogleBannerAdapter(adInfo);
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(adInfo.getUrl());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                listener.onError(adapter, "onAdFailedToLoad", errorCode);
            }
        });
        adapter.setAd(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
