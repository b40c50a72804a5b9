/*
 * Keeps an ordered item list. While recording is true, each added item is also appended to
 * recordedItems.
 */
package com.apps.boosts.cleans.junk.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ItemList extends BaseJunk implements Serializable {
    List items;
    boolean recording = false;
    List recordedItems;

    public ItemList() {
        super();
        this.items = new ArrayList();
        this.recordedItems = new ArrayList();
    }

    public void addItem(Object item) {
        this.items.add(item);
        if (this.recording) {
            this.recordedItems.add(item);
        }
    }

    public List getItems() {
        return this.items;
    }
}
