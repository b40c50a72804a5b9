/*
 * Wraps one ProcessItem, set at construction and never replaced.
 */
package com.apps.boosts.cleans.common.event;

import com.apps.boosts.cleans.boost.bean.ProcessItem;

/**
 * One running app found by ProcessKiller's scan.
 */
public class AppScannedEvent {
    private final ProcessItem item;

    public AppScannedEvent(ProcessItem item) {
        this.item = item;
    }

    public ProcessItem getItem() {
        return item;
    }
}
