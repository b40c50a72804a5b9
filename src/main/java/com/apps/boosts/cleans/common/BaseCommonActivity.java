/*
 * Colours the status bar on API 21 and later; on older versions setThemeColor does nothing.
 */
package com.apps.boosts.cleans.common;

import android.app.Activity;
import android.os.Build;

/**
 * Base of the launch screen and the main screen.
 */
public class BaseCommonActivity extends Activity {

    public void setThemeColor(int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(color);
        }
    }
}
