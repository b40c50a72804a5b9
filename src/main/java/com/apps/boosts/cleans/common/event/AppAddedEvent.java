/*
 * Immutable event carrying only the package name, fixed when constructed.
 */
package com.apps.boosts.cleans.common.event;

/**
 * An app newly added to the boost list.
 */
public class AppAddedEvent {
    private final String packageName;

    public AppAddedEvent(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
