/*
 * Robolectric tests that drive the launch path from StartupActivity to the screen it routes to,
 * and the entries, back handling and storage gauge of MainActivity. setUp takes the application
 * and registers the simulated storage volume before each test, so every activity built afterwards
 * reads the same numbers. routeOf and click each read one intent from Robolectric's queue of
 * started activities. Each read removes the oldest entry, so every check sees only what its own
 * step started. A null read means nothing was started.
 */
package com.apps.boosts.cleans.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.text.format.Formatter;

import com.apps.boosts.cleans.R;
import com.apps.boosts.cleans.boost.PBActivity;
import com.apps.boosts.cleans.common.QuickFinishActivity;
import com.apps.boosts.cleans.common.SecurityLocalService;
import com.apps.boosts.cleans.common.SecuritySupportService;
import com.apps.boosts.cleans.junk.JCActivity;
import com.apps.boosts.cleans.more.SettingActivity;
import com.apps.boosts.cleans.smanager.AppManageActivity;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LaunchAndMainScreenTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The volume must be registered before any activity is built: the launch test compares the
        // gauge against these block counts.
        StartApp.simulateStorage();
    }

    private Intent routeOf(String from, String to) {
        Robolectric.buildActivity(StartupActivity.class, StartApp.launcherIntent(from, to)).setup();
        // Runs every main-looper task posted with a delay of up to ten seconds, so a start that
        // StartupActivity delays has happened before the queue is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // This is null when StartupActivity started nothing, and routesEachFromFamily depends on
        // that.
        Intent next = shadowOf(app).getNextStartedActivity();
        return next;
    }

    @Test
    public void launchStartsBothServicesAndEndsOnMainActivityWithTheStorageGauge() throws Exception {
        // settle follows each activity start until none is left. The cast therefore holds only if
        // the chain ends on MainActivity; any other final screen throws ClassCastException here.
        MainActivity main = (MainActivity) StartApp.settle(Robolectric.buildActivity(StartupActivity.class,
                StartApp.launcherIntent(null, null)).setup().get());

        Set<String> services = new HashSet<>();
        // Draining the queue gives the class names of all services the launch started, whatever
        // their order. Each read removes one entry, so the loop ends at the first null.
        for (Intent s = shadowOf(app).getNextStartedService(); s != null; s = shadowOf(app).getNextStartedService()) {
            services.add(s.getComponent().getClassName());
        }
        assertTrue(services.contains(SecurityLocalService.class.getName()));
        assertTrue(services.contains(SecuritySupportService.class.getName()));
        // The casts to long come before the multiplication because the byte counts overflow int.
        // BLOCKS is 16,777,216, and 16,777,216 × 4096 = 68,719,476,736 bytes, which is 2^36.
        // FREE_BLOCKS gives 6,291,456 × 4096 = 25,769,803,776 bytes, so used = 42,949,672,960
        // bytes.
        long total = (long) StartApp.BLOCKS * 4096;
        long used = total - (long) StartApp.FREE_BLOCKS * 4096;
        // ReflectionHelpers reads the view's private field named label directly, so the check does
        // not depend on how the view draws it. It throws if that view has no such field.
        String label = ReflectionHelpers.getField(main.findViewById(2131231180), "label");
        // The expected text is built with the same Formatter and activity context as the app, so
        // unit and locale rules match whatever the platform produces.
        assertEquals(Formatter.formatFileSize(main, used) + "/" + Formatter.formatFileSize(main, total), label);
    }

    @Test
    public void routesEachFromFamily() {
        // Each routeOf builds a fresh StartupActivity. toolbar, lock and desktop open the activity
        // named by "to", and toolbar to MainActivity keeps "from" as an extra.
        assertEquals(PBActivity.class.getName(), routeOf("toolbar", "PBActivity").getComponent().getClassName());
        assertEquals("toolbar", routeOf("toolbar", "MainActivity").getStringExtra("from"));
        assertEquals(AppManageActivity.class.getName(), routeOf("lock", "AppManageActivity").getComponent().getClassName());
        assertEquals(JCActivity.class.getName(), routeOf("desktop", "JCActivity").getComponent().getClassName());
        // The lowercase family and target names route to QuickFinishActivity.
        assertEquals(QuickFinishActivity.class.getName(), routeOf("quickcleanactivity", "quickfinishactivity").getComponent().getClassName());
        // The same family spelled with capitals and aimed at MainActivity starts nothing, so the
        // match is case-sensitive. The assertion is on the intent itself, because getComponent on
        // null would throw.
        assertNull(routeOf("QuickCleanActivity", "MainActivity"));
        // An unknown "from" falls back to MainActivity even though "to" names PBActivity.
        assertEquals(MainActivity.class.getName(), routeOf("somewhere", "PBActivity").getComponent().getClassName());
    }

    private Intent click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void mainEntriesOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Without storage permission, the junk entry starts the platform's permission-request
        // intent rather than JCActivity.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", click(main, R.id.btn_junk_layout).getAction());
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // The grant must come before the next click; otherwise the clean entry would raise the
        // permission request again.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals(JCActivity.class.getName(), click(main, R.id.btn_clean_main).getComponent().getClassName());

        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // The mode is set for this process's uid and package, which is the pair the usage-stats
        // check reads. MODE_IGNORED sends the boost entry to the usage-access settings screen.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", click(main, R.id.btn_boost_layout).getAction());
        // Once the same op is MODE_ALLOWED, the same button opens PBActivity directly.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertEquals(PBActivity.class.getName(), click(main, R.id.btn_boost_layout).getComponent().getClassName());

        assertEquals(AppManageActivity.class.getName(), click(main, R.id.btn_manage_v2).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), click(main, R.id.btn_setting).getComponent().getClassName());
    }

    @Test
    public void backOnceToastsAndTwiceWithinTwoSecondsExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first press only shows the exit_app toast and leaves the activity running.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(app.getString(R.string.exit_app), ShadowToast.getTextOfLatestToast());
        // No clock time passes between the presses, so the second one falls within the exit window
        // and finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
