// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.doubleclick.PublisherAdRequest.
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {
    public static class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
