// Stand-in for the Facebook Audience Network SDK view com.facebook.ads.AdOptionsView.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        // Ignores both ad arguments and stays empty; the SDK's view shows the ad's AdChoices icon.
        super(context);
    }
}
