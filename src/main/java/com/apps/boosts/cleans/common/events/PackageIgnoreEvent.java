/*
 * Carries one package name fixed at construction; subclasses such as ItemUncheckedEvent reuse it
 * unchanged.
 */
package com.apps.boosts.cleans.common.events;

/**
 * Puts a package on the ignore list kept by IgnoreListManager.
 */
public class PackageIgnoreEvent {
    private final String packageName;

    public PackageIgnoreEvent(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
