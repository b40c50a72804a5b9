// Stand-in for the Appnext SDK class com.appnext.banners.BannerAdRequest.
package com.appnext.banners;

public class BannerAdRequest {
}
