/*
 * Carries a single path string, fixed at construction and returned unchanged.
 */
package com.apps.boosts.cleans.common.event;

public class ScanPathEvent {
    private final String path;

    public ScanPathEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return this.path;
    }
}
