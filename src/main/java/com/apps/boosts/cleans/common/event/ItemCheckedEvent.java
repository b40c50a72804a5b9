/*
 * Always passes type 1 to AppCheckEvent, so it differs from a type 0 check only by that code.
 */
package com.apps.boosts.cleans.common.event;

/**
 * The user checked a row of the boost list; as an AppCheckEvent it takes the package off the
 * ignore list.
 */
public class ItemCheckedEvent extends AppCheckEvent {

    public ItemCheckedEvent(String packageName) {
        super(packageName, 1);
    }
}
