/*
 * Sorts by size in descending order, so the largest app comes first.
 */
package com.apps.boosts.cleans.common.util;

import com.apps.boosts.cleans.common.bean.AppItem;

import java.util.Comparator;

/**
 * Orders apps by size, the largest first: the boost rows and the scanned app caches.
 */
public class AppSizeComparator implements Comparator<AppItem> {

    @Override
    public int compare(AppItem a, AppItem b) {
        // The arguments are swapped to give the descending order; Long.compare avoids the overflow
        // that subtracting two longs could hit.
        return Long.compare(b.getSize(), a.getSize());
    }
}
