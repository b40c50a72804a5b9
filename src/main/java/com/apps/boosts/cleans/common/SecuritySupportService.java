package com.apps.boosts.cleans.common;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.apps.boosts.cleans.common.event.PowerSaveEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SecuritySupportService extends Service {

    private final static String TAG = SecuritySupportService.class.getSimpleName();
    private SupportController controller;

    public void setEnabled(boolean z) {
        this.controller.setEnabled(z);
    }


    private void startForegroundCompat() {
        try {
            if (Build.VERSION.SDK_INT >= 18) {

            } else {
                // If < 4.3 , use startForeground
                startForeground(9527518, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        this.controller = SupportController.getInstance(this);
        Log.e(TAG, " onCreate ");
        startForegroundCompat();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        if (controller != null) {
            controller.release();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        Log.e(TAG, " onDestroy ");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int i) {
        super.onStartCommand(intent, flags, i);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setEnabled(false);
                setEnabled(true);
            }
        }, 1000);
        return super.onStartCommand(intent, flags, i);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(PowerSaveEvent event) {
        try {

            this.controller.setEnabled(event.isEnabled());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

    }

}
