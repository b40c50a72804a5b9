// Stand-in for the Facebook Audience Network SDK class com.facebook.ads.AdSize.
package com.facebook.ads;

public class AdSize {
    /**
     * Carries no width or height; the SDK's sizes carry them, such as a height of 50.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize();
}
