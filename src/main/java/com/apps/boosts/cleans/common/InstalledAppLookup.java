package com.apps.boosts.cleans.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class InstalledAppLookup {

    private List<ApplicationInfo> installedApps;

    public InstalledAppLookup(Context context) {
        installedApps = context.getPackageManager().getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
    }

    public ApplicationInfo findByProcessName(String processName) {
        if (processName == null) {
            return null;
        }
        for (ApplicationInfo applicationInfo : installedApps) {
            if (processName.equals(applicationInfo.processName)) {
                return applicationInfo;
            }
        }
        return null;
    }

}
