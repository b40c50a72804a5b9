/*
 * Carries one integer scan type, fixed at construction and read through getType.
 */
package com.apps.boosts.cleans.common.event;

public class ScanDoneEvent {
    private final int type;

    public ScanDoneEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }
}
