/*
 * Shows that AdCounterStore keeps entries in storage tied to the context rather than in the
 * instance. Each new store built on the application finds what an earlier one inserted or updated,
 * and find answers null for a url never inserted.
 */
package android.core.support.ads.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdCounterStoreTest {

    @Test
    public void countsAreKeptAcrossInstances() {
        Context context = RuntimeEnvironment.getApplication();
        AdCounterStore.AdCounterEntry entry = new AdCounterStore.AdCounterEntry();
        entry.url = "unit-1";
        entry.count = 1;
        entry.longCount = 2;
        entry.timestamp = 1234L;
        new AdCounterStore(context).insert(entry);

        AdCounterStore second = new AdCounterStore(context);
        AdCounterStore.AdCounterEntry found = second.find("unit-1");
        assertEquals(1, found.count);
        assertEquals(2, found.longCount);
        assertEquals(1234L, found.timestamp);
        // The incremented count of 2 is written with update and read back through a third store.
        found.count++;
        second.update(found);

        assertEquals(2, new AdCounterStore(context).find("unit-1").count);
        assertNull(new AdCounterStore(context).find("unit-2"));
    }
}
