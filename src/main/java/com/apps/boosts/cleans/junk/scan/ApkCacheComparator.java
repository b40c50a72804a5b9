package com.apps.boosts.cleans.junk.scan;

import com.apps.boosts.cleans.common.bean.AppItem;

import java.util.Comparator;

/**
 * Largest cache first.
 */
final class ApkCacheComparator implements Comparator<AppItem> {
    @Override
    public int compare(AppItem a, AppItem b) {
        return Long.compare(b.getSize(), a.getSize());
    }
}
