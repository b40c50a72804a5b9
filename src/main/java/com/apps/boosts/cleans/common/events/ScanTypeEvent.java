/*
 * Carries the request type, 1 or 2 as the constants give, read back through the static getType.
 */
package com.apps.boosts.cleans.common.events;

/**
 * Asks IgnoreListManager for its excluded or its ignored packages (answered by PackageListEvent).
 */
public class ScanTypeEvent {
    public static final int REQUEST_EXCLUDED = 1;
    public static final int REQUEST_IGNORED = 2;
    private static int type;

    public ScanTypeEvent(int requestType) {
        type = requestType;
    }

    public static int getType() {
        return type;
    }
}
