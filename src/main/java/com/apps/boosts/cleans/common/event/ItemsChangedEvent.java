/*
 * A request to stop apps, built either from one package name or from a list of items. The type
 * decides which of the carried values the handler reads, and the other values keep their defaults.
 */
package com.apps.boosts.cleans.common.event;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks ProcessKiller to stop apps: type 0 and 10 by pid, 1 the listed items, 2 one package,
 * 3 several packages.
 */
public class ItemsChangedEvent {
    private final int type;
    private int pid = -1;
    private String packageName;
    /**
     * Starts empty, so an event built from a package name still returns a non-null list from
     * getItems.
     */
    private List items = new ArrayList();
    private List<String> packageNames = new ArrayList<String>();
    private boolean cancelled;

    public ItemsChangedEvent(String packageName, int type) {
        this.packageName = packageName;
        this.type = type;
    }

    public ItemsChangedEvent(List items, int type) {
        // The caller's list is stored, not copied, so later changes to it show through getItems.
        this.items = items;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getPid() {
        return pid;
    }

    public String getPackageName() {
        return packageName;
    }

    public List getItems() {
        return items;
    }

    public List<String> getPackageNames() {
        return packageNames;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
