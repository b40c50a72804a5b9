/*
 * Checks that the first two rows of the settings list each start WebActivity with their own
 * url_type extra, and that WebActivity then shows the matching title and loads some page. Settings
 * is reached the way a user would reach it, by clicking btn_setting on MainActivity. Before that,
 * a small 100-block volume with 50 blocks free is registered so MainActivity has storage numbers
 * to read.
 */
package com.apps.boosts.cleans.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.apps.boosts.cleans.R;
import com.apps.boosts.cleans.common.WebActivity;
import com.apps.boosts.cleans.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class ServicesSettingTest {

    @Test
    public void eachSettingsEntryOpensWebActivityWithItsTitleAndPage() {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 50, 50);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_setting).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView listView = settings.findViewById(R.id.pinned_section_listview);
        // The arrays are indexed by list position, so their order must match the order of the
        // settings rows.
        int[] titles = {R.string.word_private_privacy_policy, R.string.word_private_termofservice};
        String[] urlTypes = {"private_policy", "user_exp"};

        for (int i = 0; i < titles.length; i++) {
            // The call passes a null row view, position i and id i, which is enough for a listener
            // that reads the position.
            listView.performItemClick(null, i, i);
            // Each click's intent is read at once, so the next row's click starts from an empty
            // queue.
            Intent opened = shadowOf(settings).getNextStartedActivity();
            assertEquals(urlTypes[i], opened.getStringExtra("url_type"));
            WebActivity web = Robolectric.buildActivity(WebActivity.class, opened).setup().get();
            assertEquals(web.getString(titles[i]), ((TextView) web.findViewById(R.id.title)).getText().toString());
            // Only checks that some URL was loaded, not which one.
            assertNotNull(shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
        }
    }
}
