/*
 * Callback shared by every request of the queue. It keeps the ready ads of each state, per-entry
 * failure counts with their last failure time, and the pending map it shares with the queue.
 * Loaded and failed requests leave pending; loaded ads are stamped, added and re-sorted by
 * priority; failures are released, counted and written to the counter store. The queue consults
 * isBlocked and isExhausted before asking an entry again.
 */
package android.core.support.ads.listener;

import android.core.support.ads.AdInfo;
import android.core.support.ads.AdRegistry;
import android.core.support.ads.base.AdCallback;
import android.core.support.ads.base.AdInstance;
import android.core.support.ads.base.AdLoader;
import android.core.support.ads.cache.AdSorter;
import android.core.support.ads.utils.AdCounterStore;
import android.core.support.ads.utils.AdLogger;
import android.core.support.ads.utils.AdSettings;
import android.util.ArrayMap;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Hears the ad requests of the queue: a loaded ad joins the ready ads of its state (in
 * descending priority), a failed request is released and counted.
 */
public class AdEventListener implements AdCallback {
    private static final String TAG = "AdEventListener";
    /**
     * Owned by the caller and mutated here, so the caller sees entries vanish once a request ends.
     */
    private final ArrayMap<AdInfo, AdLoader> pending;
    private final SparseArray<List<AdInstance>> ready = new SparseArray<>();
    /**
     * AdInfo does not override equals or hashCode, so these maps key on the identity of each entry
     * object. Nothing in this class resets them.
     */
    private final ArrayMap<AdInfo, Integer> failures = new ArrayMap<>();
    private final ArrayMap<AdInfo, Long> failedAt = new ArrayMap<>();
    /**
     * Must be set before onFailed or onStarted, since both read its context.
     */
    private AdRegistry registry;

    public AdEventListener(ArrayMap<AdInfo, AdLoader> pending) {
        this.pending = pending;
    }

    public void setRegistry(AdRegistry registry) {
        this.registry = registry;
    }

    /**
     * Creates and stores an empty list on first use, so it never returns null and callers can add
     * to or remove from it directly.
     */
    public List<AdInstance> getByState(int state) {
        List<AdInstance> list = ready.get(state);
        if (list == null) {
            list = new ArrayList<>();
            ready.put(state, list);
        }
        return list;
    }

    public void remove(AdInstance ad) {
        getByState(ad.getInfo().getState()).remove(ad);
    }

    /**
     * A request that failed less than the retry delay ago is not asked again yet.
     */
    public boolean isBlocked(AdInfo info) {
        Long time = failedAt.get(info);
        // With a retry delay of 60000 ms, an entry that failed 30 s ago is blocked; one that
        // failed 90 s ago is not.
        return time != null && System.currentTimeMillis() - time < AdSettings.getInstance().getRetryDelay();
    }

    /**
     * A request that failed as often as the attempts allow is not asked again.
     */
    public boolean isExhausted(AdInfo info) {
        Integer count = failures.get(info);
        // With three attempts allowed, the third failure makes the entry exhausted for good.
        return count != null && count >= AdSettings.getInstance().getMaxAttempts();
    }

    @Override
    public void onLoaded(AdInstance ad) {
        pending.remove(ad.getInfo());
        ad.setLoaded();
        List<AdInstance> list = getByState(ad.getInfo().getState());
        list.add(ad);
        // The whole list is re-sorted on each arrival, keeping the state's ready ads in priority
        // order.
        AdSorter.sortByPriority(list);
        AdLogger.logInfo(TAG, "loaded " + ad.getInfo());
    }

    @Override
    public void onError(AdInstance ad, String message, int code) {
        onFailed(ad, message, code);
    }

    public void onFailed(AdInstance ad, String message, int code) {
        AdInfo info = ad.getInfo();
        pending.remove(info);
        // The failed ad is released before counting, so it never joins a ready list.
        ad.destroy();
        Integer count = failures.get(info);
        // A first failure stores 1; later ones add one to the stored count.
        failures.put(info, count == null ? 1 : count + 1);
        failedAt.put(info, System.currentTimeMillis());
        AdCounterStore store = AdCounterStore.getInstance(registry.getContext());
        AdCounterStore.AdCounterEntry entry = store.find(info.getUrl());
        // Only entries the store already knows are counted there; unknown unit ids are skipped.
        if (entry != null) {
            entry.attempts++;
            store.update(entry);
        }
        AdLogger.logWarn(TAG, "failed " + code + " " + message + " " + info);
    }

    @Override
    public void onStarted(AdInstance ad) {
        AdCounterStore store = AdCounterStore.getInstance(registry.getContext());
        AdCounterStore.AdCounterEntry entry = store.find(ad.getInfo().getUrl());
        if (entry != null) {
            // A start is counted in shortCount of the store entry matched by unit id.
            entry.shortCount++;
            store.update(entry);
        }
        AdLogger.logInfo(TAG, "shown " + ad.getInfo());
    }

    @Override
    public void onClick(AdInstance ad) {
        AdLogger.logInfo(TAG, "clicked " + ad.getInfo());
    }

    @Override
    public void onClosed(AdInstance ad) {
        onDismissed(ad);
    }

    /**
     * A closed ad is released but not taken off its ready list here.
     */
    public void onDismissed(AdInstance ad) {
        ad.destroy();
        AdLogger.logInfo(TAG, "dismissed " + ad.getInfo());
    }
}
