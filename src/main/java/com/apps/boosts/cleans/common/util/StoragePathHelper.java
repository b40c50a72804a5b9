/*
 * Reads a StorageVolume's path by reflection, so callers can pass the volume as a plain Object.
 */
package com.apps.boosts.cleans.common.util;

public class StoragePathHelper {
    /**
     * The path of a StorageVolume, read through its hidden getPath; "" when that call fails.
     */
    public static String getPath(Object volume) {
        try {
            return (String) volume.getClass().getMethod("getPath").invoke(volume);
        } catch (Exception e) {
            // Any failure, including a null volume or a missing method, falls back to "".
            return "";
        }
    }
}
