/*
 * Picks a unit by repeated division by 1024, capped at GB, then prints the size with one decimal
 * in US locale so that the decimal mark is always a point.
 */
package com.apps.boosts.cleans.common.util;

import java.util.Locale;

/**
 * Byte sizes as text. The level is the unit: 0 bytes, 1 KB, 2 MB, 3 GB.
 */
public class SizeFormatter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    public static int getSizeLevel(long size) {
        int level = 0;
        // For example, 1572864 becomes 1536 at level 1 and 1.5 at level 2, where the loop stops.
        // Anything at 1024 GB or more stays in GB, and negative sizes stay at level 0.
        while (size >= 1024 && level < UNITS.length - 1) {
            size /= 1024;
            level++;
        }
        return level;
    }

    /** One decimal in the size's own unit, e.g. 1572864 gives "1.5MB". */
    public static String formatSize(long size) {
        int level = getSizeLevel(size);
        // The division is done in floating point on the original size, so the decimal part is
        // kept; it is not the truncated value left by the loop.
        return String.format(Locale.US, "%.1f%s", size / Math.pow(1024, level), UNITS[level]);
    }

    /** The freed size handed to the boost animation and result screens. */
    public static String toBoostSize(long size) {
        return formatSize(size);
    }
}
