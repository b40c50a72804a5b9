/*
 * One process-wide static flag, false at start and set or cleared by other classes.
 */
package com.apps.boosts.cleans.common.util;

/**
 * Set once the junk scan results are shown, so late scan events are no longer listed.
 */
public class DefaultWhitelist {
    public static boolean resultsCached;
}
