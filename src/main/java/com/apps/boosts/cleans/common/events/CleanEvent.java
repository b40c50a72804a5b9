/*
 * Carries one integer clean type fixed at construction; DEFAULT_TYPE supplies 0 for callers
 * without a specific type.
 */
package com.apps.boosts.cleans.common.events;

/**
 * A clean request heard by IgnoreListManager.
 */
public class CleanEvent {
    public static final int DEFAULT_TYPE = 0;
    private final int type;

    public CleanEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
