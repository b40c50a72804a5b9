/*
 * Checks that the app manager lists only the installed user apps, that a row's action button
 * requests an uninstall, and that a package-removed broadcast drops the row. install places three
 * packages in Robolectric's package manager before the activities are built. The test then opens
 * AppManageActivity from MainActivity's btn_manage_v2 and inspects the list adapter directly.
 */
package com.apps.boosts.cleans.smanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.apps.boosts.cleans.R;
import com.apps.boosts.cleans.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServicesAppManagerTest {

    /**
     * The label is set as nonLocalizedLabel, so loading the label returns it as given without any
     * resource lookup.
     */
    private static void install(String packageName, String label, int flags) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        packageInfo.applicationInfo.nonLocalizedLabel = label;
        packageInfo.applicationInfo.flags = flags;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(packageInfo);
    }

    @Test
    public void appManagerListsUserAppsUninstallsOneAndDropsItOnRemoval() {
        install("com.user.one", "Notes Plus", 0);
        install("com.user.two", "Two", 0);
        // FLAG_SYSTEM marks this package as a system app. The count of two that follows shows that
        // system apps are left out.
        install("com.system.three", "Three", ApplicationInfo.FLAG_SYSTEM);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 50, 50);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_manage_v2).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        AppManageActivity activity = Robolectric.buildActivity(AppManageActivity.class, opened).setup().get();
        ListView listView = activity.findViewById(R.id.pinned_section_listview);

        assertEquals(2, listView.getAdapter().getCount());
        // The test does not fix the adapter's order, so it finds com.user.one at position 0 or 1.
        // With exactly two items, anything not at 0 must be at 1.
        int one = ((ApplicationInfo) listView.getAdapter().getItem(0)).packageName.equals("com.user.one") ? 0 : 1;
        // A null convertView makes the adapter build a fresh row for that position.
        View row = listView.getAdapter().getView(one, null, listView);
        assertEquals("Notes Plus", ((TextView) row.findViewById(R.id.title)).getText().toString());
        row.findViewById(R.id.action).performClick();
        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        // An ACTION_DELETE intent with a package: URI is the platform's request to uninstall that
        // package.
        assertEquals(Uri.parse("package:com.user.one"), uninstall.getData());

        // The package stays installed in the package manager. The count of one therefore rests on
        // the broadcast's package URI alone, not on a fresh query of installed apps.
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.user.one")));
        // Broadcast delivery is posted to the main looper, so the receiver has not run until the
        // looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, listView.getAdapter().getCount());
        assertEquals("com.user.two", ((ApplicationInfo) listView.getAdapter().getItem(0)).packageName);
    }
}
