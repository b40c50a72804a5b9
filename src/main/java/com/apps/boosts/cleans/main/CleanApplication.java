/*
 * Holds process-wide state for the app: static references to the running application, a shared
 * cache of running processes, and per-instance maps and sets that screens read and fill in.
 * onCreate has to run before getInstance, getAppContext or ProcessCache.refresh are used, because
 * all of them go through the static instance and app fields it sets. Refresh notices go out to
 * other components over the default EventBus.
 */
package com.apps.boosts.cleans.main;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.apps.boosts.cleans.common.bean.AppItem;
import com.apps.boosts.cleans.common.event.RefreshEvent;
import com.apps.boosts.cleans.common.util.AppUtils;
import com.apps.boosts.cleans.common.util.CacheItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class CleanApplication extends BaseApplication {
    /**
     * Keyed by string, with a list of CacheItem per key; getCache returns this same map, so every
     * caller shares it and changes it directly.
     */
    private Map<String, List<CacheItem>> cache = new HashMap<String, List<CacheItem>>();
    private Set hiddenItems;
    private long timeStamp;
    private HashSet selectedPaths;
    public static ArrayList<AppItem> cleanItems;
    public static String tempFilePath;
    public static int batteryTemperature;
    public static int pendingCount;
    public static int launchFrom;
    public static CleanApplication instance;
    public static Application app;
    /** The apps checked in the last boost. */
    public static ArrayList<AppItem> lastBoostedItems;
    /**
     * The one shared process cache: updateRunningProcesses fills it, and readers take its
     * processes list afterwards.
     */
    public static final ProcessCache processCache = new ProcessCache();

    /** The running app processes as last read from the ActivityManager. */
    public static class ProcessCache {
        public List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<ActivityManager.RunningAppProcessInfo>();

        public void refresh() {
            List<ActivityManager.RunningAppProcessInfo> running = ((ActivityManager) app
                    .getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
            // getRunningAppProcesses can return null, so null is replaced by an empty list;
            // processes is therefore never null and can be iterated without a check.
            processes = running == null ? new ArrayList<ActivityManager.RunningAppProcessInfo>() : running;
        }
    }

    public static void updateRunningProcesses() {
        processCache.refresh();
    }

    public static void postRefresh() {
        // Every subscriber registered on the default bus for RefreshEvent receives this post.
        EventBus.getDefault().post(new RefreshEvent());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both static fields are set first, so getInstance and getAppContext return this object
        // from this point on.
        instance = this;
        app = this;
        // cleanItems starts out null in each new process.
        cleanItems = null;
        AppUtils.init(this);
    }

    public SharedPreferences getPrefs() {
        return getSharedPreferences("com.all.boost.clean.preferences", MODE_PRIVATE);
    }

    public Map<String, List<CacheItem>> getCache() {
        return this.cache;
    }

    public Set getHiddenItems() {
        return this.hiddenItems;
    }

    public long getInstallTime() {
        try {
            // firstInstallTime is counted in milliseconds since the epoch; on
            // NameNotFoundException the method returns 0 instead.
            return getPackageManager().getPackageInfo(getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0L;
        }
    }

    public static CleanApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return app;
    }

    public long getTimeStamp() {
        return this.timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public HashSet getSelectedPaths() {
        // The set is created on first request, so callers never get null and all of them share the
        // one set.
        if (this.selectedPaths == null) {
            this.selectedPaths = new HashSet();
        }
        return this.selectedPaths;
    }

    public void setTotalSize(long totalSize) {

    }

    public void setUsedSize(long usedSize) {

    }

    public void setItems(List items) {

    }

    public void setLoaded(boolean loaded) {

    }

    public void setEnabled(boolean enabled) {

    }
}
