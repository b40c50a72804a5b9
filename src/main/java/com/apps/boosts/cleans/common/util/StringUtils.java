/*
 * Null and zero-length strings count as empty; strings holding only whitespace do not.
 */
package com.apps.boosts.cleans.common.util;

public class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
