/*
 * Static flag, set by AdsApplication.onCreate, that says the ads layer was started. It also passes
 * through MoPub's own initialization state.
 */
package android.core.support.ads;

import com.mopub.common.MoPub;

/**
 * Whether the ad SDKs may be asked for ads.
 */
public class AdsSdk {
    private static boolean adsReady;

    public static void init() {
        adsReady = true;
    }

    public static boolean isAdsReady() {
        return adsReady;
    }

    public static boolean isMopubReady() {
        return MoPub.isSdkInitialized();
    }
}
