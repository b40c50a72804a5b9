/*
 * Delegates a MoPub rewarded-video load to RewardedVideoManager, handing it a fresh AdRequest for
 * adInfo and this loader's listener, so result callbacks come from that manager rather than from
 * this class.
 */
package android.core.support.ads.provider;

import android.content.Context;
import android.core.support.ads.AdInfo;
import android.core.support.ads.adapters.AdRequest;
import android.core.support.ads.base.AdLoader;
import android.core.support.ads.utils.RewardedVideoManager;

/**
 * Loader of type 5 (MoPub), state 6 (rewarded video).
 */
public class TypeTwentySevenAdProvider extends AdLoader {
    public TypeTwentySevenAdProvider(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }

    @Override
    protected void request() {
        RewardedVideoManager.loadRewardedVideo(new AdRequest(adInfo), listener);
    }
}
