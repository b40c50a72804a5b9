/*
 * Passes AdSize.MEDIUM_RECTANGLE (300x250 dp) to TypeSixteenAdProvider's constructor; all loading
 * behaviour comes from that parent.
 */
package android.core.support.ads.provider;

import android.content.Context;
import android.core.support.ads.AdInfo;

import com.google.android.gms.ads.AdSize;

/**
 * Loader of type 1 (AdMob), state 4 (rectangle banner).
 */
public class TypeTwentyOneAdProvider extends TypeSixteenAdProvider {
    public TypeTwentyOneAdProvider(Context context, AdInfo adInfo) {
        super(context, adInfo, AdSize.MEDIUM_RECTANGLE);
    }
}
