/*
 * Follows the same flow as the full Google native adapter but uses the banner layout: a unified
 * native ad is shown in a GoogleNativeView inflated from adx_nativebanner_ad_layout. Loaded ads
 * expire after the AdSettings cache time, and each load is counted in AdCounterStore under the
 * ad's URL. release destroys the ad and empties the container.
 */
package android.core.support.ads.adapters;

import android.core.support.ads.AdInfo;
import android.core.support.ads.AdsManager;
import android.core.support.ads.R;
import android.core.support.ads.base.BaseAdAdapter;
import android.core.support.ads.utils.AdCounterStore;
import android.core.support.ads.utils.AdCounterStore.AdCounterEntry;
import android.core.support.ads.utils.AdSettings;
import android.core.support.ads.view.nativetemplates.GoogleNativeView;
import android.core.support.ads.view.nativetemplates.NativeTemplateStyle;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class GoogleNativeBannerAdapter extends BaseAdAdapter<UnifiedNativeAd> {
    public GoogleNativeBannerAdapter(AdInfo adInfo) {
        super(adInfo);
    }

    @Override
    public boolean isExpired() {
        if (isLoaded()) {
            // The test is strictly greater than the cache time. For example, with a cache of
            // 300,000 ms, an age of 300,001 ms is expired and an age of 300,000 ms is not.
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
    protected void load() {
        // The counter is updated after super.load() returns, on every call, so repeated loads of
        // one URL keep raising count.
        super.load();

        AdCounterStore store = AdCounterStore.getInstance(AdsManager.getInstance().context);
        AdCounterEntry entry = store.find(adInfo.getUrl());

        if (entry == null) {
            entry = new AdCounterEntry();
            entry.url = adInfo.getUrl();
            entry.count = 1;
            entry.state = 1;
            entry.expireTime = System.currentTimeMillis() + 10000;
            store.insert(entry);
        } else {
            entry.count++;
            entry.expireTime = System.currentTimeMillis() + 10000;
            store.update(entry);
        }
    }

    @Override
    protected View createView(UnifiedNativeAd nativeAd) {
        NativeTemplateStyle styles = new NativeTemplateStyle.NativeTemplateStyleBuilder().withBackgroundColor(R.color.gnt_white).build();
        // Inflated with no parent. The GoogleNativeView inside is looked up, styled and bound, and
        // the whole inflated root is returned.
        View v = LayoutInflater.from(context).inflate(R.layout.adx_nativebanner_ad_layout, null);
        GoogleNativeView adView = v.findViewById(R.id.google_ad_view);
        adView.setStyles(styles);
        adView.setNativeAd(nativeAd);
        return v;
    }
}
