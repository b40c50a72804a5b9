// Stand-in for the MoPub SDK enum com.mopub.nativeads.NativeErrorCode.
package com.mopub.nativeads;

public enum NativeErrorCode {
    NETWORK_NO_FILL
}
