/*
 * Wraps a Google Mobile Ads banner view. A loaded banner expires once it is older than the
 * AdSettings cache time, and an unloaded one defers to the base class. load runs the base load and
 * then counts the request in AdCounterStore under the ad's URL. release destroys the view and
 * empties the container.
 */
package android.core.support.ads.adapters;

import android.core.support.ads.AdInfo;
import android.core.support.ads.AdsManager;
import android.core.support.ads.base.BaseAdAdapter;
import android.core.support.ads.utils.AdCounterStore;
import android.core.support.ads.utils.AdCounterStore.AdCounterEntry;
import android.core.support.ads.utils.AdSettings;
import android.view.View;

import com.google.android.gms.ads.AdView;

public class GoogleBannerAdapter extends BaseAdAdapter<AdView> {
    public GoogleBannerAdapter(AdInfo adInfo) {
        super(adInfo);
    }

    @Override
    public boolean isExpired() {
        if (isLoaded()) {
            // Expired when the age since loadTime exceeds getCacheTime(). For example, with a
            // cache time of 1,800,000 ms, a banner loaded 1,800,001 ms ago is expired.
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
            // Expiry here is now plus 10000 ms, which is ten seconds, far shorter than the ten
            // minutes the interstitial adapters set.
            entry.expireTime = System.currentTimeMillis() + 10000;
            store.insert(entry);
        } else {
            entry.count++;
            entry.expireTime = System.currentTimeMillis() + 10000;
            store.update(entry);
        }
    }

    @Override
    protected View createView(AdView admanagerAdView) {
        attachView(admanagerAdView);
        return admanagerAdView;
    }

    protected View attachView(AdView admanagerAdView) {
        return admanagerAdView;
    }
}
