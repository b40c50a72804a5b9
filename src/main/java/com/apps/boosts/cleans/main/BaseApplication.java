/*
 * Fills the startup hooks of AdsApplication. It reports a fixed version string, starts analytics
 * with two keys and tracks activity lifecycles, and starts the service manager with this object as
 * its listener. It also loads ads using a source name from the "adconfig" preferences and a place
 * id from a raw resource. AdsApplication decides the order of the hooks; onAdsConfigChanged
 * depends on the place id that initAds has already stored.
 */
package com.apps.boosts.cleans.main;

import android.content.SharedPreferences;
import android.core.support.ads.AdsApplication;
import android.core.support.ads.AdsManager;
import android.core.support.ads.utils.AdLogger;
import android.core.support.analytics.AnalyticsManager;
import android.core.support.service.ServiceConfig;
import android.core.support.service.ServiceListener;
import android.core.support.service.ServiceManager;

import com.apps.boosts.cleans.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The Application base that CleanApplication extends.
 */
public class BaseApplication extends AdsApplication implements ServiceListener {
    /**
     * Written only by initAds and read again by onAdsConfigChanged.
     */
    private String adsPlaceId;

    @Override
    protected String getAppVersion() {
        // Fixed string, separate from the version declared for the package. Update both together.
        return "1.0.1";
    }

    @Override
    protected void initAnalytics() {

        // Ad logging is turned off before analytics starts.
        AdLogger.setLogEnabled(false);
        AnalyticsManager.getInstance().init(this, getAnalyticsConfig());
        // Registering the analytics callbacks here makes every activity's lifecycle visible to
        // analytics.
        this.registerActivityLifecycleCallbacks(AnalyticsManager.getInstance().getLifecycleCallbacks());
    }

    private Map<String, String> getAnalyticsConfig() {
        // A new map is built on every call and passed straight to AnalyticsManager.init.
        Map<String, String> param = new HashMap<>();

        param.put("umeng_app_key", "YOUR_UMENG_APP_KEY");
        param.put("flurry_api_key", "YOUR_FLURRY_API_KEY");
        return param;
    }

    @Override
    protected void afterInit() {

        // Called right after init finishes. It does not wait for the service to report readiness.
        onServiceReady();
    }

    @Override
    protected void initService() {

        ServiceConfig.Builder builder = new ServiceConfig.Builder();
        builder.setContext(this);
        // Debug mode is kept off for the service manager.
        builder.setDebug(false);
        // This object receives the service callbacks below.
        builder.setListener(this);
        ServiceManager.start(builder.build());
    }

    @Override
    protected void initAds() {
        SharedPreferences preferences = getSharedPreferences("adconfig", MODE_PRIVATE);
        // Falls back to an empty string when no source has been saved, so refreshAds always gets a
        // non-null source.
        String adFrom = preferences.getString("keyname", "");
        // the ads place id is kept in a raw resource
        adsPlaceId = AdsApplication.readRawResource(this, R.raw.inside);


        AdsManager.getInstance().refreshAds(adFrom, adsPlaceId);
    }


    @Override
    public void onServiceReady() {

    }

    @Override
    public void onAdsConfigChanged() {

        // Read again from preferences on every change, so a newly saved source takes effect at
        // this refresh.
        SharedPreferences preferences = getSharedPreferences("adconfig", MODE_PRIVATE);
        String adFrom = preferences.getString("keyname", "");
        // Reuses the place id read in initAds. If the config changes before initAds has run, the
        // id is still null.
        AdsManager.getInstance().refreshAds(adFrom, adsPlaceId);
    }
}
