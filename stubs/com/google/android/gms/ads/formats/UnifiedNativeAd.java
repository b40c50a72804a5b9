// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.formats.UnifiedNativeAd.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
    public abstract String getHeadline();

    public abstract void destroy();
}
