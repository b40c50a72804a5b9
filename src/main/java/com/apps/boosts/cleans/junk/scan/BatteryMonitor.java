/*
 * Tracks battery temperature from battery-changed broadcasts and one initial sensor read, and
 * writes the value the app shows into CleanApplication.batteryTemperature. The constructor
 * registers the receiver on the service and starts a thread for the initial read. Both paths go
 * through the instance stored in SecurityLocalService.batteryMonitor rather than through this
 * object, so a reading that arrives while that field is null is dropped. Broadcast readings also
 * record when they arrived, and that time decides how the initial read is treated. Charging state
 * follows the plugged extra.
 */
package com.apps.boosts.cleans.junk.scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.apps.boosts.cleans.common.SecurityLocalService;
import com.apps.boosts.cleans.common.events.BatteryTempEvent;
import com.apps.boosts.cleans.common.util.ThermalReader;
import com.apps.boosts.cleans.main.CleanApplication;

import org.greenrobot.eventbus.EventBus;

/**
 * Singleton that follows battery broadcasts and keeps the latest temperature in
 * CleanApplication.batteryTemperature. Each accepted reading is also posted as a BatteryTempEvent.
 */
public final class BatteryMonitor {

    private static BatteryMonitor instance;
    private static int currentTemperature;
    private static int referenceTemperature;
    private boolean charging;
    private long lastUpdateTime;
    private final BroadcastReceiver batteryReceiver = new BatteryReceiver();
    private SecurityLocalService service;

    private BatteryMonitor(SecurityLocalService service) {
        this.service = service;
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.BATTERY_CHANGED");
        this.service.registerReceiver(this.batteryReceiver, filter);
        new Thread(new InitialTempTask()).start();
    }

    /**
     * Creates the instance on the first call. Later calls return it and ignore their argument.
     */
    public static BatteryMonitor getInstance(SecurityLocalService service) {
        if (instance != null)
            return instance;
        instance = new BatteryMonitor(service);
        return instance;
    }

    private final void updateTemperature(int temperature, int source) {
        updateTemperature(temperature, source, 0);
    }

    // source 0: initial reading, 1 and 2: broadcast readings, 3: only the reference value is updated
    private final void updateTemperature(int temperature, int source, int offset) {
        switch (source) {
            case 0:
                // Initial read: if no broadcast updated the value in the last 900000 ms (15
                // minutes), the read is taken as is; while lastUpdateTime is still 0 this always
                // applies. Otherwise a read above currentTemperature is not shown. The shown value
                // becomes currentTemperature minus 1, 2 or 3, because random*10 % 3 + 1 truncates
                // to that range. Example: current 35 and read 38 give 32 to 34.
                if (System.currentTimeMillis() - this.lastUpdateTime > 900000L) {
                    currentTemperature = temperature;
                    CleanApplication.batteryTemperature = temperature;
                } else if (temperature > currentTemperature) {
                    CleanApplication.batteryTemperature = currentTemperature - (int) (Math.random() * 10.0D % 3.0D + 1.0D);
                } else {
                    CleanApplication.batteryTemperature = temperature;
                }
                break;
            case 1:
            case 2:
                // currentTemperature follows each nonzero reading, less offset; both callers pass
                // 0. A zero reading keeps the last one.
                if (temperature == 0) {
                    currentTemperature -= offset;
                } else {
                    currentTemperature = temperature - offset;
                }
                CleanApplication.batteryTemperature = currentTemperature;
                this.lastUpdateTime = System.currentTimeMillis();
                break;
            case 3:
                break;
            // An unknown source returns before the reference value is touched.
            default:
                return;
        }
        // The reference temperature is seeded only from the first nonzero reading; after that only
        // offset changes it. Source 3 reaches here without touching currentTemperature.
        if (referenceTemperature != 0) {
            referenceTemperature -= offset;
        } else {
            referenceTemperature = temperature - offset;
        }
        System.currentTimeMillis();
    }

    final class BatteryReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if ("android.intent.action.BATTERY_CHANGED".equals(intent.getAction())) {
                // The extra defaults to 0 when absent, which skips the update below. Android
                // reports tenths of a degree Celsius, so 352 scales to 35, while 1000 stays 100.
                int temperature = intent.getIntExtra("temperature", 0);
                // scale the reading down to at most 100
                if (temperature > 0)
                    while (temperature > 100)
                        temperature /= 10;
                // A zero reading, or one equal to CleanApplication.pendingCount, posts nothing.
                // Otherwise the value is stored, and a BatteryTempEvent carries the raw reading
                // plus the stored value as its base.
                if ((temperature != 0) && (CleanApplication.pendingCount != temperature)) {
                    BatteryMonitor monitor = SecurityLocalService.batteryMonitor;
                    if (monitor != null) {
                        monitor.updateTemperature(temperature, 1);
                        BatteryTempEvent event = new BatteryTempEvent(temperature);
                        event.setBaseTemp(CleanApplication.batteryTemperature);
                        EventBus.getDefault().post(event);
                    }
                }
                // In BatteryManager terms, 1 is AC and 2 is USB. A missing extra defaults to 1 and
                // so counts as charging; 0 or wireless (4) counts as not charging.
                int plugged = intent.getIntExtra("plugged", 1);
                if ((plugged == 1) || (plugged == 2)) {
                    BatteryMonitor.this.charging = true;
                } else {
                    BatteryMonitor.this.charging = false;
                }
            }
        }
    }

    final class InitialTempTask implements Runnable {
        @Override
        public final void run() {
            BatteryMonitor monitor = SecurityLocalService.batteryMonitor;
            // ThermalReader's value goes in as source 0, so the 15-minute rule decides whether it
            // is shown.
            if (monitor != null)
                monitor.updateTemperature(ThermalReader.readTemperature(BatteryMonitor.this.service.getApplicationContext()), 0);
        }
    }
}
