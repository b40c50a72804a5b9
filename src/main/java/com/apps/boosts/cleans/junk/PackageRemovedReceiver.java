/*
 * Clears the application's kept scan items and their timestamp and resets the cached-results flag
 * each time it receives a broadcast.
 */
package com.apps.boosts.cleans.junk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.apps.boosts.cleans.common.util.DefaultWhitelist;
import com.apps.boosts.cleans.main.CleanApplication;

/**
 * A removed package leaves the kept scan results stale, so the next scan starts afresh.
 */
public class PackageRemovedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        CleanApplication.getInstance().setItems(null);
        CleanApplication.getInstance().setTimeStamp(0L);
        // Cleared so that scan events arriving after this are listed again.
        DefaultWhitelist.resultsCached = false;
    }
}
