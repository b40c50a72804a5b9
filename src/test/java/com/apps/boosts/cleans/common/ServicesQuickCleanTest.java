/*
 * Follows the launcher shortcuts from their XML definition to the screen they end on, passing
 * every hop through StartupActivity as a real launch does. shortcut rebuilds a shortcut's intent
 * from the resource that StartupActivity's meta-data names. routeThroughStartup runs
 * StartupActivity with that intent and returns the activity it starts next. The tests chain these
 * helpers with QuickCleanActivity and QuickFinishActivity. Main-looper time is advanced by fixed
 * durations because the screens hand over after delays.
 */
package com.apps.boosts.cleans.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.os.Looper;
import android.widget.TextView;

import com.apps.boosts.cleans.R;
import com.apps.boosts.cleans.boost.PBActivity;
import com.apps.boosts.cleans.junk.JCActivity;
import com.apps.boosts.cleans.main.StartupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ServicesQuickCleanTest {

    /**
     * The android: namespace URI, so that getAttributeValue matches attributes such as
     * android:shortcutId.
     */
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    /** The intent of the launcher shortcut with this id, found as the launcher reads it. */
    private static Intent shortcut(String id) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The shortcuts XML is found through the android.app.shortcuts meta-data on the
        // StartupActivity component, so the lookup keeps working if the shortcuts move to another
        // resource.
        int shortcuts = context.getPackageManager().getActivityInfo(new ComponentName(context, StartupActivity.class),
                PackageManager.GET_META_DATA).metaData.getInt("android.app.shortcuts");
        XmlResourceParser parser = context.getResources().getXml(shortcuts);
        Intent intent = null;
        boolean found = false;
        // Walks start tags in document order. Each shortcut tag sets found for the tags after it,
        // up to the next shortcut tag, so intent and extra tags are read only under the matching
        // shortcut.
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            if (parser.getName().equals("shortcut")) {
                found = id.equals(parser.getAttributeValue(ANDROID, "shortcutId"));
            } else if (found && parser.getName().equals("intent")) {
                // A later intent tag under the same shortcut replaces the earlier one, and extras
                // are added to whichever intent was built last.
                intent = new Intent(parser.getAttributeValue(ANDROID, "action"));
                intent.setComponent(new ComponentName(parser.getAttributeValue(ANDROID, "targetPackage"),
                        parser.getAttributeValue(ANDROID, "targetClass")));
            } else if (found && parser.getName().equals("extra")) {
                intent.putExtra(parser.getAttributeValue(ANDROID, "name"), parser.getAttributeValue(ANDROID, "value"));
            }
        }
        // Null when no shortcut carries this id.
        return intent;
    }

    private static Intent routeThroughStartup(Intent intent) {
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class, intent).setup().get();
        // Advances the main looper's clock by 10 seconds so that StartupActivity's delayed posts
        // run. Only the first activity it started is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return shadowOf(startup).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void quickCleanShortcutEndsOnQuickFinishThroughStartup() throws Exception {
        // The quick_clean shortcut starts ClearMemoryService at once, before any looper time
        // passes.
        QuickCleanActivity quickClean = Robolectric.buildActivity(QuickCleanActivity.class, shortcut("quick_clean")).setup().get();
        assertEquals(ClearMemoryService.class.getName(), target(shadowOf(quickClean).getNextStartedService()));

        // After 4 seconds the screen has handed over to StartupActivity. Its from and to extras
        // name the source screen and the destination screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent startup = shadowOf(quickClean).getNextStartedActivity();
        assertEquals(StartupActivity.class.getName(), target(startup));
        assertEquals("QuickCleanActivity", startup.getStringExtra("from"));
        assertEquals("QuickFinishActivity", startup.getStringExtra("to"));

        Intent finish = routeThroughStartup(startup);
        assertEquals(QuickFinishActivity.class.getName(), target(finish));
        Activity result = Robolectric.buildActivity(QuickFinishActivity.class, finish).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The result screen's size view must show the finish_optimized string.
        assertEquals(result.getString(R.string.finish_optimized), ((TextView) result.findViewById(R.id.size)).getText().toString());
    }

    @Test
    public void quickCleanOpenedBeforeOpensJunkCleanInstead() throws Exception {
        // This first launch only marks quick clean as used. The second launch, in the same test,
        // must go straight to JCActivity.
        Robolectric.buildActivity(QuickCleanActivity.class, shortcut("quick_clean")).setup();
        QuickCleanActivity again = Robolectric.buildActivity(QuickCleanActivity.class, shortcut("quick_clean")).setup().get();

        assertEquals(JCActivity.class.getName(), target(shadowOf(again).getNextStartedActivity()));
    }

    @Test
    public void desktopShortcutsOpenJunkCleanAndBoostThroughStartup() throws Exception {
        // Both shortcuts pass through StartupActivity, and what it starts must carry from set to
        // "desktop".
        Intent junk = routeThroughStartup(shortcut("junk_clean"));
        Intent boost = routeThroughStartup(shortcut("boost"));

        assertEquals(JCActivity.class.getName(), target(junk));
        assertEquals("desktop", junk.getStringExtra("from"));
        assertEquals(PBActivity.class.getName(), target(boost));
        assertEquals("desktop", boost.getStringExtra("from"));
    }
}
