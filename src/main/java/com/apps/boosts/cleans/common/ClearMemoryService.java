package com.apps.boosts.cleans.common;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;

import com.apps.boosts.cleans.main.CleanApplication;
import com.jaredrummler.android.processes.AndroidProcesses;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class ClearMemoryService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public static void killUnusedBackgroundApps() {
        ActivityManager activityManager = (ActivityManager) CleanApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        InstalledAppLookup appLookup = new InstalledAppLookup(CleanApplication.getAppContext());
        List<AndroidAppProcess> runAppProcessList = AndroidProcesses.getRunningAppProcesses();
        if (!runAppProcessList.isEmpty() && runAppProcessList.size() != 0) {
            for (AndroidAppProcess processInfo : runAppProcessList) {
                ApplicationInfo appInfo = appLookup.findByProcessName(processInfo.name);
                if (appInfo != null && !(CleanApplication.getAppContext().getPackageName().equals(appInfo.packageName)) &&
                        (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                    activityManager.killBackgroundProcesses(appInfo.packageName);
                }
            }
        }
    }

    @Override
    public int onStartCommand(final Intent intent, int i, int b) {
        if (Build.VERSION.SDK_INT > 21) {
            killUnusedBackgroundApps();
        } else {
            ApplicationInfo appInfo;
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runAppProcessList = activityManager.getRunningAppProcesses();
            PackageManager packageManager = CleanApplication.getAppContext().getPackageManager();
            if (runAppProcessList != null) {
                for (int k = 0; k < runAppProcessList.size(); k++) {
                    ActivityManager.RunningAppProcessInfo runProcessInfo = runAppProcessList.get(k);
                    try {
                        appInfo = packageManager.getApplicationInfo(runProcessInfo.processName, 0);
                        if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                            continue;
                        }
                        if (CleanApplication.getAppContext().getPackageName().equals(appInfo.packageName)) {
                            continue;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        continue;
                    }
                    if (runProcessInfo.importance > 100) {
                        for (String packageName : runProcessInfo.pkgList) {
                            activityManager.killBackgroundProcesses(packageName);
                            // also try the hidden forceStopPackage through reflection
                            try {
                                Method forceStopPackage = activityManager.getClass().getDeclaredMethod("forceStopPackage", String.class);
                                forceStopPackage.setAccessible(true);
                                forceStopPackage.invoke(activityManager, packageName);
                            } catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        return super.onStartCommand(intent, i, b);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
