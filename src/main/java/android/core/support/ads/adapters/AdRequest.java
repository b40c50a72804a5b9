/*
 * Wraps a unit id string as the ad object. Its load() shows the MoPub rewarded video under that
 * id, so show() on this instance plays the video, and release() only drops the id.
 */
package android.core.support.ads.adapters;

import android.core.support.ads.AdInfo;
import android.core.support.ads.base.AdInstance;

import com.mopub.mobileads.MoPubRewardedVideos;

/**
 * An ad known only by its request, for the formats that have no adapter of their own: a MoPub
 * rewarded video is held by the SDK under its unit id and shown from there.
 */
public class AdRequest extends AdInstance<String> {
    public AdRequest(AdInfo adInfo) {
        super(adInfo);
        // The ad object is the unit id itself, taken from the entry's url field.
        this.ad = adInfo.getUrl();
    }

    @Override
    protected void release() {
        ad = null;
    }

    @Override
    protected void load() {
        MoPubRewardedVideos.showRewardedVideo(ad);
    }
}
