/*
 * Wraps a Facebook ads SDK banner. The banner is stale when it is missing, when it is more than an
 * hour past its load time, or when the SDK has invalidated it. release destroys the banner and
 * empties the container.
 */
package android.core.support.ads.adapters;

import android.core.support.ads.AdInfo;
import android.core.support.ads.base.BaseAdAdapter;
import android.view.View;

import com.facebook.ads.AdView;

public class FacebookBannerAdapter extends BaseAdAdapter<AdView> {
    public FacebookBannerAdapter(AdInfo adInfo) {
        super(adInfo);
    }

    @Override
    public boolean isExpired() {
        if (ad == null)
            return true;
        // loaded ads are kept for one hour
        if (System.currentTimeMillis() - getLoadTime() > 3600000L)
            return true;
        // Within the hour, the SDK's own invalidation flag decides. For example, a banner loaded
        // 3,599,000 ms ago that the SDK has not invalidated stays usable.
        return ad.isAdInvalidated();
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
    protected View createView(AdView adView) {
        attachView(adView);
        return adView;
    }

    protected View attachView(AdView adView) {
        return adView;
    }
}
