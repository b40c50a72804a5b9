// Stand-in for the MoPub SDK class com.mopub.common.MoPub: the SDK is never initialised here.
package com.mopub.common;

public class MoPub {
    public static boolean isSdkInitialized() {
        return false;
    }
}
