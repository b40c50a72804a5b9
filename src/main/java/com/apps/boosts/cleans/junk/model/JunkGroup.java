/*
 * Holds an ordered child list plus a visible mirror that receives the same adds and clears only
 * while visibleEnabled is true. hideChildren empties the mirror and stops these updates.
 * showChildren turns them back on and refills the mirror by appending every child.
 */
package com.apps.boosts.cleans.junk.model;

import java.util.ArrayList;
import java.util.List;

public class JunkGroup extends BaseJunk {
    public List<BaseJunk> children;
    protected List visibleChildren;
    public boolean visibleEnabled;

    public JunkGroup() {
        super();
        this.visibleEnabled = true;
        this.children = new ArrayList();
        this.visibleChildren = new ArrayList();
    }

    public void clear() {
        this.children.clear();
        if (this.visibleEnabled) {
            this.visibleChildren.clear();
        }
    }

    public void addChild(BaseJunk junk) {
        this.children.add(junk);
        if (this.visibleEnabled) {
            this.visibleChildren.add(junk);
        }
    }

    /**
     * Inserts at the same index in both lists, which lines up only while the mirror matches
     * children.
     */
    public void addChildAt(BaseJunk junk, int index) {
        this.children.add(index, junk);
        if (this.visibleEnabled) {
            this.visibleChildren.add(index, junk);
        }
    }

    public void hideChildren() {
        this.visibleEnabled = false;
        this.visibleChildren.clear();
    }

    public List getVisibleItems() {
        return this.visibleChildren;
    }

    public List<BaseJunk> getChildren() {
        return this.children;
    }

    public void showChildren() {
        this.visibleEnabled = true;
        this.visibleChildren.addAll(this.children);
    }
}
