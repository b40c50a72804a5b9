/*
 * Reuses the parent's publisher banner request with a medium-rectangle size.
 */
package android.core.support.ads.provider;

import android.content.Context;
import android.core.support.ads.AdInfo;

import com.google.android.gms.ads.AdSize;

/**
 * Loader of type 3 (AdX), state 4 (rectangle banner).
 */
public class TypeFourAdProvider extends TypeOneAdProvider {
    public TypeFourAdProvider(Context context, AdInfo adInfo) {
        super(context, adInfo, AdSize.MEDIUM_RECTANGLE);
    }
}
