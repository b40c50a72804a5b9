/*
 * Carries a BaseJunk reference and an int level from the code that fills it to the code that reads
 * it; both fields change only through the final setters.
 */
package com.apps.boosts.cleans.junk.model;

/**
 * Pairs a node with a level. level starts at 0 and junk stays null until set.
 */
public final class JunkCleanEvent {
    private BaseJunk junk;
    private int level;

    public JunkCleanEvent() {
        super();
        this.level = 0;
    }

    public final BaseJunk getJunk() {
        return this.junk;
    }

    public final int getLevel() {
        return this.level;
    }

    public final void setJunk(BaseJunk junk) {
        this.junk = junk;
    }

    public final void setLevel(int level) {
        this.level = level;
    }
}
