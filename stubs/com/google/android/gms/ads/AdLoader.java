// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.AdLoader (native ads): a
// request never fills, its listener hears ERROR_CODE_NO_FILL.
package com.google.android.gms.ads;

import android.content.Context;

public class AdLoader {
    private final AdListener adListener;

    private AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // Fails at once, inside loadAd, where the SDK reports the result later on the main thread.
        adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    }

    public static class Builder {
        private final Context context;
        private final String adUnitId;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
