/*
 * Tests write small files into Robolectric's external storage, then call scan(). scan() creates
 * SecurityLocalService and waits until its scanner and process killer subscribe on the default
 * EventBus. It then builds JCActivity and polls until the five static step flags are set. The
 * tests read the adapter, the totals and the views by id, then click through to
 * CleaningJunkActivity and JCFinishActivity. JCActivity's static fields and the default EventBus
 * outlive each test, so tearDown must finish and destroy the screen and drain the main looper
 * before the next test starts.
 */
package com.apps.boosts.cleans.junk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.apps.boosts.cleans.common.SecurityLocalService;
import com.apps.boosts.cleans.common.event.JunkItemEvent;
import com.apps.boosts.cleans.common.util.AppUtils;
import com.apps.boosts.cleans.junk.model.BaseJunk;
import com.apps.boosts.cleans.junk.model.JunkCategory;
import com.apps.boosts.cleans.junk.model.JunkItem;
import com.apps.boosts.cleans.junk.model.JunkScannerPingEvent;
import com.apps.boosts.cleans.junk.model.JunkStats;
import com.apps.boosts.cleans.junk.model.ProcessKillerPingEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The junk scan and clean as the app joins them: SecurityLocalService runs the scanner, JCActivity
 * asks it through the event bus, lists the junk found in the simulated external storage and
 * deletes what stays selected.
 */
@RunWith(RobolectricTestRunner.class)
public class JunkCleanTest {
    /**
     * Set by scan() or by tests that build JCActivity themselves. It stays null in tests that
     * never build one, and tearDown then skips the screen.
     */
    private ActivityController<JCActivity> controller;

    /**
     * Leaves the screen as the back button does, which also stops the scan, and runs what that
     * still posts to the main thread: the event bus outlives the test's looper, and a delivery left
     * queued there would hold back its deliveries in the next test.
     */
    @After
    public void tearDown() throws Exception {
        if (this.controller != null) {
            this.controller.get().finish();
            this.controller.destroy();
        }
        // Drains for 500 ms of wall-clock time rather than idling once, so that posts arriving
        // from other threads during that window are also run.
        long end = System.currentTimeMillis() + 500L;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    @Test
    public void scanListsJunkAndCleanDeletesTheSelected() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // The sizes are distinct, 3000, 2000 and 1000 bytes, so an item's size shows which file it
        // is. The empty folder adds no bytes.
        File apk = write(new File(root, "Download/old.apk"), 3000);
        File log = write(new File(root, "logs/app.log"), 2000);
        File tmp = write(new File(root, "work/upload.tmp"), 1000);
        File empty = new File(root, "empty");
        assertTrue(empty.mkdirs());

        JCActivity activity = scan();
        StickyListHeadersAdapter adapter = list(activity).getAdapter();
        // Items are looked up by path because the adapter, not the write order, sets the list
        // positions.
        int apkPosition = position(adapter, apk);
        // The apk must be listed under header 3, while the log and the empty folder fall under
        // header 2.
        assertEquals(3L, adapter.getHeaderId(apkPosition));
        assertEquals(3000L, item(adapter, apkPosition).size);
        assertEquals(2L, adapter.getHeaderId(position(adapter, log)));
        assertEquals(2000L, item(adapter, position(adapter, log)).size);
        assertEquals(1000L, item(adapter, position(adapter, tmp)).size);
        assertEquals(2L, adapter.getHeaderId(position(adapter, empty)));
        // 3000 + 2000 + 1000 = 6000; the empty folder adds nothing.
        assertEquals(6000L, activity.totalSize);
        // This view reads 5 for 6000 bytes here and 2 for 3000 bytes below, which matches
        // 6000/1024 and 3000/1024 rounded down.
        assertEquals("5", ((TextView) activity.findViewById(2131231051)).getText().toString());

        // Unchecking the apk leaves the log and tmp files, 3000 bytes, in the header.
        adapter.getView(apkPosition, null, list(activity)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", ((TextView) activity.findViewById(2131231051)).getText().toString());
        activity.findViewById(2131231050).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Deletion finishes off the main looper's schedule, so waitFor polls until the log, the
        // tmp file and the empty folder are gone; the unchecked apk must survive.
        waitFor(() -> !log.exists() && !tmp.exists() && !empty.exists());
        assertTrue(apk.exists());

        Intent cleaning = shadowOf(activity).getNextStartedActivity();
        assertEquals(CleaningJunkActivity.class.getName(), cleaning.getComponent().getClassName());
        String size = cleaning.getStringExtra("size");
        // The size extra is the "2" shown above followed by a string resource, and it must reach
        // JCFinishActivity unchanged.
        assertEquals("2" + activity.getString(2131624162), size);
        CleaningJunkActivity cleaningActivity = Robolectric.buildActivity(CleaningJunkActivity.class, cleaning).setup().get();
        // The cleaning screen's work follows the window gaining focus, so the test calls
        // onWindowFocusChanged itself after setup.
        cleaningActivity.onWindowFocusChanged(true);
        // 10 seconds of looper time lets the cleaning screen's delayed steps run until it starts
        // JCFinishActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent finish = shadowOf(cleaningActivity).getNextStartedActivity();
        assertEquals(JCFinishActivity.class.getName(), finish.getComponent().getClassName());
        assertEquals(size, finish.getStringExtra("size"));
        assertNotNull(Robolectric.buildActivity(JCFinishActivity.class, finish).setup().get());
    }

    @Test
    public void scanWithNothingToFindListsNothing() throws Exception {
        // notes.txt must match no junk rule, so the storage is not empty but the list is.
        write(new File(Environment.getExternalStorageDirectory(), "notes.txt"), 100);

        JCActivity activity = scan();
        assertEquals(0, list(activity).getAdapter().getCount());
        assertEquals(0L, activity.totalSize);
        assertEquals("0", ((TextView) activity.findViewById(2131231051)).getText().toString());
    }

    @Test
    public void cleanWithNothingFoundEndsOnTheResultScreen() throws Exception {
        write(new File(Environment.getExternalStorageDirectory(), "notes.txt"), 100);
        JCActivity activity = scan();
        activity.findViewById(2131231050).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent cleaning = shadowOf(activity).getNextStartedActivity();
        CleaningJunkActivity cleaningActivity = Robolectric.buildActivity(CleaningJunkActivity.class, cleaning).setup().get();
        cleaningActivity.onWindowFocusChanged(true);
        // With nothing to delete, a single idle is enough to reach JCFinishActivity, unlike the 10
        // seconds used after a real clean.
        shadowOf(Looper.getMainLooper()).idle();
        Intent finish = shadowOf(cleaningActivity).getNextStartedActivity();
        assertEquals(JCFinishActivity.class.getName(), finish.getComponent().getClassName());
    }

    @Test
    public void handlerFilesEachKindUnderItsCategory() throws Exception {
        write(new File(Environment.getExternalStorageDirectory(), "notes.txt"), 100);
        JCActivity activity = scan();

        // Each pair holds a JunkItem kind (the constructor's first argument) and the junkGroups
        // index the handler must file that kind under. Every item is 10 bytes and checked, so the
        // four items sum to 40.
        int[][] kinds = { { 1, 3 }, { 2, 0 }, { 5, 4 }, { 10, 2 } };
        for (int[] kind : kinds) {
            JunkItem item = new JunkItem(kind[0], null, 10L, "n" + kind[0], 2, true, null, "s" + kind[0], "/p" + kind[0], null);
            // The items go on the bus as the same JunkItemEvent the scanner posts. The looper is
            // idled so JCActivity's handler has run before the group is searched.
            EventBus.getDefault().post(new JunkItemEvent(item));
            shadowOf(Looper.getMainLooper()).idle();
            BaseJunk filed = null;
            for (BaseJunk child : ((JunkCategory) activity.junkGroups.get(kind[1])).children) {
                // Identity comparison: the filed node must wrap this very item.
                if (child.getData() == item) {
                    filed = child;
                }
            }
            assertTrue(filed.checked);
        }
        assertEquals(40L, activity.totalSize);

        // Ending the scan keeps the system cache's total and checked sizes apart.
        ((JunkCategory) activity.junkGroups.get(0)).children.get(0).checked = false;
        activity.finishScan();
        // Group 0 holds only the 10-byte kind-2 item. Its total stays 10 while its checked size
        // drops to 0.
        assertEquals(10L, ((JunkStats) activity.junkGroups.get(0).getData()).totalSize);
        assertEquals(0L, ((JunkStats) activity.junkGroups.get(0).getData()).checkedSize);
    }

    @Test
    public void openingSoonAfterACleanOfEveryGroupShowsTheResultOnce() {
        // A clean time of now, plus every flag in the static selectedStates set, makes JCActivity
        // skip the scan and start JCFinishActivity exactly once, as the two assertions check.
        AppUtils.setLastCleanTime(RuntimeEnvironment.getApplication(), System.currentTimeMillis());
        // The array is static, so this value outlives the test.
        JCActivity.selectedStates = new boolean[] { true, true, true, true, true };
        this.controller = Robolectric.buildActivity(JCActivity.class).setup();
        assertEquals(JCFinishActivity.class.getName(), shadowOf(this.controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(this.controller.get()).getNextStartedActivity());
    }

    @Test
    public void leavingBeforeTheScanEndsStopsAskingTheService() throws Exception {
        this.controller = Robolectric.buildActivity(JCActivity.class).setup();
        this.controller.get().finish();
        // Waits in wall-clock time, clears the services started so far, then waits again. Any
        // service started in the second window means the finished screen is still asking
        // SecurityLocalService.
        Thread.sleep(600L);
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        Thread.sleep(500L);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void cleaningScreenSchedulesItsIconsOnce() {
        ArrayList<String> paths = new ArrayList<String>(Arrays.asList("a", "b", "c"));
        // Three junk paths under mJunk, plus a size extra that the screen passes on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CleaningJunkActivity.class).putExtra("mJunk", paths).putExtra("size", "3KB");
        ActivityController<CleaningJunkActivity> cleaning = Robolectric.buildActivity(CleaningJunkActivity.class, intent).setup();
        cleaning.get().onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        // Losing and regaining focus after 700 ms must not schedule the icons a second time, so
        // JCFinishActivity is started exactly once.
        cleaning.get().onWindowFocusChanged(false);
        cleaning.get().onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(JCFinishActivity.class.getName(), shadowOf(cleaning.get()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(cleaning.get()).getNextStartedActivity());
    }

    /**
     * Starts the service, and JCActivity once the scanner and the process killer listen, and waits
     * until all five scan steps have reported.
     */
    private JCActivity scan() throws Exception {
        // The service is only created. Its scanner and process killer subscribe to the bus after
        // some delay, so the wait below polls hasSubscriberForEvent for both.
        Robolectric.buildService(SecurityLocalService.class).create();
        waitFor(() -> EventBus.getDefault().hasSubscriberForEvent(JunkScannerPingEvent.class) && EventBus.getDefault().hasSubscriberForEvent(ProcessKillerPingEvent.class));
        this.controller = Robolectric.buildActivity(JCActivity.class).setup();
        final JCActivity activity = this.controller.get();
        waitFor(() -> JCActivity.stepOneDone && JCActivity.stepTwoDone && JCActivity.stepThreeDone && JCActivity.stepFourDone
                && JCActivity.stepFiveDone && activity.findViewById(2131231050).isEnabled());
        return activity;
    }

    private static StickyListHeadersListView list(JCActivity activity) {
        return (StickyListHeadersListView) activity.findViewById(2131231063);
    }

    private static JunkItem item(StickyListHeadersAdapter adapter, int position) {
        return (JunkItem) ((BaseJunk) adapter.getItem(position)).getData();
    }

    /** The list position of the item that names path, by whichever field the scanner keeps it in. */
    private static int position(StickyListHeadersAdapter adapter, File file) {
        String path = file.getAbsolutePath();
        for (int i = 0; i < adapter.getCount(); ++i) {
            JunkItem item = item(adapter, i);
            // Matches the path against any of four fields (absPath, hiddenPaths, selectedPaths or
            // children), so both files and folders are found. Throws an AssertionError when no
            // item has the path.
            if (path.equals(item.absPath) || (item.hiddenPaths != null && item.hiddenPaths.contains(path))
                    || (item.selectedPaths != null && item.selectedPaths.contains(path)) || (item.children != null && item.children.contains(path))) {
                return i;
            }
        }
        throw new AssertionError("not listed: " + path);
    }

    private static File write(File file, int length) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // Writes zero bytes of the given length; only the size matters to the scanner's totals.
        out.write(new byte[length]);
        out.close();
        return file;
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Allows 20 seconds of wall-clock time. Each round idles the main looper so that results
        // posted there are delivered, then sleeps 10 ms.
        long end = System.currentTimeMillis() + 20000L;
        while (!condition.call()) {
            assertFalse("timed out", System.currentTimeMillis() > end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10L);
        }
    }
}
