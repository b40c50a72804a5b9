/*
 * Holds the ads config as one record of int fields with their defaults; AdSettings owns a single
 * AdRecord and reads a subset of these fields, converting some from seconds to milliseconds.
 */
package android.core.support.ads.utils;

/**
 * The ads settings as the config gives them; each field starts at the value that
 * {@link NetworkUtils#parseAdConfig} gives when the config leaves it out.
 */
public class AdConfig {

    public static class AdRecord {
        public int maxRetries = 4;
        public int connectTimeout = 5000;
        /**
         * Read unscaled as the type 3 state 5 window, so 20000 is taken as milliseconds.
         */
        public int readTimeout = 20000;
        public int batchSize = 20;
        public int pageSize = 7;
        public int threadPoolSize = 3;
        /**
         * Seconds: AdSettings.getRetryDelay multiplies by 1000, so 5 becomes 5000 ms.
         */
        public int retryDelay = 5;
        public int retryCount = 4;
        /**
         * Seconds: read as the type 3 window, 1200 becomes 1,200,000 ms, twenty minutes.
         */
        public int cacheDuration = 1200;
        public int loadTimeout = 5000;
        public int preloadDelay = 0;
        public int queueSize = 30;
        public int priorityLevel = 0;
        public int requestTimeout = 20000;
        public int showTimeout = 7000;
        public int closeTimeout = 7000;
        public int playTimeout = 15000;
        public int pauseTimeout = 15000;
        public int bannerTimeout = 12000;
        public int bannerRetries = 3;
        public int sampleRate = 100;
        public int successRate = 90;
        public int enabledFlag = 1;
        public int debugFlag = 0;
        public int cacheExpiry = 600000;
        public int idleTimeout = 5000;
        public int clickTimeout = 20000;
        public int clickRetries = 5;
        public int impressionRetries = 5;
        public int fallbackFlag = 0;
        public int fallbackTimeout = 20000;
        public int fallbackCount = 0;
        public int fallbackDelay = 5000;
        public int maxAdsPerDay = 30;
        public int adCount = 4;
        /**
         * Seconds, used as the type 1 state 5 window: 1200 gives 1,200,000 ms.
         */
        public int adCacheTime = 1200;
        public int adBatchSize = 20;
        public int adRetryLimit = 10;
        public int adPreloadCount = 3;
        public int adLoadTimeout = 5000;
        public int adExpiryTimeout = 15000;
        public int adShowTimeout = 5000;
    }
}
