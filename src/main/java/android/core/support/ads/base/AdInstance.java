/*
 * Base of every ad the queue holds, tying the config entry to the network's ad object and its load
 * time. show() and destroy() delegate to the subclass's load() and release().
 */
package android.core.support.ads.base;

import android.core.support.ads.AdInfo;
import android.core.support.ads.utils.AdSettings;

/**
 * An ad of one config entry: the network's ad object, when it loaded, how it is shown and
 * released.
 *
 * @param <T> the network's ad object
 */
public abstract class AdInstance<T> {
    protected final AdInfo adInfo;
    protected T ad;
    /**
     * Zero until setLoaded runs, which isExpired and BaseAdAdapter.isLoaded both read as not
     * loaded.
     */
    protected long loadTime;
    protected String unitId;

    public AdInstance(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public AdInfo getInfo() {
        return adInfo;
    }

    public void setAd(T ad) {
        this.ad = ad;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public void setLoaded() {
        loadTime = System.currentTimeMillis();
    }

    /**
     * An ad not loaded yet, or loaded longer ago than the cache time, is expired.
     */
    public boolean isExpired() {
        // With a cache time of, say, 3600000 ms, an ad loaded two hours ago is expired. One loaded
        // ten minutes ago is not.
        return loadTime == 0 || System.currentTimeMillis() - loadTime > AdSettings.getInstance().getCacheTime();
    }

    public void show() {
        load();
    }

    public void destroy() {
        release();
    }

    protected abstract void release();

    protected abstract void load();
}
