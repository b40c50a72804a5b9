// Stand-in for the MoPub SDK class com.mopub.common.MoPubReward: no reward is ever given here.
package com.mopub.common;

public class MoPubReward {
    public boolean isSuccessful() {
        return false;
    }
}
