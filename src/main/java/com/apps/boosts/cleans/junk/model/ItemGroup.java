/*
 * An ItemList whose addEntry hands JunkEntry objects to addItem, so recording applies to them.
 */
package com.apps.boosts.cleans.junk.model;

import java.io.Serializable;

public final class ItemGroup extends ItemList implements Serializable {
    public final void addEntry(JunkEntry entry) {
        super.addItem(entry);
    }
}
