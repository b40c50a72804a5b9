/*
 * Reads per-process memory use through ActivityManager and reports it in bytes.
 */
package com.apps.boosts.cleans.common.util;

import android.app.ActivityManager;
import android.content.Context;

public class MemoryUtil {

    /**
     * The memory a process uses (total PSS) in bytes; 0 when the system does not tell, as it does
     * not for other apps' processes on newer versions.
     */
    public static long getProcessMemory(Context context, int pid) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        try {
            // getTotalPss is in kilobytes, and the long 1024L keeps the product from overflowing
            // an int: 2048 KB gives 2097152 bytes. Any exception, including a missing service,
            // gives 0.
            return manager.getProcessMemoryInfo(new int[]{pid})[0].getTotalPss() * 1024L;
        } catch (Exception e) {
            return 0L;
        }
    }
}
