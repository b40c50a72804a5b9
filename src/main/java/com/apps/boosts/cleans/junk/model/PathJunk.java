/*
 * A junk node that keeps a list of paths. getPaths returns the field's list itself, so callers can
 * add paths through it.
 */
package com.apps.boosts.cleans.junk.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PathJunk extends BaseJunk implements Serializable {
    List paths;

    public PathJunk() {
        super();
        this.paths = null;
        this.paths = new ArrayList();
    }

    public final List getPaths() {
        return this.paths;
    }
}
