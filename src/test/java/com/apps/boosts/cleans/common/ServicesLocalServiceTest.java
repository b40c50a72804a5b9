/*
 * Checks three behaviours of the app's background services under Robolectric. SecurityLocalService
 * must keep its package-label map in step with package added and removed broadcasts, and it must
 * run in the foreground once started. AppProcessUtil must report the package with the latest usage
 * as the foreground one. The first two tests build the service through a ServiceController and
 * destroy it at the end. The third touches only the shadowed UsageStatsManager.
 */
package com.apps.boosts.cleans.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowUsageStatsManager;

import com.apps.boosts.cleans.common.util.AppProcessUtil;

@RunWith(RobolectricTestRunner.class)
public class ServicesLocalServiceTest {

    @Test
    public void packageAddedAndRemovedChangeTheServiceLabels() throws Exception {
        ServiceController<SecurityLocalService> controller = Robolectric.buildService(SecurityLocalService.class).create();
        SecurityLocalService service = controller.get();
        // Polls isAppsLoaded up to 100 times at 50 ms, about 5 seconds in all, without idling the
        // main looper. On timeout the loop simply ends, and the assertions below then fail.
        for (int i = 0; i < 100 && !service.isAppsLoaded(); i++) {
            Thread.sleep(50);
        }
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = "com.user.added";
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = "com.user.added";
        packageInfo.applicationInfo.nonLocalizedLabel = "Added";
        // This shadow package manager entry is the only place the label "Added" is given, so the
        // service has to read it from the package manager when the broadcast arrives.
        shadowOf(service.getPackageManager()).installPackage(packageInfo);

        service.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.user.added")));
        // The broadcast is delivered through the main looper, so idling it runs the service's
        // receiver before the label map is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Added", service.getPackageLabels().get("com.user.added"));

        service.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.user.added")));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.getPackageLabels().containsKey("com.user.added"));
        // Removal must drop only the named package; the app's own entry stays in the map.
        assertTrue(service.getPackageLabels().containsKey(service.getPackageName()));
        controller.destroy();
    }

    @Test
    public void startedServiceRunsInTheForeground() {
        // startCommand with flags 0 and start id 1 runs the started-service path, which the
        // foreground check below depends on.
        ServiceController<SecurityLocalService> controller = Robolectric.buildService(SecurityLocalService.class).create().startCommand(0, 1);
        // The platform takes an id of 0 as no foreground notification.
        assertNotEquals(0, shadowOf(controller.get()).getLastForegroundNotificationId());
        controller.destroy();
    }

    @Test
    public void foregroundPackageIsTheAppUsedLast() {
        Context context = RuntimeEnvironment.getApplication();
        // One usage entry whose window runs from 0 to Long.MAX_VALUE, so any query range overlaps
        // it, and which was last used at 1000. It is the only candidate for the foreground
        // package.
        shadowOf(context.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_BEST,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName("com.user.foreground")
                        .setFirstTimeStamp(0).setLastTimeStamp(Long.MAX_VALUE).setLastTimeUsed(1000).build());
        assertEquals("com.user.foreground", new AppProcessUtil(context).getForegroundPackage());
    }
}
