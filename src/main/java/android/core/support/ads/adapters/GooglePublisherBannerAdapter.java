/*
 * Wraps a Google PublisherAdView banner. A loaded banner expires after the AdSettings cache time,
 * and an unloaded one defers to the base class. release destroys the view and empties the
 * container.
 */
package android.core.support.ads.adapters;

import android.core.support.ads.AdInfo;
import android.core.support.ads.base.BaseAdAdapter;
import android.core.support.ads.utils.AdSettings;
import android.view.View;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class GooglePublisherBannerAdapter extends BaseAdAdapter<PublisherAdView> {
    public GooglePublisherBannerAdapter(AdInfo adInfo) {
        super(adInfo);
    }

    @Override
    public boolean isExpired() {
        if (isLoaded()) {
            return System.currentTimeMillis() - loadTime > AdSettings.getInstance().getCacheTime();
        } else {
            return super.isExpired();
        }
    }

    @Override
    protected void release() {
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
        if (container != null) {
            container.removeAllViews();
        }
    }

    @Override
    protected View createView(PublisherAdView admanagerAdView) {
        attachView(admanagerAdView);
        return admanagerAdView;
    }

    /**
     * Returns the banner unchanged. createView calls it before returning the banner itself, so an
     * override can act on the view but cannot replace it.
     */
    protected View attachView(PublisherAdView admanagerAdView) {
        return admanagerAdView;
    }
}
