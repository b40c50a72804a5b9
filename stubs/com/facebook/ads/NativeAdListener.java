// Stand-in for the Facebook Audience Network SDK interface com.facebook.ads.NativeAdListener.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
}
