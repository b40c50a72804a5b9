// Stand-in for the Facebook Audience Network SDK interface com.facebook.ads.InterstitialAdListener.
package com.facebook.ads;

/**
 * Adds nothing; the SDK's InterstitialAdListener also declares onInterstitialDisplayed and
 * onInterstitialDismissed.
 */
public interface InterstitialAdListener extends AdListener {
}
