// Stand-in for the Facebook Audience Network SDK interface com.facebook.ads.AdListener.
package com.facebook.ads;

public interface AdListener {
    /**
     * Only onError is declared; the SDK's AdListener also declares onAdLoaded, onAdClicked and
     * onLoggingImpression.
     */
    void onError(Ad ad, AdError adError);
}
