/*
 * Sends MoPub rewarded-video loads to the SDK and routes each SDK event back to the AdCallback
 * that asked for that ad. A lazily built singleton dispatcher keeps a map from AdRequest to
 * AdCallback and registers itself as the SDK listener on each load. It matches every event to a
 * pending request by comparing the event's unit id with the request's AdInfo url. Entries leave
 * the map on load failure, close or playback error. The dispatcher also remembers which unit is
 * playing and refuses a new load for that unit until it closes.
 */
package android.core.support.ads.utils;

import android.core.support.ads.adapters.AdRequest;
import android.core.support.ads.base.AdCallback;
import android.core.support.ads.base.AdInstance;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.apps.boosts.cleans.StringDecoder;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;

import java.util.Set;

public class RewardedVideoManager {
    private static RewardedVideoDispatcher mInstance;

    static {
        StringDecoder.decode("");
    }

    /**
     * The first call creates the dispatcher; later calls return that same object, so all loads
     * share one map.
     */
    public static RewardedVideoDispatcher getInstance() {
        if (mInstance == null) {
            mInstance = new RewardedVideoDispatcher();
        }
        return mInstance;
    }

    public static void loadRewardedVideo(AdRequest adRequest, AdCallback adCallback) {
        getInstance().loadAd(adRequest, adCallback);
    }

    public static class RewardedVideoDispatcher implements MoPubRewardedVideoListener {
        // Unit id of the rewarded video currently being shown; a load for it is refused.
        private String currentUnitId = "";
        private ArrayMap<AdRequest, AdCallback> listeners = new ArrayMap<>();

        /**
         * Linear scan that returns the first request whose AdInfo url equals the unit id, so if
         * two pending requests share a unit id only the one met first gets its events.
         * TextUtils.equals also counts two nulls as equal.
         */
        private AdRequest findAdByUnitId(String str) {
            for (AdRequest next : this.listeners.keySet()) {
                if (TextUtils.equals(str, next.getInfo().getUrl())) {
                    return next;
                }
            }
            return null;
        }

        public void loadAd(AdRequest adRequest, AdCallback adCallback) {
            // With no callback there is nobody to report to, so nothing is loaded.
            if (adCallback == null) {
                return;
            }
            // A null request, or one for the unit now playing, is rejected through the callback
            // with code -1000; in the null case the callback receives a null request.
            if (adRequest == null || TextUtils.equals(this.currentUnitId, adRequest.getInfo().getUrl())) {
                adCallback.onError(adRequest, StringDecoder.decode(""), -1000);
                return;
            }
            // Putting an equal request that is already pending replaces its callback.
            this.listeners.put(adRequest, adCallback);
            // The listener is set again before every load through the SDK's static setter, so this
            // dispatcher keeps receiving events.
            MoPubRewardedVideos.setRewardedVideoListener(this);
            MoPubRewardedVideos.loadRewardedVideo(adRequest.getInfo().getUrl());
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(""));
            sb.append(adRequest.getInfo().toString());
            AdLogger.log(StringDecoder.decode(""), sb.toString());
        }

        @Override
        public void onRewardedVideoClicked(String str) {
            // A click leaves the entry in the map, so later events for the unit still reach its
            // callback.
            AdInstance findAdByUnitId = findAdByUnitId(str);
            if (findAdByUnitId != null) {
                AdCallback adCallback = this.listeners.get(findAdByUnitId);
                if (adCallback != null) {
                    // The unit id reported by the event is stored on the request before the
                    // callback runs.
                    findAdByUnitId.setUnitId(str);
                    adCallback.onClick(findAdByUnitId);
                }
            }
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(""));
            sb.append(str);
            AdLogger.log(StringDecoder.decode(""), sb.toString());
        }

        @Override
        public void onRewardedVideoClosed(String str) {
            AdInstance findAdByUnitId = findAdByUnitId(str);
            if (findAdByUnitId != null) {
                AdCallback adCallback = this.listeners.get(findAdByUnitId);
                if (adCallback != null) {
                    findAdByUnitId.setUnitId(str);
                    // The entry is removed before onClosed runs, so a load started inside that
                    // callback re-inserts the request instead of being dropped afterward.
                    this.listeners.remove(findAdByUnitId);
                    adCallback.onClosed(findAdByUnitId);
                }
            }
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(""));
            sb.append(str);
            AdLogger.log(StringDecoder.decode(""), sb.toString());
            // currentUnitId is cleared only after onClosed has returned, so a load of the same
            // unit made from inside that callback is still refused with -1000.
            if (TextUtils.equals(str, this.currentUnitId)) {
                this.currentUnitId = "";
            }
        }

        @Override
        public void onRewardedVideoCompleted(Set<String> set, MoPubReward moPubReward) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(""));
            // The reward outcome is only logged; no AdCallback method is called for it.
            sb.append(moPubReward.isSuccessful());
            AdLogger.log(StringDecoder.decode(""), sb.toString());
        }

        @Override
        public void onRewardedVideoLoadFailure(String str, MoPubErrorCode moPubErrorCode) {
            AdInstance findAdByUnitId = findAdByUnitId(str);
            if (findAdByUnitId != null) {
                AdCallback adCallback = this.listeners.get(findAdByUnitId);
                if (adCallback != null) {
                    // The entry is removed so a later load of the request starts fresh;
                    // currentUnitId is left alone because nothing started playing.
                    this.listeners.remove(findAdByUnitId);
                    findAdByUnitId.setUnitId(str);
                    adCallback.onError(findAdByUnitId, moPubErrorCode.toString(), moPubErrorCode.getIntCode());
                }
            }
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(""));
            sb.append(str);
            sb.append(StringDecoder.decode(""));
            sb.append(moPubErrorCode.toString());
            AdLogger.log(StringDecoder.decode(""), sb.toString());
        }

        @Override
        public void onRewardedVideoLoadSuccess(String str) {
            AdInstance findAdByUnitId = findAdByUnitId(str);
            if (findAdByUnitId != null) {
                AdCallback adCallback = this.listeners.get(findAdByUnitId);
                if (adCallback != null) {
                    // A successful load keeps the entry, so the start, click and close events that
                    // follow can still find the callback.
                    findAdByUnitId.setUnitId(str);
                    adCallback.onLoaded(findAdByUnitId);
                }
            }
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(""));
            sb.append(str);
            AdLogger.log(StringDecoder.decode(""), sb.toString());
        }

        @Override
        public void onRewardedVideoPlaybackError(String str, MoPubErrorCode moPubErrorCode) {
            // A playback error is handled exactly like a close: the entry is removed, onClosed is
            // called and the playing unit is cleared, so the callback never receives the error
            // code.
            onRewardedVideoClosed(str);
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(""));
            sb.append(str);
            sb.append(StringDecoder.decode(""));
            sb.append(moPubErrorCode.toString());
            AdLogger.log(StringDecoder.decode(""), sb.toString());
        }

        @Override
        public void onRewardedVideoStarted(String str) {
            // Set before the lookup, even for a unit that no pending request matches, so loads of
            // that unit are refused until its close or playback error arrives.
            this.currentUnitId = str;
            AdInstance findAdByUnitId = findAdByUnitId(str);
            if (findAdByUnitId != null) {
                AdCallback adCallback = this.listeners.get(findAdByUnitId);
                if (adCallback != null) {
                    findAdByUnitId.setUnitId(str);
                    adCallback.onStarted(findAdByUnitId);
                }
            }
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(""));
            sb.append(str);
            AdLogger.log(StringDecoder.decode(""), sb.toString());
        }
    }
}
