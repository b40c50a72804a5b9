/*
 * Shows a Google interstitial behind the loading screen and counts each showing in AdCounterStore.
 * isExpired rejects a missing or unloaded ad before deferring to the base class. release only
 * drops the reference, which is enough for isExpired to report true afterwards. load passes 3 to
 * the loading screen, where the Facebook interstitial passes 1, and shows the ad and updates the
 * counter once the screen finishes.
 */
package android.core.support.ads.adapters;

import android.core.support.ads.AdInfo;
import android.core.support.ads.AdsManager;
import android.core.support.ads.base.AdInstance;
import android.core.support.ads.utils.AdCounterStore;
import android.core.support.ads.utils.AdCounterStore.AdCounterEntry;
import android.core.support.ads.view.AdLoading;

import com.google.android.gms.ads.InterstitialAd;

public class GoogleInterstitialAdapter extends AdInstance<InterstitialAd> {
    public GoogleInterstitialAdapter(AdInfo adInfo) {
        super(adInfo);
    }

    @Override
    public boolean isExpired() {
        if (ad == null)
            return true;
        if (!ad.isLoaded())
            return true;
        return super.isExpired();
    }

    @Override
    protected void release() {
        if (ad != null)
            ad = null;
    }

    @Override
    protected void load() {

        AdLoading.showLoading(AdsManager.getInstance().context, 3, new AdLoading.OnFinishListener() {
            @Override
            public void onFinish() {

                ad.show();
                AdCounterStore store = AdCounterStore.getInstance(AdsManager.getInstance().context);
                AdCounterEntry entry = store.find(adInfo.getUrl());

                // A new URL gets count 1 and a known URL is incremented. Both cases reset expiry
                // to ten minutes (10 * 60000 ms) from now.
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
