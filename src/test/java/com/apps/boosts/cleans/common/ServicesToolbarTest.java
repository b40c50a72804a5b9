/*
 * Checks the toolbar notification that SecuritySupportService posts. The notification must appear
 * when the service starts, go away when a PowerSaveEvent(false) is posted on the default EventBus,
 * and open each of its screens through StartupActivity. openedThroughStartup unpacks a
 * PendingIntent's saved intent and checks that it names StartupActivity with from set to
 * "toolbar". It then runs StartupActivity and returns the class of the activity it starts.
 */
package com.apps.boosts.cleans.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.apps.boosts.cleans.boost.PBActivity;
import com.apps.boosts.cleans.common.event.PowerSaveEvent;
import com.apps.boosts.cleans.junk.JCActivity;
import com.apps.boosts.cleans.main.MainActivity;
import com.apps.boosts.cleans.main.StartupActivity;
import com.apps.boosts.cleans.smanager.AppManageActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ServicesToolbarTest {

    private static ShadowNotificationManager notifications(Context context) {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static String openedThroughStartup(PendingIntent pendingIntent) {
        Intent intent = shadowOf(pendingIntent).getSavedIntent();
        assertEquals(StartupActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("toolbar", intent.getStringExtra("from"));
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class, intent).setup().get();
        // 10 seconds of main-looper time lets StartupActivity's delayed start happen before the
        // next started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return shadowOf(startup).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void toolbarFollowsTheSupportServiceAndPowerSaveEvent() throws Exception {
        ServiceController<SecuritySupportService> controller = Robolectric.buildService(SecuritySupportService.class).create().startCommand(0, 1);
        SecuritySupportService service = controller.get();
        // One second of looper time lets the service post the toolbar, and exactly one
        // notification is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, notifications(service).size());

        // Removal is polled with sleeps rather than looper idles, up to 100 tries of 50 ms, so the
        // final assertion sees the result however long the delivery takes within that window.
        EventBus.getDefault().post(new PowerSaveEvent(false));
        for (int i = 0; i < 100 && notifications(service).size() > 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(0, notifications(service).size());
        controller.destroy();
    }

    @Test
    public void eachToolbarActionOpensItsScreenThroughStartup() {
        ServiceController<SecuritySupportService> controller = Robolectric.buildService(SecuritySupportService.class).create();
        SecuritySupportService service = controller.get();
        // The service is only created, not started, so setEnabled(true) alone must post the
        // toolbar; it is the first and only notification.
        service.setEnabled(true);
        Notification toolbar = notifications(service).getAllNotifications().get(0);

        assertEquals(MainActivity.class.getName(), openedThroughStartup(toolbar.contentIntent));
        // The actions are expected in a fixed order: index 0 opens PBActivity, 1 opens JCActivity
        // and 2 opens AppManageActivity.
        assertEquals(PBActivity.class.getName(), openedThroughStartup(toolbar.actions[0].actionIntent));
        assertEquals(JCActivity.class.getName(), openedThroughStartup(toolbar.actions[1].actionIntent));
        assertEquals(AppManageActivity.class.getName(), openedThroughStartup(toolbar.actions[2].actionIntent));
        controller.destroy();
        // Destroying the service must also remove the toolbar notification.
        assertEquals(0, notifications(service).size());
    }
}
