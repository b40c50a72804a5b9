/*
 * Same Appnext banner request as its parent, at medium-rectangle size.
 */
package android.core.support.ads.provider;

import android.content.Context;
import android.core.support.ads.AdInfo;

import com.appnext.banners.BannerSize;

/**
 * Loader of type 4 (Appnext), state 4 (rectangle banner).
 */
public class TypeFifteenAdProvider extends TypeElevenAdProvider {
    public TypeFifteenAdProvider(Context context, AdInfo adInfo) {
        super(context, adInfo, BannerSize.MEDIUM_RECTANGLE);
    }
}
