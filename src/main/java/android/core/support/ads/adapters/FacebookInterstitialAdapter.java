/*
 * Shows a Facebook interstitial behind the loading screen and records each showing in the shared
 * ad counter store. When the loading screen finishes, load shows the held ad and bumps the counter
 * entry keyed by the ad's URL. isExpired rejects an ad that is missing, unloaded, more than an
 * hour old or invalidated. release destroys the ad and drops the reference.
 */
package android.core.support.ads.adapters;

import android.core.support.ads.AdInfo;
import android.core.support.ads.AdsManager;
import android.core.support.ads.base.AdInstance;
import android.core.support.ads.utils.AdCounterStore;
import android.core.support.ads.utils.AdCounterStore.AdCounterEntry;
import android.core.support.ads.view.AdLoading;

import com.facebook.ads.InterstitialAd;

public class FacebookInterstitialAdapter extends AdInstance<InterstitialAd> {
    public boolean shown;

    public FacebookInterstitialAdapter(AdInfo adInfo) {
        super(adInfo);
    }


    @Override
    public boolean isExpired() {
        if (ad == null)
            return true;
        if (!ad.isAdLoaded())
            return true;
        // loaded ads are kept for one hour
        if (System.currentTimeMillis() - getLoadTime() > 3600000L)
            return true;
        return ad.isAdInvalidated();
    }

    @Override
    protected void release() {
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }

    @Override
    protected void load() {

        AdLoading.showLoading(AdsManager.getInstance().context, 1, new AdLoading.OnFinishListener() {
            @Override
            public void onFinish() {
                ad.show();
                AdCounterStore store = AdCounterStore.getInstance(AdsManager.getInstance().context);
                AdCounterEntry entry = store.find(adInfo.getUrl());

                // The first showing for this URL creates an entry with count 1, and later showings
                // increment count. Either way, expiry is reset to now plus 10 * 60000 ms, which is
                // ten minutes from this showing.
                if (entry == null) {
                    entry = new AdCounterEntry();
                    entry.url = adInfo.getUrl();
                    entry.count = 1;
                    entry.state = 1;
                    entry.expireTime = System.currentTimeMillis() + 10 * 60000;
                    store.insert(entry);
                } else {
                    entry.count++;
                    entry.expireTime = System.currentTimeMillis() + 10 * 60000;
                    store.update(entry);
                }
            }
        });
    }
}
