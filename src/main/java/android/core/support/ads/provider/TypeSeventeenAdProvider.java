/*
 * Uses its parent's Google interstitial request unchanged.
 */
package android.core.support.ads.provider;

import android.content.Context;
import android.core.support.ads.AdInfo;

/**
 * Loader of type 1 (AdMob), state 5 (interstitial).
 */
public class TypeSeventeenAdProvider extends TypeFiveAdProvider {
    public TypeSeventeenAdProvider(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }
}
