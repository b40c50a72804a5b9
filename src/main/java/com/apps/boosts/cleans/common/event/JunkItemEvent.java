/*
 * Carries one JunkItem, fixed at construction and returned unchanged by getJunk.
 */
package com.apps.boosts.cleans.common.event;

import com.apps.boosts.cleans.junk.model.JunkItem;

public class JunkItemEvent {
    private final JunkItem junk;

    public JunkItemEvent(JunkItem junk) {
        this.junk = junk;
    }

    public JunkItem getJunk() {
        return this.junk;
    }
}
