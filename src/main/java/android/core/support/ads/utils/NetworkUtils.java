/*
 * Checks whether the device has a usable active network and turns JSON server responses into ad
 * data: a list of AdInfo entries, or an AdConfig.AdRecord of numeric settings. parseAdInfoArray
 * pulls a nested array out of a response object, serializes it again and passes it to
 * parseAdInfoList, so both input shapes share one per-entry parser. The methods are static and
 * keep no state, so each call depends only on its argument.
 */
package android.core.support.ads.utils;

import android.content.Context;
import android.core.support.ads.AdInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.apps.boosts.cleans.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NetworkUtils {
    public static boolean isNetworkAvailable(Context ctx) {
        // The service name comes from StringDecoder, and the cast expects that service to be a
        // ConnectivityManager.
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getApplicationContext().getSystemService(StringDecoder.decode(""));
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A missing active network and one that reports itself unavailable both count as offline,
        // so the method returns true only when both checks pass.
        if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
            return false;
        }
        return true;
    }

    public static List<AdInfo> parseAdInfoList(String response) {
        List<AdInfo> adInfoArray = new ArrayList<>();
        // Null or empty input returns an empty list, never null, unlike parseAdInfoArray.
        if (TextUtils.isEmpty(response)) {
            return adInfoArray;
        }

        try {
            JSONArray array = new JSONArray(response);
            if (array.length() == 0) {
                return adInfoArray;
            }

            // Elements that are not JSON objects are skipped, so the result can be shorter than
            // the array; for example [{...}, 5, {...}] yields two AdInfo. Missing or unconvertible
            // keys fall back to the optString and optInt defaults of "" and 0, so a partial entry
            // still produces an AdInfo.
            for (int i = 0; i < array.length(); ++i) {
                JSONObject obj = array.optJSONObject(i);
                if (obj != null) {
                    AdInfo info = new AdInfo();
                    info.setUrl(obj.optString(StringDecoder.decode("")));
                    info.setType(obj.optInt(StringDecoder.decode("")));
                    info.setState(obj.optInt(StringDecoder.decode("")));
                    info.setPriority(obj.optInt(StringDecoder.decode("")));
                    adInfoArray.add(info);
                }
            }
        } catch (Exception e) {
            // Text that is not a JSON array makes the constructor throw, and the method then
            // returns the empty list instead of failing.
            e.printStackTrace();
        }
        return adInfoArray;
    }

    /**
     * Reads one nested object and fills each AdRecord field through optInt, which uses the literal
     * default when a key is absent or not a number. If the nested object is missing, adObj is null
     * and the first optInt throws NullPointerException, so the catch returns null, as it does for
     * malformed JSON.
     */
    public static AdConfig.AdRecord parseAdConfig(String response) {
        try {
            JSONObject adObj = new JSONObject(response).optJSONObject(StringDecoder.decode(""));
            AdConfig.AdRecord record = new AdConfig.AdRecord();
            // With an empty nested object {} every field takes its default; for example maxRetries
            // becomes 4, connectTimeout 5000 and readTimeout 20000.
            record.maxRetries = adObj.optInt(StringDecoder.decode(""), 4);
            record.connectTimeout = adObj.optInt(StringDecoder.decode(""), 5000);
            record.readTimeout = adObj.optInt(StringDecoder.decode(""), 20000);
            record.batchSize = adObj.optInt(StringDecoder.decode(""), 20);

            record.pageSize = adObj.optInt(StringDecoder.decode(""), 7);
            record.threadPoolSize = adObj.optInt(StringDecoder.decode(""), 3);
            adObj.optInt(StringDecoder.decode(""), 0);
            record.retryDelay = adObj.optInt(StringDecoder.decode(""), 5);
            record.retryCount = adObj.optInt(StringDecoder.decode(""), 4);

            record.cacheDuration = adObj.optInt(StringDecoder.decode(""), 1200);
            record.loadTimeout = adObj.optInt(StringDecoder.decode(""), 5000);
            record.preloadDelay = adObj.optInt(StringDecoder.decode(""), 0);
            record.queueSize = adObj.optInt(StringDecoder.decode(""), 30);
            record.priorityLevel = adObj.optInt(StringDecoder.decode(""), 0);

            record.requestTimeout = adObj.optInt(StringDecoder.decode(""), 20000);
            record.showTimeout = adObj.optInt(StringDecoder.decode(""), 7000);
            record.closeTimeout = adObj.optInt(StringDecoder.decode(""), 7000);
            record.playTimeout = adObj.optInt(StringDecoder.decode(""), 15000);
            record.pauseTimeout = adObj.optInt(StringDecoder.decode(""), 15000);

            record.bannerTimeout = adObj.optInt(StringDecoder.decode(""), 12000);
            record.bannerRetries = adObj.optInt(StringDecoder.decode(""), 3);
            record.sampleRate = adObj.optInt(StringDecoder.decode(""), 100);
            record.successRate = adObj.optInt(StringDecoder.decode(""), 90);
            record.enabledFlag = adObj.optInt(StringDecoder.decode(""), 1);

            record.debugFlag = adObj.optInt(StringDecoder.decode(""), 0);
            record.cacheExpiry = adObj.optInt(StringDecoder.decode(""), 600000);
            record.idleTimeout = adObj.optInt(StringDecoder.decode(""), 5000);
            record.clickTimeout = adObj.optInt(StringDecoder.decode(""), 20000);
            record.clickRetries = adObj.optInt(StringDecoder.decode(""), 5);


            record.impressionRetries = adObj.optInt(StringDecoder.decode(""), 5);
            record.fallbackFlag = adObj.optInt(StringDecoder.decode(""), 0);
            record.fallbackTimeout = adObj.optInt(StringDecoder.decode(""), 20000);
            record.fallbackCount = adObj.optInt(StringDecoder.decode(""), 0);
            record.fallbackDelay = adObj.optInt(StringDecoder.decode(""), 5000);

            record.maxAdsPerDay = adObj.optInt(StringDecoder.decode(""), 30);
            record.adCount = adObj.optInt(StringDecoder.decode(""), 4);
            record.adCacheTime = adObj.optInt(StringDecoder.decode(""), 1200);// 1200
            record.adBatchSize = adObj.optInt(StringDecoder.decode(""), 20);
            record.adRetryLimit = adObj.optInt(StringDecoder.decode(""), 10);
            record.adPreloadCount = adObj.optInt(StringDecoder.decode(""), 3);
            record.adLoadTimeout = adObj.optInt(StringDecoder.decode(""), 5000);
            record.adExpiryTimeout = adObj.optInt(StringDecoder.decode(""), 15000);
            record.adShowTimeout = adObj.optInt(StringDecoder.decode(""), 5000);
            return record;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null, not an empty list, when the text is not a JSON object or the nested array is
     * missing or empty, so callers must check for null. A non-empty array can still give an empty
     * list if none of its elements is an object.
     */
    public static List<AdInfo> parseAdInfoArray(String response) {
        try {
            JSONArray adArray = new JSONObject(response).optJSONArray(StringDecoder.decode(""));
            return (adArray == null || adArray.length() == 0) ? null : parseAdInfoList(adArray.toString());
        } catch (Exception e) {
            return null;
        }
    }
}
