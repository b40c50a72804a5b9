/*
 * Drives the boost flow under Robolectric. runApps installs fake apps and reports them as running
 * to the shadow PackageManager, UsageStatsManager and ActivityManager. openBoost then creates
 * SecurityLocalService and PBActivity and polls until the scan has put the expected number of rows
 * into ProcessListAdapter. The helpers read and tap rows through the adapter's own views, press
 * the boost button, and follow each started intent through DefaultBoostAct to PBFinishActivity by
 * building those screens by hand. Every controller is kept so tearDown can destroy it, and the
 * ProcessKiller and IgnoreListManager singletons are unregistered before and after each test.
 */
package com.apps.boosts.cleans.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.apps.boosts.cleans.R;
import com.apps.boosts.cleans.boost.bean.ProcessKiller;
import com.apps.boosts.cleans.common.SecurityLocalService;
import com.apps.boosts.cleans.common.bean.AppItem;
import com.apps.boosts.cleans.common.event.AppAddedEvent;
import com.apps.boosts.cleans.common.event.ScanDoneEvent;
import com.apps.boosts.cleans.common.util.SizeFormatter;
import com.apps.boosts.cleans.junk.scan.IgnoreListManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BoostTest {
    private static final String ONE = "com.example.one";
    private static final String TWO = "com.example.two";
    // On the default whitelist (CleanerLists.getExcludedPackages), though not a system app.
    private static final String KEPT = "com.android.chrome";

    private Application app;
    private ActivityManager activityManager;
    /**
     * Every service and activity a test builds is added here so tearDown can destroy it. JUnit
     * runs tearDown even when the test fails.
     */
    private final List<ServiceController<SecurityLocalService>> services = new ArrayList<>();
    private final List<ActivityController<?>> activities = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        activityManager = app.getSystemService(ActivityManager.class);
        // Singletons left registered by another test would answer this test's events.
        stopSingletons();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : activities) {
            controller.destroy();
        }
        for (ServiceController<SecurityLocalService> controller : services) {
            controller.destroy();
        }
        stopSingletons();
    }

    private static void stopSingletons() {
        // The singletons are read from their private static instance fields. Null means none was
        // created yet, so there is nothing to unregister.
        ProcessKiller killer = ReflectionHelpers.getStaticField(ProcessKiller.class, "instance");
        if (killer != null) {
            killer.unregister();
        }
        IgnoreListManager manager = ReflectionHelpers.getStaticField(IgnoreListManager.class, "instance");
        if (manager != null) {
            manager.unregister();
        }
    }

    /** Installs the apps and shows them running to ActivityManager and UsageStatsManager. */
    private void runApps(int flags, String... packages) {
        long now = System.currentTimeMillis();
        // Starts from the processes already reported, so a second runApps call appends to the
        // first instead of replacing it.
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>(activityManager.getRunningAppProcesses());
        for (int i = 0; i < packages.length; i++) {
            PackageInfo info = new PackageInfo();
            info.packageName = packages[i];
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = packages[i];
            // processes grows by one per package, so each package gets its own uid and pid. With
            // one process already listed, the first package gets uid 10101 and pid 5000001, and
            // the second gets 10102 and 5000002.
            info.applicationInfo.uid = 10100 + processes.size();
            info.applicationInfo.flags = flags;
            // The label is the package name, so the text of each row is known in advance.
            info.applicationInfo.nonLocalizedLabel = packages[i];
            shadowOf(app.getPackageManager()).installPackage(info);
            // Usage covers the last second, and lastTimeUsed falls by one millisecond per index,
            // so earlier packages count as used more recently.
            shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_BEST,
                    UsageStatsBuilder.newBuilder().setPackageName(packages[i]).setFirstTimeStamp(now - 1000)
                            .setLastTimeStamp(now).setLastTimeUsed(now - i).build());
            // pids above any real pid_max
            processes.add(new ActivityManager.RunningAppProcessInfo(packages[i], 5000000 + processes.size(),
                    new String[]{packages[i]}));
        }
        shadowOf(activityManager).setProcesses(processes);
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before each idle, so one that is already true returns at once.
        // Otherwise the main looper is drained every 20 ms until the condition holds or ten
        // seconds pass.
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Starts the service and PBActivity and waits until the scan has listed rows rows. */
    private PBActivity openBoost(int rows) throws Exception {
        // The service is only created, and before the activity. The wait needs exactly rows rows,
        // so a scan that lists more or fewer times out.
        services.add(Robolectric.buildService(SecurityLocalService.class).create());
        ActivityController<PBActivity> controller = Robolectric.buildActivity(PBActivity.class).setup();
        activities.add(controller);
        PBActivity activity = controller.get();
        waitFor(() -> adapter(activity).getCount() == rows);
        return activity;
    }

    private static ProcessListAdapter adapter(PBActivity activity) {
        ListView list = activity.findViewById(R.id.boostlist);
        // The list carries header and footer views, so its adapter is a HeaderViewListAdapter
        // wrapping ProcessListAdapter.
        return (ProcessListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static AppItem row(PBActivity activity, String packageName) {
        ProcessListAdapter adapter = adapter(activity);
        for (int i = 0; i < adapter.getCount(); i++) {
            if (packageName.equals(adapter.getItem(i).packageName)) {
                return (AppItem) adapter.getItem(i);
            }
        }
        return null;
    }

    /** Taps the row's check button, as the user does. */
    private static void toggle(PBActivity activity, String packageName) {
        ProcessListAdapter adapter = adapter(activity);
        for (int i = 0; i < adapter.getCount(); i++) {
            if (packageName.equals(adapter.getItem(i).packageName)) {
                // A fresh row view is built for the position and its status button is clicked, so
                // the adapter's own click handling runs. Every matching row is tapped, since the
                // loop has no break.
                adapter.getView(i, null, activity.findViewById(R.id.boostlist))
                        .findViewById(R.id.btn_layout_status).performClick();
            }
        }
    }

    private Intent tapBoost(PBActivity activity) {
        activity.findViewById(R.id.btn_boost).performClick();
        // Two seconds of main-looper time let the click's posted work run. The result is null if
        // no activity was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void boostStopsTheCheckedAppsAndEndsOnTheResultScreen() throws Exception {
        // KEPT is running too but stays off the list, so two rows are expected.
        runApps(0, ONE, TWO, KEPT);
        PBActivity activity = openBoost(2);
        assertTrue(row(activity, ONE).checked);
        assertTrue(row(activity, TWO).checked);

        toggle(activity, TWO);
        assertFalse(row(activity, TWO).checked);
        Intent boost = tapBoost(activity);

        assertEquals(DefaultBoostAct.class.getName(), boost.getComponent().getClassName());
        // The stop is polled for rather than asserted at once. Only the still-checked ONE is
        // stopped, and the shadow also records it as the background package.
        waitFor(() -> shadowOf(activityManager).isPackageForceStopped(ONE));
        assertEquals(ONE, shadowOf(activityManager).getBackgroundPackage());
        assertFalse(shadowOf(activityManager).isPackageForceStopped(TWO));
        activities.add(Robolectric.buildActivity(DefaultBoostAct.class, boost).setup());
        // Six seconds of looper time let the animation screen finish and start PBFinishActivity,
        // which must carry the same size extra.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent finish = shadowOf(app).getNextStartedActivity();
        assertEquals(PBFinishActivity.class.getName(), finish.getComponent().getClassName());
        assertEquals(boost.getStringExtra("size"), finish.getStringExtra("size"));
        activities.add(Robolectric.buildActivity(PBFinishActivity.class, finish).setup());

        // Within ten minutes the scan is skipped, and the result screen still shows a size.
        ActivityController<PBActivity> again = Robolectric.buildActivity(PBActivity.class).setup();
        activities.add(again);
        Intent quick = shadowOf(app).getNextStartedActivity();
        assertEquals(DefaultBoostAct.class.getName(), quick.getComponent().getClassName());
        // The second PBActivity starts DefaultBoostAct at once and finishes itself.
        assertTrue(again.get().isFinishing());
        activities.add(Robolectric.buildActivity(DefaultBoostAct.class, quick).setup());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        ActivityController<PBFinishActivity> result =
                Robolectric.buildActivity(PBFinishActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        activities.add(result);
        TextView header = result.get().findViewById(R.id.size);
        // The size header must read like "1.5MB" or "1000.0B": digits and dots, an optional K or
        // M, then B.
        assertTrue(header.getText().toString().matches("[0-9.]+[KM]?B"));
    }

    @Test
    public void leavingTheBoostAnimationEarlyOpensNoResultScreen() {
        // Robolectric runs the animation through at the first frame, so the screen is left before it.
        ActivityController<DefaultBoostAct> controller = Robolectric.buildActivity(DefaultBoostAct.class).create();
        controller.get().finish();
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // No activity is started even after six seconds, since the screen was gone before the
        // animation's end could run.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aScannedRowCarriesItsProcessPid() throws Exception {
        runApps(0, ONE);
        PBActivity activity = openBoost(1);
        // runApps appended ONE's process last, so its pid is the 5000000-based one that the row
        // must carry.
        ActivityManager.RunningAppProcessInfo last = activityManager.getRunningAppProcesses()
                .get(activityManager.getRunningAppProcesses().size() - 1);
        assertEquals(ONE, last.processName);
        assertEquals(last.pid, row(activity, ONE).pid);
    }

    @Test
    public void theListViewFollowsAnAddedAppAndAnEmptiedList() throws Exception {
        runApps(0, ONE, TWO);
        PBActivity activity = openBoost(2);
        ListView list = activity.findViewById(R.id.boostlist);
        EventBus.getDefault().post(new AppAddedEvent("com.example.added"));
        // Posting on the default bus reaches the activity at once. Two scanned rows plus the added
        // one, then the header and footer, make five.
        assertEquals(3 + 2, list.getCount()); // rows, header and footer
        EventBus.getDefault().post(new ScanDoneEvent(1));
        // After ScanDoneEvent(1) only the header and footer remain, so the adapter holds no rows.
        assertEquals(2, list.getCount());
    }

    @Test
    public void theWhitelistKeepsLauncherKeyboardListedAndSystemApps() throws Exception {
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = "com.example.home";
        home.activityInfo.name = "Home";
        // The launcher is the app that resolves MAIN with CATEGORY_HOME, and the keyboard is the
        // only listed input method. Both must land on the whitelist beside KEPT, the system UI
        // package and this app.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
        shadowOf(app.getSystemService(InputMethodManager.class)).setInputMethodInfoList(Collections.singletonList(
                new InputMethodInfo("com.example.keyboard", "Keyboard", "Keyboard", null)));

        Set<String> whitelist = ProcessKiller.getWhitelist(app);
        assertTrue(whitelist.containsAll(Arrays.asList("com.example.home", "com.example.keyboard", KEPT,
                "com.android.systemui", app.getPackageName())));
        assertFalse(whitelist.contains(ONE));

        // System apps are left out of the running list.
        runApps(ApplicationInfo.FLAG_SYSTEM, "com.example.system");
        // The second runApps call appends, so both apps are running, yet only ONE is listed.
        runApps(0, ONE);
        PBActivity activity = openBoost(1);
        assertEquals(ONE, adapter(activity).getItem(0).packageName);
    }

    @Test
    public void uncheckedAppsStartUncheckedAtTheNextScanAndRecheckedOnesChecked() throws Exception {
        runApps(0, ONE, TWO);
        PBActivity activity = openBoost(2);
        IgnoreListManager manager = IgnoreListManager.getInstance(app);
        // Toggling both rows unchecks them and adds them to the ignore list, and toggling TWO
        // again takes it back off. The list is polled until each change shows.
        toggle(activity, ONE);
        toggle(activity, TWO);
        waitFor(() -> manager.listIgnoredPackages().containsAll(Arrays.asList(ONE, TWO)));
        toggle(activity, TWO);
        waitFor(() -> !manager.listIgnoredPackages().contains(TWO));
        // The services are destroyed here and the list is cleared, so tearDown does not destroy
        // them a second time.
        for (ServiceController<SecurityLocalService> controller : services) {
            controller.destroy();
        }
        services.clear();

        // A new service builds a new IgnoreListManager that reads the list back.
        PBActivity next = openBoost(2);
        // ONE, unchecked and left on the ignore list, starts unchecked. TWO, rechecked, starts
        // checked.
        assertFalse(row(next, ONE).checked);
        assertTrue(row(next, TWO).checked);
    }

    @Test
    public void aCheckedClipboardRowEmptiesTheClipboard() throws Exception {
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "copied text"));
        // No apps are run, so the clipboard holding text makes the one expected row.
        PBActivity activity = openBoost(1);
        AppItem row = (AppItem) adapter(activity).getItem(0);
        assertTrue(row.isClipboard && row.checked);
        assertEquals("copied text", row.getTitle());

        // With no app checked the result screen opens at once.
        Intent next = tapBoost(activity);
        assertEquals(PBFinishActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void sizeFormatterPicksTheUnitByLevel() {
        // Each level is a factor of 1024, and the value is printed with one decimal. 1000 stays
        // below 1024, so it is level 0. 2048 is 2 × 1024 (level 1), 1572864 is 1.5 × 1048576
        // (level 2), and 3L << 30 is 3 × 2^30 (level 3).
        assertEquals(0, SizeFormatter.getSizeLevel(1000));
        assertEquals("1000.0B", SizeFormatter.formatSize(1000));
        assertEquals(1, SizeFormatter.getSizeLevel(2048));
        assertEquals("2.0KB", SizeFormatter.formatSize(2048));
        assertEquals(2, SizeFormatter.getSizeLevel(1572864));
        assertEquals("1.5MB", SizeFormatter.formatSize(1572864));
        assertEquals(3, SizeFormatter.getSizeLevel(3L << 30));
        assertEquals("3.0GB", SizeFormatter.formatSize(3L << 30));
    }
}
