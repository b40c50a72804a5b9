/*
 * Exposes the ads settings as getters over one AdConfig.AdRecord held by a lazily created
 * singleton, grouped by ad type and state; each getter maps to one record field, sometimes scaled
 * to milliseconds.
 */
package android.core.support.ads.utils;

/**
 * The ads settings in use, read from an {@link AdConfig.AdRecord}. Times are in milliseconds;
 * the record gives the windows and the retry delay in seconds.
 */
public class AdSettings {
    private static AdSettings instance;
    /**
     * Created with the record's defaults; nothing in this class replaces it, so the getters return
     * those defaults unless the record's fields are changed.
     */
    private final AdConfig.AdRecord record = new AdConfig.AdRecord();

    public static synchronized AdSettings getInstance() {
        if (instance == null) {
            instance = new AdSettings();
        }
        return instance;
    }

    public long getCacheTime() {
        return record.cacheExpiry;
    }

    public int getPreloadCount() {
        return record.adPreloadCount;
    }

    public long getRetryDelay() {
        // The long literal keeps the multiplication in long arithmetic: the default 5 gives 5000
        // ms.
        return record.retryDelay * 1000L;
    }

    public int getMaxAttempts() {
        return record.maxRetries;
    }

    // type 1, state 5
    public long getInitialDelayOne() {
        return record.adLoadTimeout;
    }

    public int getMaxAttemptsOne() {
        return record.adRetryLimit;
    }

    public int getMaxCountOne() {
        return record.maxAdsPerDay;
    }

    public int getMaxShortCountOne() {
        return record.adCount;
    }

    public long getWindowOne() {
        // adCacheTime is in seconds: the default 1200 gives 1,200,000 ms.
        return record.adCacheTime * 1000L;
    }

    // type 3, states other than 5
    public int getMaxCountThree() {
        return record.queueSize;
    }

    public int getMaxShortCountThree() {
        return record.retryCount;
    }

    public long getWindowThree() {
        return record.cacheDuration * 1000L;
    }

    // type 3, state 5
    public long getInitialDelayThreeFive() {
        return record.connectTimeout;
    }

    public int getMaxCountThreeFive() {
        return record.pageSize;
    }

    public int getMaxShortCountThreeFive() {
        return record.threadPoolSize;
    }

    public long getWindowThreeFive() {
        // readTimeout is returned without scaling, so the default 20000 is already milliseconds.
        return record.readTimeout;
    }
}
