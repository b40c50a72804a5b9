/*
 * Reuses the parent's Facebook AdView request with the 250-dp-high rectangle size.
 */
package android.core.support.ads.provider;

import android.content.Context;
import android.core.support.ads.AdInfo;

import com.facebook.ads.AdSize;

/**
 * Loader of type 2 (Facebook), state 4 (rectangle banner).
 */
public class TypeTenAdProvider extends TypeSixAdProvider {
    public TypeTenAdProvider(Context context, AdInfo adInfo) {
        super(context, adInfo, AdSize.RECTANGLE_HEIGHT_250);
    }
}
