/*
 * Wraps one long size in a public field that readers access directly.
 */
package com.apps.boosts.cleans.junk.model;

/**
 * Holds one size, set at construction and publicly writable afterwards.
 */
public class JunkSizeEvent {
    public long size;

    public JunkSizeEvent(long size) {
        super();
        this.size = size;
    }
}
