/*
 * Queries StatFs on the primary external storage directory; each call builds a fresh StatFs, so it
 * always reads the current figures.
 */
package com.apps.boosts.cleans.common.util;

import android.os.Environment;
import android.os.StatFs;

/**
 * Sizes of the shared external storage volume, in bytes.
 */
public class StorageUtils {

    public static long getTotalSize() {
        // getTotalBytes is the whole capacity of the volume, used space included.
        return new StatFs(Environment.getExternalStorageDirectory().getPath()).getTotalBytes();
    }

    public static long getAvailableSize() {
        return new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes();
    }
}
