/*
 * Holds two public long totals, total size and checked size, both starting at 0.
 */
package com.apps.boosts.cleans.junk.model;

public final class JunkStats {
    public long checkedSize;
    public long totalSize;
}
