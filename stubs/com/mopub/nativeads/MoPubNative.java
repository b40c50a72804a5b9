// Stand-in for the MoPub SDK class com.mopub.nativeads.MoPubNative: a request never fills, its
// listener hears NativeErrorCode.NETWORK_NO_FILL.
package com.mopub.nativeads;

import android.content.Context;

public class MoPubNative {
    private final Context context;
    private final String adUnitId;
    private final MoPubNativeNetworkListener networkListener;

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener networkListener) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.networkListener = networkListener;
    }

    public void makeRequest() {
        // Fails at once, inside makeRequest, where the SDK answers after a network request.
        networkListener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
    }

    public interface MoPubNativeNetworkListener {
        void onNativeFail(NativeErrorCode errorCode);
    }
}
