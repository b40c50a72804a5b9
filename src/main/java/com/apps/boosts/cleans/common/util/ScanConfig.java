/*
 * A lazily created singleton that holds a shared, initially empty list of APK folders.
 */
package com.apps.boosts.cleans.common.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Scan settings shared by the scanner and the service. apkDirs are folders, relative to each
 * storage volume, whose APK files are listed; the built-in ones are in ScanTargets.
 */
public class ScanConfig {
    private static ScanConfig instance;
    private final List<String> apkDirs = new ArrayList<String>();

    public static synchronized ScanConfig getInstance() {
        if (instance == null) {
            // Synchronized creation means that concurrent first calls still share a single
            // instance.
            instance = new ScanConfig();
        }
        return instance;
    }

    public List<String> getApkDirs() {
        // The live list is returned, not a copy, so whatever one caller adds is seen by every
        // other user of the singleton.
        return this.apkDirs;
    }
}
