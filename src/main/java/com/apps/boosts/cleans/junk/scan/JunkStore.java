/*
 * A process-wide singleton that JunkScanner asks for rule maps at each scan start. Cache rules are
 * read live from the application object, and residual rules come from a map this instance owns.
 */
package com.apps.boosts.cleans.junk.scan;

import android.content.Context;

import com.apps.boosts.cleans.common.util.CacheItem;
import com.apps.boosts.cleans.common.util.ResidualRule;
import com.apps.boosts.cleans.main.CleanApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the scan rules: cache rules by package, the application's cache map, and residual folder
 * rules by folder. No rules database ships, so both start empty.
 */
public final class JunkStore {
    private static JunkStore instance;
    private final Context context;
    private final Map<String, List<ResidualRule>> residualRules = new HashMap<String, List<ResidualRule>>();

    private JunkStore(Context context) {
        this.context = context;
    }

    public static synchronized JunkStore getInstance(Context context) {
        if (instance == null) {
            instance = new JunkStore(context);
        }
        return instance;
    }

    Map<String, List<CacheItem>> getCacheRules() {
        // Requires the application object to be a CleanApplication, or the cast throws.
        return ((CleanApplication) this.context.getApplicationContext()).getCache();
    }

    Map<String, List<ResidualRule>> getResidualRules() {
        // Returns the owned map itself, so anything a caller puts in it is seen by every later
        // scan.
        return this.residualRules;
    }
}
