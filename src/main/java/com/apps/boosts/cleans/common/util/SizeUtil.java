package com.apps.boosts.cleans.common.util;

public class SizeUtil {

    public static String formatSize(long size) {
        return SizeFormatter.formatSize(size);
    }
}
