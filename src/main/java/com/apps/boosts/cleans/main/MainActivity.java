/*
 * Shows the home screen: a ring of used storage that is refreshed each time the screen resumes,
 * and buttons that open the junk, boost, app manager and settings screens. Junk cleaning is gated
 * on read access to external storage, and boosting on usage access. When either is missing, the
 * click asks for it instead of opening the screen. Three optional animators are started in onStart
 * and cancelled in onStop, and a second back press within two seconds closes the screen.
 */
package com.apps.boosts.cleans.main;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.apps.boosts.cleans.R;
import com.apps.boosts.cleans.boost.PBActivity;
import com.apps.boosts.cleans.common.BaseCommonActivity;
import com.apps.boosts.cleans.common.util.StorageUtils;
import com.apps.boosts.cleans.common.view.MainProgressView;
import com.apps.boosts.cleans.junk.JCActivity;
import com.apps.boosts.cleans.more.SettingActivity;
import com.apps.boosts.cleans.smanager.AppManageActivity;

import java.util.ArrayList;
import java.util.Date;

public class MainActivity extends BaseCommonActivity implements
        View.OnClickListener {
    private Dialog exitDialog;
    private long lastBackPressTime;
    private FrameLayout bannerContainer;
    private TextView cleanButton;

    private MainProgressView progressView;
    private ObjectAnimator spinAnimator;
    private ObjectAnimator fadeAnimator;
    private ObjectAnimator scaleAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initViews();
        initAds();
    }

    private void initViews() {
        ImageView settingButton = (ImageView) findViewById(R.id.btn_setting);
        settingButton.setOnClickListener(this);
        this.cleanButton = (TextView) findViewById(R.id.btn_clean_main);
        this.cleanButton.setOnClickListener(this);

        View boostBtn = findViewById(R.id.btn_boost_layout);
        boostBtn.setOnClickListener(this);
        View junkBtn = findViewById(R.id.btn_junk_layout);
        junkBtn.setOnClickListener(this);
        View manageBtn = findViewById(R.id.btn_manage_v2);
        manageBtn.setOnClickListener(this);

        new ArrayList<>();
        this.bannerContainer = (FrameLayout) findViewById(R.id.ad_banner_container);
        this.progressView = (MainProgressView) findViewById(R.id.main_progress);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Used space is total minus available, scaled to 360 degrees with long arithmetic that
        // truncates. For 64 GB total and 16 GB free, 360 * 48 / 64 gives 270.
        this.progressView.setProgress((int) ((360 * (StorageUtils.getTotalSize() - StorageUtils.getAvailableSize())) / StorageUtils.getTotalSize()));
        // Gives the same used share as a whole percent turned into a string; for the sizes above,
        // 100 * 48 / 64 gives "75".
        this.progressView.setPercent((100 * (StorageUtils.getTotalSize() - StorageUtils.getAvailableSize())) / StorageUtils.getTotalSize() + "");
        // The label reads used space over total space, each formatted by Formatter.formatFileSize
        // for this context.
        this.progressView.setLabel(Formatter.formatFileSize(this, StorageUtils.getTotalSize() - StorageUtils.getAvailableSize()) + "/" + Formatter.formatFileSize(this, StorageUtils.getTotalSize()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The main clean button and the junk tile both lead to JCActivity once read access to
            // external storage is granted. Without it, read and write access are requested
            // together under code 273, and nothing is opened.
            case R.id.btn_clean_main:
            case R.id.btn_junk_layout:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, 273);
                } else {
                    Intent intent = new Intent(this, JCActivity.class);
                    intent.putExtra("flag_from_inner_button", true);
                    startActivity(intent);
                }
                break;
            case R.id.btn_setting:
                startActivity(new Intent(this, SettingActivity.class));
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
            case R.id.btn_manage:
            case R.id.btn_boost_layout:
                // Without usage access, the system usage access settings screen is opened for a
                // result with code 1101 and the method returns, so PBActivity starts only when
                // access is already allowed.
                if (!hasUsageAccess()) {
                    startActivityForResult(new Intent("android.settings.USAGE_ACCESS_SETTINGS"), 1101);
                    return;
                }
                Intent intent = new Intent(this, PBActivity.class);
                intent.putExtra("flag_from_inner_button", true);
                startActivity(intent);
                break;
            case R.id.btn_manage_v2:
                startActivity(new Intent(this, AppManageActivity.class));
                break;
            case R.id.dialogClose:
                exitDialog.cancel();
                break;
        }
    }

    private boolean hasUsageAccess() {
        AppOpsManager appOps = (AppOpsManager) this.getSystemService(Context.APP_OPS_SERVICE);
        // mode starts at 0, the value of AppOpsManager.MODE_ALLOWED, so on KitKat and below, where
        // no check is made, access counts as granted.
        int mode = 0;
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT) {
            mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    android.os.Process.myUid(), this.getPackageName());
        }
        return (mode == AppOpsManager.MODE_ALLOWED);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The isStarted checks keep a repeated onStart from restarting an animator that is already
        // running; the null checks cover animators that were never created.
        if (spinAnimator != null && !spinAnimator.isStarted()) {
            spinAnimator.start();
        }
        if(fadeAnimator != null && !fadeAnimator.isStarted()) {
            // Fade and scale repeat without end, so they run until onStop cancels them.
            fadeAnimator.setRepeatCount(ValueAnimator.INFINITE);
            fadeAnimator.start();
        }
        if(scaleAnimator != null && !scaleAnimator.isStarted()) {
            scaleAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnimator.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Animators are cancelled when the screen leaves view, so they do not run while it is
        // hidden; onStart starts them again.
        if (spinAnimator != null && spinAnimator.isStarted()) {
            spinAnimator.cancel();
        }
        if(fadeAnimator != null && fadeAnimator.isStarted()) {
            fadeAnimator.cancel();
        }
        if(scaleAnimator != null && scaleAnimator.isStarted()) {
            scaleAnimator.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The dialog is dismissed here so it is not left attached to a window that is going away.
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
    }

    // a second back press within two seconds closes the app
    @Override
    public void onBackPressed() {
        Date date = new Date();
        long currentTime = date.getTime();
        // For example, a press at t and another at t + 1500 ms finishes the screen. A second press
        // at t + 2500 ms only restarts the two-second window and shows the toast again.
        if (currentTime - lastBackPressTime < 2000) {

            finish();

        } else {

            lastBackPressTime = currentTime;

            // The toast is skipped if the activity is already finishing.
            if (!isFinishing()) {

                Toast.makeText(this, this.getResources().getString(R.string.exit_app), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void initAds() {
    }


}
