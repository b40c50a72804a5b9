/*
 * Shows a Google unified native ad in the banner-sized GoogleNativeView layout. Expiry follows the
 * cache time and release destroys and clears, as in the other Google native adapters. load is not
 * overridden, so this adapter writes no AdCounterStore entry.
 */
package android.core.support.ads.adapters;

import android.core.support.ads.AdInfo;
import android.core.support.ads.R;
import android.core.support.ads.base.BaseAdAdapter;
import android.core.support.ads.utils.AdSettings;
import android.core.support.ads.view.nativetemplates.GoogleNativeView;
import android.core.support.ads.view.nativetemplates.NativeTemplateStyle;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class GoogleNativeBannerTemplateAdapter extends BaseAdAdapter<UnifiedNativeAd> {
    public GoogleNativeBannerTemplateAdapter(AdInfo adInfo) {
        super(adInfo);
    }

    @Override
    public boolean isExpired() {
        // An unloaded ad falls through to the base class. A loaded one is expired once it is older
        // than getCacheTime() milliseconds.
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
    protected View createView(UnifiedNativeAd nativeAd) {
        NativeTemplateStyle styles = new NativeTemplateStyle.NativeTemplateStyleBuilder().withBackgroundColor(R.color.gnt_white).build();
        // adx_nativebanner_ad_layout is the same layout that the counted native banner adapter
        // uses.
        View v = LayoutInflater.from(context).inflate(R.layout.adx_nativebanner_ad_layout, null);
        GoogleNativeView adView = v.findViewById(R.id.google_ad_view);
        adView.setStyles(styles);
        adView.setNativeAd(nativeAd);
        return v;
    }
}
