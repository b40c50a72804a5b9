// Stand-in for the Appnext SDK class com.appnext.nativeads.NativeAdRequest.
package com.appnext.nativeads;

public class NativeAdRequest {
}
