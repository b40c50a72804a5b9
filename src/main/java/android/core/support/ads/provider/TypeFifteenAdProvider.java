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
 * Loader of type 4 (Appnext), state 4 (rectangle banner).
 */
public class TypeFifteenAdProvider extends AdLoader {
    public TypeFifteenAdProvider(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }

    @Override
    protected void request() {
        final AppnextBannerAdapter adapter = new AppnextBannerAdapter(adInfo);
        BannerView bannerView = new BannerView(context);
        bannerView.setPlacementId(adInfo.getUrl());
        bannerView.setBannerSize(BannerSize.MEDIUM_RECTANGLE);
        bannerView.setBannerListener(new BannerListener() {
            @Override
            public void onError(AppnextError error) {
                listener.onError(adapter, error.getErrorMessage(), -1);
            }
        });
        adapter.setAd(bannerView);
        bannerView.loadAd(new BannerAdRequest());
    }
}
