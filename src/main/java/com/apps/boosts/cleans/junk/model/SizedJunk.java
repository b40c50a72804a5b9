package com.apps.boosts.cleans.junk.model;

/**
 * Holds one size, set at construction and publicly writable afterwards.
 */
public class SizedJunk {
    public long size;

    public SizedJunk(long size) {
        super();
        this.size = size;
    }
}
