/*
 * Each call returns a new mutable list, so a caller may change it without affecting others. Both
 * spellings are listed because folder names on storage can be case-sensitive.
 */
package com.apps.boosts.cleans.junk.scan;

import java.util.ArrayList;
import java.util.List;

/**
 * Built-in folders, relative to each storage volume, where downloaded APK files collect.
 */
final class ScanTargets {
    static List<String> getApkDirs() {
        List<String> dirs = new ArrayList<String>();
        dirs.add("/Download");
        dirs.add("/download");
        dirs.add("/bluetooth");
        dirs.add("/Bluetooth");
        return dirs;
    }
}
