/*
 * Checks how AdRequestQueue picks ads: poll by state, pollAny across two states, and pollMatching
 * by type and state. Each returns the highest-priority loaded match, and null once none is left.
 * TestAd sets type, state and priority directly and records whether the queue released it.
 */
package android.core.support.ads.cache;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.core.support.ads.AdInfo;
import android.core.support.ads.base.AdInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdRequestQueueTest {
    private final AdRequestQueue queue = new AdRequestQueue();

    private static class TestAd extends AdInstance<Object> {
        boolean released;

        TestAd(int type, int state, int priority, boolean loaded) {
            super(new AdInfo());
            adInfo.setType(type);
            adInfo.setState(state);
            adInfo.setPriority(priority);
            if (loaded) {
                setLoaded();
            }
        }

        @Override
        protected void release() {
            released = true;
        }

        @Override
        protected void load() {
        }
    }

    private TestAd add(int type, int state, int priority, boolean loaded) {
        TestAd ad = new TestAd(type, state, priority, loaded);
        queue.enqueue(ad);
        return ad;
    }

    @Test
    public void pollGivesHighestPriorityFirstAndDropsExpired() {
        TestAd low = add(1, 2, 1, true);
        // This ad is never marked loaded. Despite its top priority of 9, poll skips it and, as the
        // next assertion shows, releases it.
        TestAd expired = add(1, 2, 9, false);
        TestAd high = add(1, 2, 3, true);

        assertSame(high, queue.poll(2));
        assertTrue(expired.released);
        assertSame(low, queue.poll(2));
        assertNull(queue.poll(2));
    }

    @Test
    public void pollAnyTakesInterstitialsAndRewardedVideosTogether() {
        TestAd interstitial = add(2, 5, 2, true);
        TestAd rewarded = add(5, 6, 4, true);
        // The state 1 ad with priority 8 never comes out of pollAny. Only the state 5 and state 6
        // ads do, priority 4 before priority 2.
        add(2, 1, 8, true);

        assertSame(rewarded, queue.pollAny());
        assertSame(interstitial, queue.pollAny());
        assertNull(queue.pollAny());
    }

    @Test
    public void pollMatchingTakesOnlyTheGivenType() {
        TestAd facebook = add(2, 5, 1, true);
        // The type 3 ad is passed over despite its higher priority of 6. The second call returns
        // null, so the matched ad has left the queue.
        add(3, 5, 6, true);

        assertSame(facebook, queue.pollMatching(2, 5));
        assertNull(queue.pollMatching(2, 5));
    }
}
