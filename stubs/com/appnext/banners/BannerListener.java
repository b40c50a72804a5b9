// Stand-in for the Appnext SDK class com.appnext.banners.BannerListener.
package com.appnext.banners;

import com.appnext.core.AppnextError;

public abstract class BannerListener {
    public void onError(AppnextError error) {
    }
}
