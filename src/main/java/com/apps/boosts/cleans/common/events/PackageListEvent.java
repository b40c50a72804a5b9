/*
 * Bundles the ignored list, the whitelist set and a package list with a reply type; the
 * collections are stored as given, not copied.
 */
package com.apps.boosts.cleans.common.events;

import java.util.List;
import java.util.Set;

/**
 * IgnoreListManager's answer to a ScanTypeEvent.
 */
public class PackageListEvent {
    /**
     * These take the same values as ScanTypeEvent.REQUEST_EXCLUDED and REQUEST_IGNORED, so a
     * reply's type can be matched against the request that caused it.
     */
    public static final int TYPE_EXCLUDED = 1;
    public static final int TYPE_IGNORED = 2;
    public final List<String> ignoredPackages;
    public final Set<String> whitelistPackages;
    public final List<String> packages;
    public final int type;

    public PackageListEvent(List<String> ignoredPackages, Set<String> whitelistPackages,
                            List<String> packages, int type) {
        this.ignoredPackages = ignoredPackages;
        this.whitelistPackages = whitelistPackages;
        this.packages = packages;
        this.type = type;
    }
}
