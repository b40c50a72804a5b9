// Stand-in for the Appnext SDK class com.appnext.nativeads.NativeAdListener.
package com.appnext.nativeads;

import com.appnext.core.AppnextError;

public abstract class NativeAdListener {
    public void onError(NativeAd nativeAd, AppnextError error) {
    }
}
