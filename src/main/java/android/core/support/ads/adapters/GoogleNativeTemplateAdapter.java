/*
 * Shows a Google unified native ad in the full-size GoogleNativeView layout with a white
 * background. Expiry and release match the other Google native adapters. load is not overridden,
 * so loads are not counted in AdCounterStore.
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

public class GoogleNativeTemplateAdapter extends BaseAdAdapter<UnifiedNativeAd> {
    public GoogleNativeTemplateAdapter(AdInfo adInfo) {
        super(adInfo);
    }

    @Override
    public boolean isExpired() {
        // A loaded ad compares its age since loadTime with the AdSettings cache time, and an ad
        // not yet loaded defers to the base class.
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
        // Uses the same layout as GoogleNativeAdapter; the counter is the only difference between
        // the two.
        View v = LayoutInflater.from(context).inflate(R.layout.adx_native_ad_layout, null);
        GoogleNativeView adView = v.findViewById(R.id.google_ad_view);
        adView.setStyles(styles);
        adView.setNativeAd(nativeAd);
        return v;
    }
}
