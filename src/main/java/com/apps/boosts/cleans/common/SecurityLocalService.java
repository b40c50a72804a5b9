package com.apps.boosts.cleans.common;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.apps.boosts.cleans.R;
import com.apps.boosts.cleans.boost.bean.ProcessKiller;
import com.apps.boosts.cleans.common.event.PackageChangedEvent;
import com.apps.boosts.cleans.common.event.ProgressEvent;
import com.apps.boosts.cleans.common.event.ScanCompleteEvent;
import com.apps.boosts.cleans.common.event.CleanRequestEvent;
import com.apps.boosts.cleans.common.event.ServiceReadyEvent;
import com.apps.boosts.cleans.common.util.AppProcessUtil;
import com.apps.boosts.cleans.common.util.ScanConfig;
import com.apps.boosts.cleans.junk.scan.BatteryMonitor;
import com.apps.boosts.cleans.junk.scan.IgnoreListManager;
import com.apps.boosts.cleans.junk.scan.JunkScanner;
import com.apps.boosts.cleans.junk.scan.JunkStore;
import com.apps.boosts.cleans.main.CleanApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArraySet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SecurityLocalService extends Service {

    private Timer refreshTimer;
    public JunkScanner junkCleaner;
    private IgnoreListManager junkMonitor;

    private PackageChangeReceiver packageReceiver;
    private ProcessKiller boostManager;
    private CleanApplication app;
    public JunkStore junkStore;

    public static BatteryMonitor batteryMonitor;

    public Set runningPackages;
    public volatile Map packageLabels;

    private Thread scanThread;
    private Thread initThread;

    public volatile boolean appsLoaded;


    public ScanConfig getScanData() {
        return junkCleaner.getScanConfig();
    }

    public Set getRunningPackages() {
        return loadRunningPackages();
    }

    public Map getPackageLabels() {
        return packageLabels;
    }

    public Set<String> getJunkPackages() {
        return junkMonitor.queryExcludedSet();
    }

    public boolean isJunkCleaning() {
        if (junkCleaner == null) {
            return false;
        }
        return junkCleaner.isCleaning();
    }

    public boolean isAppsLoaded() {
        return appsLoaded;
    }

    public Set loadRunningPackages() {
        List<String> changedPackages = new ArrayList<>();
        List<String> runningPackageList = junkMonitor.queryExcludedList();
        long changed = ((CleanApplication) getApplication()).getTimeStamp();
        if (changed == 0L
                && runningPackages != null) {
            runningPackages.clear();
        }
        for (String pkg : runningPackageList) {
            runningPackages.add(pkg);
        }
        return runningPackages;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppProcessUtil appProcessUtil = new AppProcessUtil(this);

        packageReceiver = new PackageChangeReceiver();
        packageReceiver.service = this;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");

        intentFilter.addDataScheme("package");
        registerReceiver(packageReceiver, intentFilter);

        app = (CleanApplication) getApplication();
        app.setEnabled(true);

        runningPackages = new CopyOnWriteArraySet();
        appsLoaded = false;

        new Thread(new AppLabelLoadTask()).start();

        initThread = new Thread(new ServiceInitTask());
        initThread.start();

        scanThread = new Thread(new JunkInitTask(this));
        scanThread.start();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        new Thread(new ServiceNoopTask(this)).start();

        app.getPrefs().edit().putBoolean("is_torch_on", false).commit();

        EventBus.getDefault().post(new ServiceReadyEvent());
    }

    @Override
    public void onDestroy() {
        if (boostManager != null) {
            boostManager.unregister();
        }
        if (junkMonitor != null) {
            junkMonitor.unregister();
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        unregisterReceiver(packageReceiver);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.drawable.courgar_shield_icon_trans)
                .setTicker("Foreground Service Started.")
                .setWhen(System.currentTimeMillis())
                .setContentTitle("Foreground Service")
                .setContentText("Foreground Service Started.")
                .setAutoCancel(true);
        Notification notify = null;

        if (Build.VERSION.SDK_INT < 16) {
            notify = builder.getNotification();

        } else {
            notify = builder.build();
        }
        startForeground(1, notify);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        app = (CleanApplication) getApplication();
        return super.onStartCommand(intent, START_STICKY, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    class JunkInitTask implements Runnable {
        public SecurityLocalService service;

        JunkInitTask(SecurityLocalService service) {
            this.service = service;
        }

        public final void run() {
            this.service.junkCleaner = JunkScanner.getInstance(this.service);
        }
    }

    class ServiceInitTask implements Runnable {
        public final void run() {
            junkMonitor = IgnoreListManager.getInstance(SecurityLocalService.this);
            junkMonitor.register();
            junkStore = JunkStore.getInstance(SecurityLocalService.this);
            batteryMonitor = BatteryMonitor.getInstance(SecurityLocalService.this);
            boostManager = ProcessKiller.getInstance(SecurityLocalService.this);
            boostManager.register();
        }
    }

    class AppLabelLoadTask implements Runnable {
        public final void run() {
            appsLoaded = false;
            AppProcessUtil appProcessUtil = new AppProcessUtil(SecurityLocalService.this);
            packageLabels = Collections.synchronizedMap(appProcessUtil.getInstalledAppLabels());
            appsLoaded = true;
        }
    }

    class ServiceNoopTask implements Runnable {
        ServiceNoopTask(SecurityLocalService service) {
        }

        public final void run() {
        }
    }


    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(ProgressEvent start) {
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(ScanCompleteEvent start) {


    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(PackageChangedEvent packages) {


    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(CleanRequestEvent request) {


    }

}
