/*
 * Plays a cleaning animation for the package names passed in the "mJunk" extra and then opens the
 * finish screen. onCreate removes duplicate names, builds up to 15 image views from at most 10 of
 * them, and starts an endless rotation of a center image. On the first window focus, once the
 * container is laid out, scheduleAnimations adds the views to the container 300 ms apart, and each
 * one flies toward the center while shrinking and fading. Each animation end removes its view and
 * calls finishWhenEmpty, which moves on once the container has no children. onDestroy cancels the
 * rotation and every posted callback.
 */
package com.apps.boosts.cleans.junk;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.apps.boosts.cleans.R;
import com.apps.boosts.cleans.common.BaseActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

public class CleaningJunkActivity extends BaseActivity {
    private ViewGroup rootLayout;
    private Context context;

    private List<String> junkPaths=new ArrayList<>();
    /**
     * Views in display order, with a logo view after each even-indexed icon.
     */
    private List<ImageView> junkViews=new ArrayList<>();
    private String junkSize;
    private int containerTopY;
    private int containerBottomY;

    private FrameLayout container;
    private FrameLayout.LayoutParams iconParams;
    private Handler handler=new Handler();
    private ObjectAnimator heartAnimator;
    private boolean scheduled;

    /**
     * Runs after every removal and once the icons are scheduled, but only proceeds when nothing is
     * left. The incoming "size" extra is passed on unchanged.
     */
    private void finishWhenEmpty(){
        if(container.getChildCount()==0){
            Intent intent=new Intent(CleaningJunkActivity.this,JCFinishActivity.class);
            intent.putExtra("size",junkSize);
            intent.putExtra("from",JCActivity.class.getSimpleName());
            startActivity(intent);
            finish();
        }
    }

    private int iconSize =150;
    private int containerWidth;
    private void addJunkIcons(){
        // The HashSet drops duplicate names but does not keep their order, so which ten are shown
        // is not fixed. A null list from the intent would throw here.
        HashSet<String> hashSet=new HashSet<>(junkPaths);
        junkPaths.clear();
        junkPaths.addAll(hashSet);
        // Example: 10 or more names give icons for indices 0 to 9 plus logos after 0, 2, 4, 6 and
        // 8, which makes 15 views; 3 names give 5.
        for (int i = 0; i < 10&&i<junkPaths.size(); i++) {
            ImageView icon=new ImageView(context);
            setIconFor(icon,junkPaths.get(i));
            junkViews.add(icon);

            if (i%2 == 0) {
                ImageView nullIcon=new ImageView(context);
                nullIcon.setImageResource(R.drawable.ic_logo_center);
                junkViews.add(nullIcon);
            }
        }
    }

    Random random = new Random();

    private int randomX() {
        // The result lies in [0, |containerWidth - 150|); for a 1080 px container that is 0 to
        // 929.
        return random.nextInt(Math.abs(containerWidth - iconSize));
    }

    private int randomY() {
        // The bound is half the bottom edge minus the top, made positive, plus the top. With top
        // 200 and bottom 1400 it is 500 + 200 = 700, which gives 0 to 699.
        return random.nextInt(Math.abs(containerBottomY/2 - containerTopY)+containerTopY);
    }

    private int randomDuration(){
        return random.nextInt(Math.abs(2500))+500;
    }

    private void scheduleAnimations() {
        for (int i = 0; i < junkViews.size(); i++) {
            final int viewIndex=i;
            // View i starts at i * 300 ms, so with 15 views the last one starts 4.2 s after the
            // first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int x=randomX();
                    int y=randomY();
                    Log.e("Clean", "X="+x);
                    Log.e("Clean", "Y="+y);
                    // A view that still has a parent cannot be added again, so it is detached
                    // first.
                    if(junkViews.get(viewIndex)!=null&&junkViews.get(viewIndex).getParent()!=null){
                        ViewParent parent=junkViews.get(viewIndex).getParent();
                        if(parent instanceof ViewGroup){
                            ((ViewGroup)parent).removeView(junkViews.get(viewIndex));
                        }else{
                            // A view cannot be detached from a parent that is not a ViewGroup, so
                            // that view is skipped and only the empty check runs.
                            finishWhenEmpty();
                            return;
                        }
                    }
                    // All views share one 150 x 150 px layout params object and, with no gravity
                    // set, sit at the container's top left before they move.
                    container.addView(junkViews.get(viewIndex),iconParams);
                    animateAway(junkViews.get(viewIndex),
                            x,
                            y
                    );
                }
            },viewIndex*300);
        }
        // Queued behind the first icon's start, so it finds the container empty only when there
        // was nothing to animate, and then goes on as after the last icon.
        handler.post(this::finishWhenEmpty);
    }

    private void setIconFor(ImageView img, String path) {
        if(TextUtils.isEmpty(path)){
            img.setImageResource(R.drawable.ic_logo_center);
            return;
        }
        Drawable appIcon=getAppIcon(path);
        if(appIcon!=null){
            img.setImageDrawable(appIcon);
        }else{
            img.setImageResource(R.drawable.ic_logo_center);
        }
    }

    private void animateAway(ImageView img, float toX, float toY) {
        float x = 0.5f;
        float y = 0.5f;

        Random random = new Random();
        boolean xRandom = random.nextBoolean();
        // The start offset is a fraction of the parent's size: either 1, or 0.5 minus a random
        // float in [0, 1), which lies in (-0.5, 0.5]. For example, 0.2 gives 0.3.
        float randomX = xRandom ? 1 : 0.5f + (float) (random.nextFloat() * (-1f) % 1);
        boolean yRandom = random.nextBoolean();
        float randomY = yRandom ? 1 : 0.5f + (float) (random.nextFloat() * (-1f) % 1);

        // Both axes end at half the parent's size from the view's own position, so every icon
        // converges on the same point.
        TranslateAnimation trans = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, randomX,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.5f,
                TranslateAnimation.RELATIVE_TO_PARENT, randomY,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.5f);
        trans.setFillAfter(true);

        // Passing true makes the set's accelerate interpolator drive all three animations, so the
        // motion speeds up toward the end.
        AnimationSet animationSet = new AnimationSet(true);

        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1, 0.5f, 1, 0.5f,
                Animation.RELATIVE_TO_SELF, x,
                Animation.RELATIVE_TO_SELF, y
        );

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.7f, 0f);

        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(trans);

        animationSet.setFillAfter(true);
        animationSet.setDuration(randomDuration());
        animationSet.setInterpolator(new AccelerateInterpolator());
        if(img.isHardwareAccelerated()){
            img.setLayerType(View.LAYER_TYPE_HARDWARE,null);
        }else{
            img.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        }
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The removal is posted because the end callback arrives while the container is
                // drawing. It then hides the view, drops its layer, removes the view and checks
                // whether the container is empty.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        img.setVisibility(View.GONE);
                        img.setLayerType(View.LAYER_TYPE_NONE,null);
                        container.removeView(img);
                        finishWhenEmpty();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        img.startAnimation(animationSet);
    }

    protected Drawable getAppIcon(String packageName) {
        Drawable icon=null;
        if(!TextUtils.isEmpty(packageName)){
            try{
                PackageManager pm=context.getPackageManager();
                // A name with no installed package throws, and the exception is logged while the
                // result stays null, so setIconFor falls back to the logo.
                ApplicationInfo appInfo= pm.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                if(appInfo!=null){
                    icon=appInfo.loadIcon(pm);
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        return icon;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jc);
        rootLayout = (ViewGroup) findViewById(R.id.root_layout);
        context = this;
        Intent intent=getIntent();
        junkPaths=intent.getStringArrayListExtra("mJunk");
        junkSize=intent.getStringExtra("size");
        container=(FrameLayout)findViewById(R.id.container);
        iconParams=new FrameLayout.LayoutParams(iconSize,iconSize);
        addJunkIcons();
        ImageView junkCleaning=(ImageView)findViewById(R.id.junk_cleaning);
        // Turns the junk_cleaning image once every 3 s, and a repeat count of -1 repeats forever.
        heartAnimator = ObjectAnimator.ofFloat(junkCleaning, View.ROTATION, 0.0f, 360f);
        heartAnimator.setRepeatMode(ValueAnimator.RESTART);
        heartAnimator.setDuration(3000);
        heartAnimator.setRepeatCount(-1);
        heartAnimator.start();



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        heartAnimator.cancel();
        // A null token removes all queued messages, so icon starts and empty checks that are still
        // waiting do not run after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on the first focus gain, after layout, so the container's position and size are real.
        // Later gains leave the scheduled views alone.
        if(hasFocus&&!scheduled){
            scheduled=true;
            int[] location = new int[2];
            container.getLocationOnScreen(location);
            int containerLeftX=location[0];
            int containerRightX=location[0] + container.getWidth();
            int x = location[0]+container.getWidth()/2;
            int y = location[1] + container.getHeight()/2;
            containerTopY=location[1];
            containerBottomY = location[1] +container.getHeight();
            containerWidth=container.getWidth();
            Log.e("Clean", "containerLeftX="+containerLeftX+"  containerRightX="+containerRightX);
            Log.e("Clean", "containerTopY="+containerTopY+"  containerBottomY="+containerBottomY);
            scheduleAnimations();
        }
    }
}
