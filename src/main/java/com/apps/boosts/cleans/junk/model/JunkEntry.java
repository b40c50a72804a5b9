/*
 * One displayable entry with icon, label, path, size and selection. subPaths stays null until
 * initSubPaths installs a new empty list, which replaces any earlier one.
 */
package com.apps.boosts.cleans.junk.model;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JunkEntry implements Serializable {

    public Bitmap icon;
    public String label;
    public String path;
    public long size;
    public boolean selected;
    public List subPaths;

    public JunkEntry() {
        super();
        this.selected = false;
        this.label = "";
        this.subPaths = null;
    }

    public final void initSubPaths() {
        this.subPaths = new ArrayList();
    }
}
