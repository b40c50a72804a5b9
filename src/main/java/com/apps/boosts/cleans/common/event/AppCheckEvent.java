/*
 * Immutable event pairing a package name with a type code; ItemCheckedEvent uses type 1.
 */
package com.apps.boosts.cleans.common.event;

/**
 * The user wants this package boosted: IgnoreListManager takes it off the ignore list. Type 0
 * also checks its row in PBActivity.
 */
public class AppCheckEvent {
    /**
     * Public so receivers can branch on it directly.
     */
    public final int type;
    private final String packageName;

    public AppCheckEvent(String packageName, int type) {
        this.packageName = packageName;
        this.type = type;
    }

    public String getPackageName() {
        return packageName;
    }
}
