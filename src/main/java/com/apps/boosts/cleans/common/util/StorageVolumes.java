/*
 * Lists the device's storage volumes through StorageManager, using reflection so that the result
 * is a plain Object array.
 */
package com.apps.boosts.cleans.common.util;

import android.content.Context;
import android.os.storage.StorageManager;

public class StorageVolumes {
    private final StorageManager storageManager;

    public StorageVolumes(Context context) {
        // This is resolved once at construction and reused by every later getVolumes call.
        this.storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
    }

    /**
     * The StorageVolume objects of the device, read through the hidden getVolumeList; an empty
     * array when that call fails.
     */
    public Object[] getVolumes() {
        try {
            // The cast and the invoke sit in one try, so a missing method or a result that is not
            // an array both give the empty array.
            return (Object[]) this.storageManager.getClass().getMethod("getVolumeList").invoke(this.storageManager);
        } catch (Exception e) {
            return new Object[0];
        }
    }
}
