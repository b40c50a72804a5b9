/*
 * Shows a screen where an icon spins endlessly while a counter climbs from 0 to 100 over five
 * seconds, then opens PBFinishActivity and closes itself. onCreate inflates the layout, binds the
 * views, then starts both animators. When the progress animator ends, its listener copies the size
 * and flag_from_inner_button extras from the launching intent into the finish intent. onDestroy
 * cancels both animators and detaches the progress listeners first.
 */
package com.apps.boosts.cleans.boost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.apps.boosts.cleans.R;
import com.apps.boosts.cleans.common.BaseActivity;

import java.util.Random;

/**
 * Standalone boost/clean activity – rotating icon + progress animation.
 */
public class DefaultBoostAct extends BaseActivity {

    private ViewGroup container;
    private ImageView iconView;
    private TextView percentText;

    private ObjectAnimator rotateAnimator;
    private ValueAnimator progressAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost);
        container = findViewById(R.id.main_container);
        bindViews();
        startAnimations();
    }

    private void bindViews() {
        iconView = findViewById(R.id.cleanIcon);
        percentText = findViewById(R.id.percent);
    }

    private void startAnimations() {
        // Rotate icon continuously
        rotateAnimator = ObjectAnimator.ofFloat(iconView, "rotation", 0f, 359f);
        // With infinite repeats and linear timing, the icon turns at a steady rate of one turn per
        // second.
        rotateAnimator.setDuration(1000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.start();

        // Animate progress from 0 to 100
        progressAnimator = ValueAnimator.ofInt(0, 100);
        progressAnimator.setDuration(5000);
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        progressAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            // Update percentage text at random intervals
            if (value % (new Random().nextInt(10) + 5) == 0) {
                percentText.setText("" + value);
            }
        });
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Intent finishIntent = new Intent(DefaultBoostAct.this, PBFinishActivity.class);
                // Pass through the original intent extras
                if (getIntent() != null && getIntent().getStringExtra("size") != null) {
                    finishIntent.putExtra("size", getIntent().getStringExtra("size"));
                }
                if (getIntent().getBooleanExtra("flag_from_inner_button", false)) {
                    finishIntent.putExtra("flag_from_inner_button", true);
                }
                // The finish screen is started before this activity closes, so the user moves
                // straight from the animation to the result.
                startActivity(finishIntent);
                // Closing here means Back from the finish screen does not return to the boost
                // animation.
                finish();
            }
        });
        progressAnimator.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null checks cover destruction before startAnimations ran; cancelling stops updates to
        // views being torn down, and the listeners go first so a cancelled progress animation
        // does not open the finish screen.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        if (progressAnimator != null) {
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
