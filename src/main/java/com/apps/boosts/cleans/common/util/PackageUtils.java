/*
 * Supplies the package lists behind the boost's protections: a fixed system list, this app itself,
 * the installed persistent apps and the default whitelist. Callers get fresh collections, so no
 * state is shared between calls.
 */
package com.apps.boosts.cleans.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The package lists the boost and the ignore list start from. Each call gives a new collection.
 */
public class PackageUtils {

    /** Core system processes that must keep running. */
    public static List<String> getSystemKeepList() {
        // Arrays.asList gives a fixed-size list, so callers that need to add must copy it first,
        // as getProtectedPackages and SystemPackageUtil do.
        return Arrays.asList("android", "system", "com.android.systemui", "com.android.phone",
                "com.android.providers.telephony", "com.android.bluetooth", "com.android.nfc");
    }

    /** This app itself. */
    public static Set<String> getKeepList() {
        return new HashSet<String>(Arrays.asList("com.apps.boosts.cleans"));
    }

    /** Installed apps the system keeps running (persistent). */
    public static Set<String> getEssentialPackages(Context context) {
        Set<String> packages = new HashSet<String>();
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
            // FLAG_PERSISTENT is a bit in the flags mask, so it is tested with a bitwise AND and
            // not with equality.
            if ((info.flags & ApplicationInfo.FLAG_PERSISTENT) != 0) {
                packages.add(info.packageName);
            }
        }
        return packages;
    }

    public static Set<String> getProtectedPackages() {
        // A mutable copy of the same fixed system names.
        return new HashSet<String>(getSystemKeepList());
    }

    /** The apps left alone by default. */
    public static Set<String> getWhitelistPackages(Context context) {
        return new HashSet<String>(CleanerLists.getExcludedPackages());
    }
}
