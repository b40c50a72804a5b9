/*
 * Requests a Facebook AdView of a chosen size. The adapter holds the view before loading, and
 * Facebook errors are forwarded with their message and code. The default constructor uses the
 * 50-dp-high banner; TypeTenAdProvider passes a 250-dp rectangle through the protected
 * constructor.
 */
package android.core.support.ads.provider;

import android.content.Context;
import android.core.support.ads.AdInfo;
import android.core.support.ads.adapters.FacebookBannerAdapter;
import android.core.support.ads.base.AdLoader;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/**
 * Loader of type 2 (Facebook), state 1 (banner).
 */
public class TypeSixAdProvider extends AdLoader {
    private final AdSize size;

    public TypeSixAdProvider(Context context, AdInfo adInfo) {
        this(context, adInfo, AdSize.BANNER_HEIGHT_50);
    }

    protected TypeSixAdProvider(Context context, AdInfo adInfo, AdSize size) {
        super(context, adInfo);
        this.size = size;
    }

    @Override
    protected void request() {
        final FacebookBannerAdapter adapter = new FacebookBannerAdapter(adInfo);
        // The size is fixed when the view is built, so each loader instance requests one size
        // only.
        AdView fbAd = new AdView(context, adInfo.getUrl(), size);
        fbAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                listener.onError(adapter, adError.getErrorMessage(), adError.getErrorCode());
            }
        });
        // The adapter gets the view before loadAd, so it holds it by the first callback.
        adapter.setAd(fbAd);
        fbAd.loadAd();
    }
}
