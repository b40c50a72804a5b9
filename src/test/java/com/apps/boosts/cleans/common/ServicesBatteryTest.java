/*
 * Starts SecurityLocalService under Robolectric, sends it ACTION_BATTERY_CHANGED broadcasts and
 * collects the BatteryTempEvent objects posted on the default EventBus, with the test object
 * itself registered as the subscriber. Each broadcast is followed by idling the main looper, so
 * the receiver and event delivery run before the events are counted. create clears both static
 * monitor references first and then waits for the service to set a new one.
 */
package com.apps.boosts.cleans.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.apps.boosts.cleans.common.events.BatteryTempEvent;
import com.apps.boosts.cleans.junk.scan.BatteryMonitor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServicesBatteryTest {

    private final List<BatteryTempEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(BatteryTempEvent event) {
        events.add(event);
    }

    @Test
    public void batteryBroadcastPostsTemperatureInDegrees() throws Exception {
        ServiceController<SecurityLocalService> controller = create();
        SecurityLocalService service = controller.get();
        EventBus.getDefault().register(this);

        service.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", 350));
        shadowOf(Looper.getMainLooper()).idle();
        // The subscriber is unregistered before the assertions, so a failing assertion does not
        // leave this object on the shared bus.
        EventBus.getDefault().unregister(this);
        controller.destroy();

        assertEquals(1, events.size());
        // The extra's 350 must arrive as 35, the broadcast value divided by ten.
        assertEquals(35, events.get(0).getTemperature());
    }

    @Test
    public void eachBatteryBroadcastUpdatesTheBaseTemperature() throws Exception {
        ServiceController<SecurityLocalService> controller = create();
        EventBus.getDefault().register(this);
        for (int temperature : new int[] { 350, 410 }) {
            controller.get().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", temperature));
            shadowOf(Looper.getMainLooper()).idle();
        }
        EventBus.getDefault().unregister(this);
        controller.destroy();

        assertEquals(2, events.size());
        // baseTemp is private, so it is read by reflection. After 350 and then 410, it holds 41
        // from the last broadcast.
        assertEquals(41, (int) ReflectionHelpers.getField(events.get(1), "baseTemp"));
    }

    /** Creates the service and waits until its battery monitor is set. */
    private static ServiceController<SecurityLocalService> create() throws Exception {
        // A monitor built by another test's service listens on that test's context.
        ReflectionHelpers.setStaticField(BatteryMonitor.class, "instance", null);
        SecurityLocalService.batteryMonitor = null;
        ServiceController<SecurityLocalService> controller = Robolectric.buildService(SecurityLocalService.class).create();
        // Polls up to 100 times at 50 ms, five seconds in all, and returns without failing if the
        // monitor is still null.
        for (int i = 0; i < 100 && SecurityLocalService.batteryMonitor == null; i++) {
            Thread.sleep(50);
        }
        return controller;
    }
}
