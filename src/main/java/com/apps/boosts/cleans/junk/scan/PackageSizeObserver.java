/*
 * A binder callback created once per queried package. It reports into shared fields of
 * JunkScanCore. Callbacks can arrive on different threads, so every update happens under the
 * scanner's monitor.
 */
package com.apps.boosts.cleans.junk.scan;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

import com.apps.boosts.cleans.common.bean.AppItem;

import java.util.List;

/**
 * Receives the size of one package. Its cache adds to the scanner's total and, when above zero,
 * joins the list as an AppItem; each answer is counted so the scanner knows when all are in.
 */
final class PackageSizeObserver extends IPackageStatsObserver.Stub {
    private final JunkScanCore scanner;
    private final String packageName;
    private final List<AppItem> apkCacheData;

    PackageSizeObserver(JunkScanCore scanner, String packageName, List<AppItem> apkCacheData) {
        this.scanner = scanner;
        this.packageName = packageName;
        this.apkCacheData = apkCacheData;
    }

    @Override
    public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
        // JunkScanCore must read the list, the total and the count under this same lock to see
        // consistent values.
        synchronized (this.scanner) {
            // Failed queries and empty caches add no item and no size. For example, a 4096-byte
            // cache adds one AppItem and raises the total by 4096.
            if (succeeded && stats != null && stats.cacheSize > 0L) {
                AppItem item = new AppItem();
                item.packageName = this.packageName;
                item.setSize(stats.cacheSize);
                this.apkCacheData.add(item);
                this.scanner.packageCacheSizePlus += stats.cacheSize;
            }
            // Incremented for every answer, success or not, so the count still reaches the number
            // of queries when some fail.
            this.scanner.finishedQueryCount++;
        }
    }
}
