// Stand-in for the Facebook Audience Network SDK interface com.facebook.ads.Ad.
package com.facebook.ads;

/**
 * Declares no methods; the SDK's Ad declares loadAd, destroy and getPlacementId, among others.
 */
public interface Ad {
}
