/*
 * Works as an entry screen that decides where to go next. It reads the "from" and "to" extras of
 * the activity's intent and starts two background services. When the ad wait reports back, or when
 * any activity result arrives, it routes to the screen those extras name. Every route ends in
 * startActivity and finish, except the quick clean source with a target it does not match. On the
 * first pause of each instance, it records in the "config" preferences that the user is no longer
 * new.
 */
package com.apps.boosts.cleans.main;

import android.content.Intent;
import android.core.support.ads.AdsManager;
import android.core.support.ads.listener.AdLoadListener;
import android.core.support.ads.base.AdInstance;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.apps.boosts.cleans.R;
import com.apps.boosts.cleans.boost.PBActivity;
import com.apps.boosts.cleans.common.BaseCommonActivity;
import com.apps.boosts.cleans.common.QuickCleanActivity;
import com.apps.boosts.cleans.common.QuickFinishActivity;
import com.apps.boosts.cleans.common.SecurityLocalService;
import com.apps.boosts.cleans.common.SecuritySupportService;
import com.apps.boosts.cleans.common.util.AppUtils;
import com.apps.boosts.cleans.junk.JCActivity;
import com.apps.boosts.cleans.smanager.AppManageActivity;

public class StartupActivity extends BaseCommonActivity {
    private static final String TAG = StartupActivity.class.getSimpleName();
    private String fromPage;
    private String toPage;
    /**
     * Starts true for each new instance, so the preference write in onPause happens at most once
     * per instance.
     */
    private boolean isFirstLaunch = true;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result, whatever its request or result code, triggers routing again.
        routeToTarget();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this call comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_startup);
        this.setThemeColor(Color.LTGRAY);
        // Called directly so that fromPage and toPage are loaded before any routing can run.
        onNewIntent(getIntent());
        startServices();

        // Routing waits for this callback; the AdInstance passed in is not used, only the fact
        // that the wait has ended.
        AdsManager.getInstance().waitForAd(this, new AdLoadListener() {
            @Override
            public void onAdResult(final AdInstance adInstance) {

                routeToTarget();

            }
        });
    }

    private void routeToTarget() {
        Log.e(TAG, fromPage + " --->  " + toPage);
        // The quick clean source is matched ignoring case. With any target other than
        // QuickFinishActivity, nothing starts and this screen stays open.
        if (QuickCleanActivity.class.getSimpleName().equalsIgnoreCase(fromPage)) {
            if (QuickFinishActivity.class.getSimpleName().equalsIgnoreCase(toPage)) {
                Intent intent = new Intent(this, QuickFinishActivity.class);
                // NEW_TASK together with CLEAR_TASK clears the existing task first, so the back
                // stack holds only the new screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("from", fromPage);
                startActivity(intent);
                finish();
            }
        } else if ("toolbar".equals(fromPage)) {
            if (MainActivity.class.getSimpleName().equals(this.toPage)) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("from", "toolbar");
                startActivity(intent);
                finish();
            } else if (PBActivity.class.getSimpleName().equals(this.toPage)) {
                Intent intent = new Intent(this, PBActivity.class);
                // SINGLE_TOP reuses an instance already at the top of the task instead of stacking
                // a second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("from", "toolbar");
                startActivity(intent);
                finish();
            } else if (JCActivity.class.getSimpleName().equals(this.toPage)) {
                Intent intent = new Intent(this, JCActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("from", "toolbar");
                startActivity(intent);
                finish();
            } else if (AppManageActivity.class.getSimpleName().equals(this.toPage)) {
                Intent intent = new Intent(this, AppManageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("from", "toolbar");
                startActivity(intent);
                finish();
            } else {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        } else if ("lock".equals(fromPage)) {
            if (PBActivity.class.getSimpleName().equals(this.toPage)) {
                Intent intent = new Intent(this, PBActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("from", "lock");
                startActivity(intent);
                finish();
            } else if (JCActivity.class.getSimpleName().equals(this.toPage)) {
                Intent intent = new Intent(this, JCActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("from", "lock");
                startActivity(intent);
                finish();
            } else if (AppManageActivity.class.getSimpleName().equals(this.toPage)) {
                Intent intent = new Intent(this, AppManageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("from", "lock");
                startActivity(intent);
                finish();
            } else {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        } else if ("desktop".equals(fromPage)) {
            // Desktop targets are matched against fixed strings rather than class names. Unlike
            // the other sources, no flags are set here, so the screen is added to the current
            // task.
            if ("JCActivity".equals(toPage)) {
                Intent intent = new Intent(this, JCActivity.class);
                intent.putExtra("from", "desktop");
                startActivity(intent);
                finish();
            } else if ("PBActivity".equals(toPage)) {
                Intent intent = new Intent(this, PBActivity.class);
                intent.putExtra("from", "desktop");
                startActivity(intent);
                finish();
            } else {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        } else if ("".equals(fromPage)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    private void startServices() {
        Intent intent = new Intent(this, SecuritySupportService.class);
        // launchFrom is set to 1 before the first service is started.
        CleanApplication.launchFrom = 1;
        startService(intent);
        startService(new Intent(this, SecurityLocalService.class));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Both values are read from getIntent(); a missing extra leaves the field null.
        fromPage = getIntent().getStringExtra("from");
        toPage = getIntent().getStringExtra("to");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.isFirstLaunch) {
            // Stores false under is_new_user in the "config" preferences through AppUtils.
            AppUtils.savePreference(this, "config", "is_new_user", false);
            isFirstLaunch = false;
        }
    }
}
