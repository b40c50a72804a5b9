// Stand-in for the MoPub SDK enum com.mopub.mobileads.MoPubErrorCode.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL(3);

    private final int intCode;

    MoPubErrorCode(int intCode) {
        this.intCode = intCode;
    }

    public int getIntCode() {
        return intCode;
    }
}
