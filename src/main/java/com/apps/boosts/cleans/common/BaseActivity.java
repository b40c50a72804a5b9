package com.apps.boosts.cleans.common;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * Base of the app's screens. launchCount is how many times this screen was opened before this
 * time, counted per screen class in the "config" preferences.
 */
public class BaseActivity extends Activity {

    protected int launchCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = getSharedPreferences("config", MODE_PRIVATE);
        String key = "launch_count_" + getClass().getSimpleName();
        launchCount = preferences.getInt(key, 0);
        preferences.edit().putInt(key, launchCount + 1).apply();
    }
}
