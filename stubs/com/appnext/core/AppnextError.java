// Stand-in for the Appnext SDK class com.appnext.core.AppnextError.
package com.appnext.core;

public class AppnextError {
    public static final String NO_ADS = "No Ads";

    private final String errorMessage;

    public AppnextError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
