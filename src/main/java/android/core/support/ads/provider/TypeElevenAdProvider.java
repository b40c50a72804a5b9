/*
 * Requests an Appnext banner of a given size. The adapter receives the BannerView before the
 * request starts, and an error is forwarded with the adapter. The default constructor uses the
 * standard banner size; subclasses pick another size through the protected constructor.
 */
package android.core.support.ads.provider;

import android.content.Context;
import android.core.support.ads.AdInfo;
import android.core.support.ads.adapters.AppnextBannerAdapter;
import android.core.support.ads.base.AdLoader;

import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextError;

/**
 * Loader of type 4 (Appnext), state 1 (banner).
 */
public class TypeElevenAdProvider extends AdLoader {
    private final BannerSize size;

    public TypeElevenAdProvider(Context context, AdInfo adInfo) {
        // TypeFifteenAdProvider uses this same request with a medium rectangle.
        this(context, adInfo, BannerSize.BANNER);
    }

    protected TypeElevenAdProvider(Context context, AdInfo adInfo, BannerSize size) {
        super(context, adInfo);
        this.size = size;
    }

    @Override
    protected void request() {
        final AppnextBannerAdapter adapter = new AppnextBannerAdapter(adInfo);
        BannerView bannerView = new BannerView(context);
        bannerView.setPlacementId(adInfo.getUrl());
        bannerView.setBannerSize(size);
        bannerView.setBannerListener(new BannerListener() {
            @Override
            public void onError(AppnextError error) {
                // Appnext's error carries only a message here, so -1 stands in the code slot.
                listener.onError(adapter, error.getErrorMessage(), -1);
            }
        });
        // The adapter gets the view before loadAd, so it already holds it when any callback fires.
        adapter.setAd(bannerView);
        bannerView.loadAd(new BannerAdRequest());
    }
}
