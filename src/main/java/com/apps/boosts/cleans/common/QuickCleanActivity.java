package com.apps.boosts.cleans.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.apps.boosts.cleans.R;
import com.apps.boosts.cleans.common.util.AppUtils;
import com.apps.boosts.cleans.common.view.QuickCleanBgView;
import com.apps.boosts.cleans.junk.JCActivity;
import com.apps.boosts.cleans.main.StartupActivity;

public class QuickCleanActivity extends BaseActivity {

    private Intent clearServiceIntent;

    private ObjectAnimator rotationAnimation;

    protected Context context;

    private void openStartupThenFinish() {
        Intent intent = new Intent(this, StartupActivity.class);
        intent.putExtra("from", QuickCleanActivity.class.getSimpleName());
        intent.putExtra("to", QuickFinishActivity.class.getSimpleName());
        startActivity(intent);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.putLong(this, "config", "notify_optimize_tip_time", System.currentTimeMillis());
        if (launchCount > 0) {
            startActivity(new Intent(this, JCActivity.class));
            finish();
            return;
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_loading);
        context = this;
        final ImageView imageView = findViewById(R.id.icon_rotation);
        final QuickCleanBgView bgView = findViewById(R.id.loading_bg);
        rotationAnimation = ObjectAnimator.ofFloat(imageView, View.ROTATION, 0f, (float) 1800);
        rotationAnimation.setDuration(3000L);
        rotationAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float rotation = (float) animation.getAnimatedValue();
                float fraction = rotation / 1800f;
                bgView.setProgress(fraction * 360);
            }
        });
        rotationAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                openStartupThenFinish();
            }
        });

        rotationAnimation.start();

        clearServiceIntent = new Intent(this, ClearMemoryService.class);
        startService(clearServiceIntent);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rotationAnimation != null) {
            rotationAnimation.removeAllListeners();
            rotationAnimation.cancel();
        }
        if (clearServiceIntent != null) {
            stopService(clearServiceIntent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
