/*
 * Posts or removes one ongoing notification for a given Service through a single instance tied to
 * that service. Every tap target is a PendingIntent to StartupActivity carrying a from extra and a
 * to extra with the target's simple class name, so StartupActivity decides where to go.
 * setEnabled(true) rebuilds and reposts the whole notification, and release removes it and drops
 * the instance.
 */
package com.apps.boosts.cleans.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.apps.boosts.cleans.R;
import com.apps.boosts.cleans.boost.PBActivity;
import com.apps.boosts.cleans.junk.JCActivity;
import com.apps.boosts.cleans.main.MainActivity;
import com.apps.boosts.cleans.main.StartupActivity;
import com.apps.boosts.cleans.smanager.AppManageActivity;

/**
 * Keeps the notification toolbar while enabled. Its content opens the main screen and its actions
 * open boost, junk clean and the app manager, each through StartupActivity with from=toolbar.
 */
public class SupportController {

    private static final int TOOLBAR_ID = 9527;
    private static final String CHANNEL_ID = "toolbar";
    private static SupportController instance;

    private Service service;
    private NotificationManager notificationManager;

    private SupportController(Service service) {
        this.service = service;
        this.notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static synchronized SupportController getInstance(Service service) {
        // A different Service replaces the instance, so the manager and strings always come from
        // the service last passed in.
        if (instance == null || instance.service != service) {
            instance = new SupportController(service);
        }
        return instance;
    }

    public synchronized void setEnabled(boolean enabled) {
        if (enabled) {
            // Notifying again with the same id replaces the shown notification rather than adding
            // a second one.
            notificationManager.notify(TOOLBAR_ID, buildToolbar());
        } else {
            notificationManager.cancel(TOOLBAR_ID);
        }
    }

    public synchronized void release() {
        setEnabled(false);
        // Cleared so the next getInstance builds a fresh controller instead of reusing this one.
        instance = null;
    }

    private Notification buildToolbar() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // Channels are needed from API 26 on; recreating an existing channel just updates its
            // name, so rebuilding each time works.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    service.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(service, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(service);
        }
        builder.setSmallIcon(R.drawable.courgar_shield_icon_trans)
                .setContentTitle(service.getString(R.string.app_name))
                .setOngoing(true)
                .setContentIntent(toolbarIntent(MainActivity.class, 0))
                .addAction(0, service.getString(R.string.home_card_title_boost), toolbarIntent(PBActivity.class, 1))
                .addAction(0, service.getString(R.string.home_card_title_cache), toolbarIntent(JCActivity.class, 2))
                .addAction(0, service.getString(R.string.services_app_manager), toolbarIntent(AppManageActivity.class, 3));
        return builder.build();
    }

    private PendingIntent toolbarIntent(Class<?> target, int requestCode) {
        Intent intent = new Intent(service, StartupActivity.class);
        intent.putExtra("from", "toolbar");
        intent.putExtra("to", target.getSimpleName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Every intent targets StartupActivity, so only the request codes 0 to 3 keep the four
        // PendingIntents distinct; with a shared code, FLAG_UPDATE_CURRENT would overwrite the
        // earlier intents' extras.
        return PendingIntent.getActivity(service, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
