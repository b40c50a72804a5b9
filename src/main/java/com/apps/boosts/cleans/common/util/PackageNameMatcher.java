/*
 * Static rules the junk scan uses to decide which packages and folders are skipped, whitelisted or
 * offered unselected. Name matching uses full-string regular expressions. The folder checks are
 * plain string tests on paths, and the two files-cache checks always answer false.
 */
package com.apps.boosts.cleans.common.util;

import android.content.Context;

import java.util.List;
import java.util.regex.Pattern;

public class PackageNameMatcher {
    /**
     * True when the whole name matches the regular expression pattern.
     */
    public static boolean matches(String pattern, String name) {
        // Pattern.matches compiles the pattern on every call and needs the whole name to match:
        // "com.a.*" matches "com.app" but not "my.com.app". A null name gives false without
        // touching the pattern.
        return name != null && Pattern.matches(pattern, name);
    }

    /**
     * Packages whose whole cache folder is never offered: the ones the cleaner leaves alone.
     */
    public static List<String> getSkippedCachePackages() {
        return CleanerLists.getExcludedPackages();
    }

    /**
     * No package is known whose files folder is a cache as a whole; no such list ships.
     */
    public static boolean hasFilesCache(String packageName) {
        return false;
    }

    /**
     * No package is known whose files/cache folder is a cache as a whole; no such list ships.
     */
    public static boolean hasFilesCacheDir(String packageName) {
        return false;
    }

    /**
     * APKs kept in a backup folder are offered unselected.
     */
    public static boolean isSkippedApkDir(String dir) {
        // The check ignores case, so "/sdcard/MyBackups" also counts.
        return dir.toLowerCase().contains("backup");
    }

    /**
     * True when dir is on the junk whitelist; with subFolders, also when it lies below an entry.
     */
    public static boolean isWhitelisted(Context context, String dir, List<String> whitelist, boolean subFolders) {
        for (String path : whitelist) {
            // Appending "/" stops a sibling from matching a prefix: with "/sdcard/Download"
            // listed, "/sdcard/Download2" is not whitelisted, while "/sdcard/Download/x" is when
            // subFolders is true.
            if (dir.equals(path) || (subFolders && dir.startsWith(path + "/"))) {
                return true;
            }
        }
        return false;
    }
}
