package com.apps.boosts.cleans.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class PackageChangeReceiver extends BroadcastReceiver {

    public SecurityLocalService service;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (service != null && service.appsLoaded) {
            if ("android.intent.action.PACKAGE_REMOVED".equals(intent.getAction())) {
                String removePackageName = intent.getDataString().split(":")[1];
                service.packageLabels.remove(removePackageName);
            }
            if ("android.intent.action.PACKAGE_ADDED".equals(intent.getAction())) {
                String newAddedPackageName = intent.getDataString().split(":")[1];
                String appLabel = "";
                PackageManager packageManager = context.getPackageManager();
                try {
                    appLabel = packageManager.getApplicationLabel(
                            packageManager.getApplicationInfo(newAddedPackageName,
                                    PackageManager.GET_META_DATA)).toString();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                service.packageLabels.put(newAddedPackageName, appLabel);
            }
        }
    }

}
