package com.apps.boosts.cleans.junk;

/**
 * Asks JCActivity to open the given screen with its size and leave.
 */
public class StartActivityEvent {
    /**
     * Carries the screen class to open, fixed at construction and returned unchanged.
     */
    private final Class activityClass;

    public StartActivityEvent(Class activityClass) {
        this.activityClass = activityClass;
    }

    public Class getActivityClass() {
        return this.activityClass;
    }
}
