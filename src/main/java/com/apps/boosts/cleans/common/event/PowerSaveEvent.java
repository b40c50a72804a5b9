/*
 * Carries one flag, set at construction and only read afterwards.
 */
package com.apps.boosts.cleans.common.event;

public class PowerSaveEvent {

    private boolean enabled;

    public PowerSaveEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
