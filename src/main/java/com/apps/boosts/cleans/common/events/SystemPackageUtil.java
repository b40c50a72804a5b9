/*
 * Copies the fixed keep list from PackageUtils into a HashSet, so callers may freely add to or
 * remove from the result.
 */
package com.apps.boosts.cleans.common.events;

import com.apps.boosts.cleans.common.util.PackageUtils;

import java.util.HashSet;
import java.util.Set;

public class SystemPackageUtil {

    /** The system packages the boost never stops; a new set on every call. */
    public static Set<String> getSystemPackages() {
        return new HashSet<String>(PackageUtils.getSystemKeepList());
    }
}
