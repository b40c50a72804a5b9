/*
 * Helpers shared with LaunchAndMainScreenTest, plus a runnable start test. simulateStorage fixes
 * the volume size, launcherIntent builds the intent a launcher icon sends, and settle follows each
 * activity start to the screen the app comes to rest on. start chains them: it registers storage,
 * builds StartupActivity, creates and starts every queued service, settles, prints visible texts
 * and renders the decor view. NATIVE graphics mode makes draw produce real pixels. The qualifiers
 * fix the screen at 360×640 dp at xhdpi (2×), which is 720×1280 px.
 */
package com.apps.boosts.cleans.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Starts the app as a tap on its launcher icon would, on a simulated phone with a 64 GB storage
 * volume of which 24 GB are free, runs the services it starts, lets it settle, prints the screen that shows and its texts, and
 * saves that screen as target/screen.png. Run it with the README's start command; the optional
 * system properties "from" and "to" become the launch intent's extras.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * 64 × 1024 × 256 = 16,777,216 blocks. At ShadowStatFs's 4096-byte blocks this is 2^36 bytes,
     * or 64 GiB. The block count fits in an int, but the byte count does not, so callers multiply
     * as long.
     */
    static final int BLOCKS = 64 * 1024 * 256;
    /**
     * 24 × 1024 × 256 = 6,291,456 blocks, which is 24 GiB at 4096 bytes per block.
     */
    static final int FREE_BLOCKS = 24 * 1024 * 256;

    /** Registers the simulated storage volume: 64 GB in 4 KB blocks, 24 GB of them free. */
    static void simulateStorage() {
        // The free and available counts are passed equal, so both of StatFs's free-space readings
        // report 24 GiB.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), BLOCKS, FREE_BLOCKS, FREE_BLOCKS);
    }

    static Intent launcherIntent(String from, String to) {
        // ACTION_MAIN with CATEGORY_LAUNCHER and NEW_TASK matches a start from the home screen.
        // setFlags replaces rather than adds to any flags.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), StartupActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A null argument leaves the extra absent rather than storing null, so hasExtra stays
        // false for it.
        if (from != null) {
            intent.putExtra("from", from);
        }
        if (to != null) {
            intent.putExtra("to", to);
        }
        return intent;
    }

    /** Follows each activity that the current one starts, as the system would, until none is. */
    static Activity settle(Activity current) throws Exception {
        // The ten-hop cap stops the loop if activities keep starting one another. After the tenth
        // hop the last built activity is returned even if another start is still queued.
        for (int i = 0; i < 10; i++) {
            // five seconds of the app's clock, with real time for its worker threads between steps
            for (int step = 0; step < 50; step++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // Fifty sleeps of 20 ms give about one second of wall time per hop, so background
                // work can post its results.
                Thread.sleep(20);
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An intent without a component, such as a permission request or a settings action,
            // names no class that could be built, so following ends there.
            if (next == null || next.getComponent() == null) {
                break;
            }
            // Class.forName throws if the class is not on the test classpath. asSubclass throws if
            // the class is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // The new activity is created, started and resumed. The previous one is left as it was
            // and is not paused or destroyed here.
            current = Robolectric.buildActivity(type, next).setup().get();
        }
        return current;
    }

    @Test
    public void start() throws Exception {
        simulateStorage();
        // System.getProperty returns null for an unset property, so without -Dfrom or -Dto the
        // intent carries no extras.
        Activity startup = Robolectric.buildActivity(StartupActivity.class,
                launcherIntent(System.getProperty("from"), System.getProperty("to"))).setup().get();
        // the services that the launch starts run as the system would run them
        for (Intent service = shadowOf(startup.getApplication()).getNextStartedService(); service != null;
                service = shadowOf(startup.getApplication()).getNextStartedService()) {
            // Each read removes one queued start, so the loop ends once every service the launch
            // requested has been run.
            Class<? extends Service> type = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
            // Each service is built fresh and gets flags 0 and start id 1, as a first start would.
            Robolectric.buildService(type, service).create().startCommand(0, 1);
        }
        Activity shown = settle(startup);
        System.out.println("Showing: " + shown.getClass().getName());
        View root = shown.getWindow().getDecorView();
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if target
        // does not exist.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the result.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png.getAbsolutePath());
    }

    /**
     * Depth-first walk that prints the text of every visible, non-empty TextView, including
     * subclasses such as Button.
     */
    private static void printTexts(View view) {
        // An INVISIBLE or GONE view ends the walk for its whole subtree, even if its children are
        // marked visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
