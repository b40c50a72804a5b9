/*
 * Holds a pair of counts fixed at construction: how many apps were scanned so far, out of the
 * total.
 */
package com.apps.boosts.cleans.common.event;

/**
 * How many of the running apps the boost scan has looked at.
 */
public class ScanProgressEvent {
    private final int scanned;
    private final int total;

    public ScanProgressEvent(int scanned, int total) {
        this.scanned = scanned;
        this.total = total;
    }
}
