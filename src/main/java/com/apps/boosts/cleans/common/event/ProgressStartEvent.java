/*
 * Carries one integer step, fixed at construction, for the event's handler.
 */
package com.apps.boosts.cleans.common.event;

public class ProgressStartEvent {
    private final int step;

    public ProgressStartEvent(int step) {
        this.step = step;
    }

    public int getStep() {
        return this.step;
    }
}
