/*
 * Wraps an Appnext banner view for the shared adapter base. release destroys the banner, drops the
 * reference and empties the container. createView hands back the held banner as the view to
 * display.
 */
package android.core.support.ads.adapters;

import android.core.support.ads.AdInfo;
import android.core.support.ads.base.BaseAdAdapter;
import android.view.View;

import com.appnext.banners.BannerView;

public class AppnextBannerAdapter extends BaseAdAdapter<BannerView> {
    public AppnextBannerAdapter(AdInfo adInfo) {
        super(adInfo);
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
    protected View createView(BannerView view) {
        return ad;
    }
}
