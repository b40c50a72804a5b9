package android.core.support.ads;

import android.content.Context;
import android.core.support.ads.cache.AdSorter;
import android.core.support.ads.utils.AdSettings;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The ads config of one place, grouped by state, each group in descending priority.
 */
public class AdRegistry {
    // ads kept ready (and loading) per state
    public int limit = AdSettings.getInstance().getPreloadCount();
    private final Context context;
    private final SparseArray<List<AdInfo>> byState = new SparseArray<>();

    public AdRegistry(Context context, List<AdInfo> adInfoList) {
        this.context = context;
        for (AdInfo info : adInfoList) {
            List<AdInfo> list = byState.get(info.getState());
            if (list == null) {
                list = new ArrayList<>();
                byState.put(info.getState(), list);
            }
            list.add(info);
        }
        // Sorting runs once per group after all inserts, not after each add, so every list is
        // sorted exactly once.
        for (int i = 0; i < byState.size(); i++) {
            AdSorter.sortDescending(byState.valueAt(i));
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * Returns null for a state that has no entries in the config; the list itself is returned, not
     * a copy.
     */
    public List<AdInfo> getByState(int state) {
        return byState.get(state);
    }
}
