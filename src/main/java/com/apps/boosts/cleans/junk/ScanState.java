/*
 * Holds one process-wide static boolean, false until some code sets it.
 */
package com.apps.boosts.cleans.junk;

/**
 * flag is reset when JCActivity sets up a new list of groups.
 */
public class ScanState {
    public static boolean flag;
}
