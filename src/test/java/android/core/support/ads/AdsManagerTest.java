/*
 * Robolectric tests of AdsManager's two entry points. First, a stored config is read when the
 * application's ServiceListener callback fires. Second, waitForAd answers a listener exactly once.
 * The first test checks what AdsManager asked to load through the AdLogger lines captured by
 * ShadowLog. The second advances the main looper's clock by ten seconds so the wait has run out,
 * and then counts the answers.
 */
package android.core.support.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.core.support.ads.base.AdInstance;
import android.core.support.ads.listener.AdLoadListener;
import android.core.support.ads.utils.AdLogger;
import android.core.support.service.ServiceListener;
import android.os.Looper;

import com.apps.boosts.cleans.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {

    @Test
    public void storedConfigIsReadIntoTheRegistryAndEachStateIsAskedToLoad() {
        Application app = RuntimeEnvironment.getApplication();
        // The raw resource's text serves as the preference key the config is stored under.
        String placeId = AdsApplication.readRawResource(app, R.raw.inside);
        // the config keys are StringDecoder strings, which decode to themselves
        app.getSharedPreferences(AdsManager.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(placeId, "{\"\":[{\"\":1},{\"\":2},{\"\":5}]}").commit();
        // Logging is switched on and earlier log lines are dropped, so the captured log holds only
        // what the config change writes.
        AdLogger.setLogEnabled(true);
        ShadowLog.clear();

        // the remote service's path for a new config
        ((ServiceListener) app).onAdsConfigChanged();

        List<String> asked = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            asked.add(item.msg);
        }
        for (int state : new int[]{1, 2, 5}) {
            // For each of 1, 2 and 5, a logged AdInfo must show that number as its url, type,
            // state and priority.
            assertTrue(asked.contains("AdInfo{url=" + state + ", type=" + state + ", state=" + state + ", priority=" + state + "}"));
        }
    }

    @Test
    public void waitForAdAnswersExactlyOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdsManager manager = AdsManager.getInstance();
        final List<AdInstance> answers = new ArrayList<>();
        AdLoadListener listener = new AdLoadListener() {
            @Override
            public void onAdResult(AdInstance adInstance) {
                answers.add(adInstance);
            }
        };

        // none ready: one null answer after the wait
        manager.waitForAd(activity, listener);
        // With no ad queued, the single answer is null, delivered once the wait has run its
        // course.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        assertEquals(1, answers.size());
        assertNull(answers.get(0));

        // one ready: it is the one answer
        AdInfo info = new AdInfo();
        info.setState(5);
        AdInstance<Object> ad = new AdInstance<Object>(info) {
            @Override
            protected void release() {
            }

            @Override
            protected void load() {
            }
        };
        // The ad is marked loaded before it is enqueued, so it is ready the moment waitForAd
        // looks. Its empty release and load leave it as it is.
        ad.setLoaded();
        manager.queue.enqueue(ad);
        answers.clear();
        manager.waitForAd(activity, listener);
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        assertEquals(1, answers.size());
        // There is still one answer after the full ten seconds, so no null answer follows the
        // ready one.
        assertSame(ad, answers.get(0));
    }
}
