/*
 * Sorts ad lists by priority, highest first, both for loaded ad instances and for config entries.
 * Both comparators return 0 on equal priority, and Collections.sort is stable, so ties keep their
 * existing order. Example: priorities [1, 3, 2] become [3, 2, 1].
 */
package android.core.support.ads.cache;

import android.core.support.ads.AdInfo;
import android.core.support.ads.base.AdInstance;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 广告排序类
 */

public class AdSorter {

    /**
     * 对排队等待的广告按优先级降序排列
     *
     * @param instances 正在排队等待的同一类型广告列表
     */
    public static void sortByPriority(List<AdInstance> instances) {
        // Null lists and lists shorter than two are left untouched.
        if (null != instances && instances.size() >= 2) {
            Collections.sort(instances, new RequestComparator());
        }
    }

    /**
     * 对广告信息按优先级降序排列
     *
     * @param instances 广告信息列表
     */
    public static void sortDescending(List<AdInfo> instances) {
        if (null != instances && instances.size() >= 2) {
            Collections.sort(instances, new Comparator<AdInfo>() {
                @Override
                public int compare(AdInfo o1, AdInfo o2) {
                    if (o1.getPriority() == o2.getPriority()) {
                        return 0;
                    }

                    return o1.getPriority() < o2.getPriority() ? 1 : -1;
                }
            });
        }
    }

    /**
     * 内部广告请求等待队列对比类
     */
    private static class RequestComparator implements Comparator<AdInstance> {
        @Override
        public int compare(AdInstance o1, AdInstance o2) {
            if (o1.getInfo().getPriority() == o2.getInfo().getPriority()) {
                return 0;
            }

            // Returning -1 when o1 has the larger priority puts it earlier in the list.
            return o1.getInfo().getPriority() < o2.getInfo().getPriority() ? 1 : -1;
        }
    }
}
