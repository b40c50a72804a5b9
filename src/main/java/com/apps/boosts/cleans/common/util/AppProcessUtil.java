/*
 * Wraps device queries: turning byte counts into short size strings, finding the foreground and
 * home-screen packages, labelling installed apps, listing usable storage roots, and checking
 * whether a package has a running process or service. Every instance method reads the Context
 * passed to the constructor, and no method depends on another having been called first. Most
 * lookups catch their own exceptions and fall back to "", an empty or partial collection, or their
 * unchanged input. The two running checks catch nothing.
 */
package com.apps.boosts.cleans.common.util;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.apps.boosts.cleans.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AppProcessUtil {
    /**
     * Set once by the constructor and read by every instance method.
     */
    Context context = null;
    /**
     * Reassigned at the start of each running check, and nothing reads it before that assignment.
     */
    private ActivityManager activityManager = null;

    private List<String> runningProcessesList = new ArrayList<String>();
    private List<String> runningServiceList = new ArrayList<String>();

    public AppProcessUtil(Context paramContext) {
        this.context = paramContext;
        // A null context throws NullPointerException on this call, and the returned PackageManager
        // is not kept.
        this.context.getPackageManager();
    }

    /**
     * Returns "" for a null context. Divides by 1024 once for kilobytes, then again each time the
     * value exceeds 900, so the shown number stays at or below 900, and the last division reached
     * picks the unit string. Example:
     * 2,000,000 becomes 1953.1, then 1.91, and is shown as "1.9" with the second suffix id.
     * String.format uses the default locale, so the decimal separator can be a comma.
     */
    public static String formatSize(Context context, long size) {
        if (context == null) {
            return "";
        } else {
            float fSize = size / 1024f;
            // unit string resource ids
            int suffix = R.string.unit_kb;
            if (fSize > 900) {
                fSize = fSize / 1024;
                suffix = R.string.unit_mb;
            }
            if (fSize > 900) {
                fSize = fSize / 1024;
                suffix = R.string.unit_gb;
            }
            String result = "";
            // Fewer decimals for larger numbers keep about three digits in view: 0.456 gives
            // "0.46", 3.46 gives "3.5" and 512.7 gives "513".
            if (fSize < 1) {
                result = String.format("%.2f", fSize);
            } else if (fSize < 10) {
                result = String.format("%.1f", fSize);
            } else {
                result = String.format("%.0f", fSize);
            }
            return result + context.getResources().getString(suffix);
        }
    }

    /**
     * Probes a directory by creating and then deleting a file named cougart.txt inside it, and
     * returns true only if neither step throws. A missing directory makes createNewFile throw
     * IOException, so the result is false. The boolean results of createNewFile and delete are not
     * checked. A file of that name that already exists is deleted as well.
     */
    public final boolean isWritable(String paramString) {
        try {
            File localFile1 = new File(paramString);
            File localFile2 = new File(localFile1, "cougart.txt");
            if (!localFile2.exists())
                localFile2.createNewFile();
            localFile2.delete();
            return true;
        } catch (Exception localException) {
        }
        return false;
    }

    /**
     * Finds the first list entry that occurs anywhere in the second argument, using indexOf rather
     * than a prefix test, and drops that many leading characters. Example: entries ["/mnt/sdcard",
     * "/storage/emulated/0"] and "/storage/emulated/0/DCIM" skip the first entry, match the second
     * and return "/DCIM". An empty entry matches at index 0 and removes nothing. With no match, or
     * on any exception such as a null list, the input comes back unchanged.
     */
    public final String removePrefixes(List<String> paramString, String paramString2) {
        try {
            Iterator<String> localIterator = paramString.iterator();
            String str;
            // The loop stops at the first entry found and never tries later ones, so list order
            // decides which entry is cut.
            do {
                if (!localIterator.hasNext())
                    return paramString2;
                str = localIterator.next();
            }
            while (paramString2.indexOf(str) == -1);
            int i = str.length();
            paramString2 = paramString2.substring(i);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return paramString2;
    }

    public final String getForegroundPackage() {
        try {
            String packageName = "";
            // From API 21, getRunningTasks and getRunningAppProcesses no longer report other apps,
            // so the package used last in the past minute is taken from the usage stats instead.
            // Without usage access granted the stats are empty and "" is returned.
            if (Build.VERSION.SDK_INT > 20) {
                final UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
                long now = System.currentTimeMillis();
                long lastUsed = 0;
                // Keeps the entry with the greatest last-used time, and on a tie the first one
                // seen stays.
                for (UsageStats stats : usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, now - 1000 * 60, now)) {
                    if (stats.getLastTimeUsed() > lastUsed) {
                        lastUsed = stats.getLastTimeUsed();
                        packageName = stats.getPackageName();
                    }
                }
            } else {
                final ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> tasks = mActivityManager.getRunningTasks(1);
                // An empty task list throws here, and the catch below turns that into "".
                ActivityManager.RunningTaskInfo foregroundTaskInfo = tasks.get(0);
                String foregroundTaskPackageName = foregroundTaskInfo.
                        topActivity.getPackageName();
                packageName = foregroundTaskPackageName;
            }
            return packageName;
        } catch (Exception e) {

        }
        return "";
    }


    public final String getLauncherPackage() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            // When no activity resolves, result is null and the field access throws, which the
            // catch turns into "".
            ResolveInfo result = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            return result.activityInfo.packageName;
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * Maps each installed package name to its label, lower-cased in the default locale, and stores
     * empty labels as they are. A package whose label fails to load is left out. A failure while
     * listing packages returns an empty map.
     */
    public final Map<String, String> getInstalledAppLabels() {
        Map<String, String> localHashMap = new HashMap<String, String>();
        try {
            PackageManager localPackageManager = this.context.getPackageManager();
            List<PackageInfo> localList = localPackageManager.getInstalledPackages(0);
            for (PackageInfo packageInfo : localList) {
                try {
                    String str1 = String.valueOf(packageInfo.applicationInfo.loadLabel(localPackageManager));
                    if (!TextUtils.isEmpty(str1))
                        str1 = str1.toLowerCase();
                    localHashMap.put(packageInfo.packageName, str1);
                } catch (Exception e) {
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return localHashMap;
    }

    /**
     * Returns storage root paths whose listing holds at least one entry, in volume order. The
     * fallback below runs only when nothing was added, so the result can still be empty.
     */
    public final List<String> getStoragePaths() {
        List<String> paths = new ArrayList<String>();
        try {
            if (Build.VERSION.SDK_INT > 10) {
                StorageVolumes storageVolumes = new StorageVolumes(this.context);

                Object[] arrayOfObject = storageVolumes.getVolumes();
                for (Object i : arrayOfObject) {
                    String path = StoragePathHelper.getPath(i);
                    // These are exact matches, so a subfolder such as /data/media is not dropped
                    // by this test.
                    if (!path.equals("/data") && !path.equals("/system")
                            && !path.equals("/dev") && !path.equals("/cache") && !path.equals("/sys")) {
                        File dirFile = new File(path);
                        // listFiles is null for a missing or unreadable directory and empty for an
                        // empty one, and either way the volume is skipped.
                        if ((dirFile.listFiles() != null) && (dirFile.listFiles().length > 0)) {
                            // Below API 19 a readable volume is taken without the write probe.
                            // From 19 on it must also pass isWritable.
                            if (Build.VERSION.SDK_INT < 19) {
                                paths.add(path);
                            } else if (isWritable(path)) {
                                paths.add(path);
                            }
                        }

                    }
                }
            } else if (Environment.getExternalStorageState().equals("mounted")) {
                File localFile = Environment.getExternalStorageDirectory();
                if ((localFile.listFiles() != null) && (localFile.listFiles().length > 0))
                    paths.add(localFile.getPath());
            }
        } catch (Exception exception) {
        } catch (OutOfMemoryError outofmemoryerror) {
        }
        // An exception or OutOfMemoryError above ends the volume loop but keeps the paths already
        // added. This block then adds the primary external storage directory only if the list is
        // still empty and that directory lists something.
        try {
            if (paths.size() == 0) {
                File localFile = Environment.getExternalStorageDirectory();
                if ((localFile.listFiles() != null) && (localFile.listFiles().length > 0))
                    paths.add(localFile.getPath());
            }
        } catch (Exception exception) {
        } catch (OutOfMemoryError outofmemoryerror) {
        }
        return paths;
    }

    //运行中的程序
    public final boolean isProcessRunning(String processName) {
        // Matches the name against the package names each running process lists in pkgList, not
        // against the process name. Null or empty input returns false without a query.
        boolean isRunning = false;
        if (TextUtils.isEmpty(processName)) {
            return isRunning;
        }
        activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> appList = activityManager
                .getRunningAppProcesses();

        for (Iterator<ActivityManager.RunningAppProcessInfo> iterator = appList
                .iterator(); iterator.hasNext(); ) {
            ActivityManager.RunningAppProcessInfo appRunningProcess = iterator.next();
            String[] arrayOfString = appRunningProcess.pkgList;
            if (null != arrayOfString) {
                for (int x = 0; x < arrayOfString.length; ++x) {
                    String str = arrayOfString[x];
                    if (TextUtils.isEmpty(str)) {
                        continue;
                    }
                    if (!str.equals(processName)) {
                        continue;
                    } else {
                        isRunning = true;
                        break;
                    }
                }
            }
            // The inner break leaves only the package loop, so this flag check also ends the outer
            // loop at the first match.
            if (isRunning) {
                break;
            }
        }
        return isRunning;
    }

    //运行中的服务
    public final boolean isServiceRunning(String serviceName) {
        // Compares the name with the package of each running service's component and stops at the
        // first match. Null or empty input returns false without a query.
        boolean isRunning = false;
        if (TextUtils.isEmpty(serviceName)) {
            return isRunning;
        }
        activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(Integer.MAX_VALUE);

        for (ActivityManager.RunningServiceInfo service : serviceList) {
            String str = service.service.getPackageName();
            if (null == str) {
                continue;
            }
            // Drops everything from the first colon on, so "com.example:remote" becomes
            // "com.example".
            if (str.contains(":")) {
                str = str.split(":")[0];
            }
            if (TextUtils.isEmpty(str)) {
                continue;
            } else if (!str.equals(serviceName)) {
                continue;
            } else {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }
}
