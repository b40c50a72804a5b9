// Stand-in for the MoPub SDK class com.mopub.mobileads.MoPubRewardedVideos: a load never fills, the
// listener hears MoPubErrorCode.NO_FILL, and no rewarded video is ever held.
package com.mopub.mobileads;

public class MoPubRewardedVideos {
    private static MoPubRewardedVideoListener listener;

    public static void setRewardedVideoListener(MoPubRewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    public static void loadRewardedVideo(String adUnitId) {
        // Answers at once, inside the call, where the SDK reports the result later.
        listener.onRewardedVideoLoadFailure(adUnitId, MoPubErrorCode.NO_FILL);
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return false;
    }

    public static void showRewardedVideo(String adUnitId) {
    }
}
