/*
 * Renders a Google unified native ad through the GoogleNativeView template and counts each load.
 * isExpired checks a loaded ad against the AdSettings cache time and defers to the base class
 * otherwise. load calls the base load and then records the request in AdCounterStore. release
 * destroys the ad and empties the container.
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

public class GoogleNativeAdapter extends BaseAdAdapter<UnifiedNativeAd> {
    public GoogleNativeAdapter(AdInfo adInfo) {
        super(adInfo);
    }

    @Override
    public boolean isExpired() {
        if (isLoaded()) {
            // The age is taken from the loadTime field and the test is strictly greater. For
            // example, with a cache time of 600,000 ms, an ad loaded exactly 600,000 ms ago is
            // still fresh.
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
        super.load();

        AdCounterStore store = AdCounterStore.getInstance(AdsManager.getInstance().context);
        AdCounterEntry entry = store.find(adInfo.getUrl());

        if (entry == null) {
            entry = new AdCounterEntry();
            entry.url = adInfo.getUrl();
            entry.count = 1;
            entry.state = 1;
            // Each call resets the entry to expire 10000 ms after this load; count starts at 1 for
            // a new URL.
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
        View v = LayoutInflater.from(context).inflate(R.layout.adx_native_ad_layout, null);
        GoogleNativeView adView = v.findViewById(R.id.google_ad_view);
        // The same white-background style is built on every call. This adapter uses the full
        // native layout, while the banner adapter uses adx_nativebanner_ad_layout.
        adView.setStyles(styles);
        adView.setNativeAd(nativeAd);
        return v;
    }
}
