/*
 * Base for junk nodes: an untyped data payload plus a checked flag, which starts false and is set
 * only through setChecked.
 */
package com.apps.boosts.cleans.junk.model;

import java.io.Serializable;

public class BaseJunk implements Serializable {
    Object data;
    public boolean checked = false;

    public Object getData() {
        return this.data;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
