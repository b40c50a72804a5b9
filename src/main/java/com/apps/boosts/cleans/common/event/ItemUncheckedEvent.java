/*
 * Carries only a package name, passed straight to the parent event; it adds no state or behaviour
 * of its own.
 */
package com.apps.boosts.cleans.common.event;

import com.apps.boosts.cleans.common.events.PackageIgnoreEvent;

/**
 * The user unchecked a row of the boost list; as a PackageIgnoreEvent it puts the package on the
 * ignore list.
 */
public class ItemUncheckedEvent extends PackageIgnoreEvent {

    public ItemUncheckedEvent(String packageName) {
        super(packageName);
    }
}
