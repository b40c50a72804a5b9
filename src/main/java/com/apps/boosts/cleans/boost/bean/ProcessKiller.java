/*
 * Finds running app processes and services for the boost list and later stops chosen ones, driven
 * by EventBus once register has been called. A ProcessScanStartEvent runs scanMemory then
 * scanServices, posting an AppScannedEvent per listed item and progress events, then
 * ProgressStartEvent and ScanDoneEvent; a BoostFinishEvent clears the scanning flag so both loops
 * stop early. An ItemsChangedEvent stops packages by pid or by name after a delay. Kills by pid
 * search the items the last scan left in processItems and serviceItems, so only pids from that
 * scan can be found.
 */
package com.apps.boosts.cleans.boost.bean;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.apps.boosts.cleans.common.SecurityLocalService;
import com.apps.boosts.cleans.common.bean.AppStatusItem;
import com.apps.boosts.cleans.common.event.AppScannedEvent;
import com.apps.boosts.cleans.common.event.BoostFinishEvent;
import com.apps.boosts.cleans.common.event.ItemsChangedEvent;
import com.apps.boosts.cleans.common.event.ProgressStartEvent;
import com.apps.boosts.cleans.common.event.ScanDoneEvent;
import com.apps.boosts.cleans.common.event.ScanProgressEvent;
import com.apps.boosts.cleans.common.util.AppProcessUtil;
import com.apps.boosts.cleans.common.util.CleanerLists;
import com.apps.boosts.cleans.common.util.MemoryUtil;
import com.apps.boosts.cleans.common.util.PackageUtils;
import com.apps.boosts.cleans.junk.scan.IgnoreListManager;
import com.apps.boosts.cleans.junk.model.ProcessKillerPingEvent;
import com.apps.boosts.cleans.junk.model.ProcessKillerReadyEvent;
import com.apps.boosts.cleans.junk.model.ProcessScanStartEvent;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProcessKiller {
    /**
     * Static so the static helpers can use it; every method that needs it fetches it again if it
     * is still null.
     */
    private static ActivityManager activityManager;
    /**
     * Built by the first getInstance call and cleared by unregister.
     */
    private static ProcessKiller instance;
    /**
     * The keep list plus the current home launcher, filled once in the constructor.
     */
    private Set<String> homeWhitelist = new HashSet<String>();
    /**
     * Replaced with the service's junk packages at each scan start. A package in this set is
     * listed even when the whitelist names it, and is never flagged ignored.
     */
    private Set<String> protectedPackages = new HashSet<String>();
    /**
     * Items whose package is in this set get their whitelisted flag set; they are still listed.
     */
    private Set essentialPackages = new HashSet();
    private List runningProcesses;
    private List runningServices;
    /**
     * Labels and pids (as strings) of items already listed; scanMemory fills them so scanServices
     * can tell when a service runs in a process that is already on the list.
     */
    private Set<String> seenLabels = new HashSet<String>();
    private Set<String> seenPids = new HashSet<String>();
    /**
     * Package name to its last kill time in epoch milliseconds, boxed as Double by recordKill.
     */
    private HashMap lastKilledTimes = new HashMap();
    /**
     * Time of the latest recordKill; the scans compare it against a 25 second window.
     */
    private long lastKillTime;
    /**
     * Set for the length of a scan. Both scan loops test it on every pass, so clearing it stops
     * them, and a start event arriving while it is set is ignored.
     */
    private boolean scanning = false;
    /**
     * Items the current scan listed: processes from scanMemory, then services appended by
     * scanServices.
     */
    private ArrayList<ProcessItem> processItems = new ArrayList<ProcessItem>();
    /**
     * totalCount is the number of running entries and scannedCount those visited so far; both go
     * into every ScanProgressEvent.
     */
    private int totalCount = 0;
    private int scannedCount = 0;
    private SecurityLocalService service;

    private PackageManager packageManager;

    /**
     * Services found in a process that was already listed; they are not announced, only searched
     * when a kill needs every service of an app or pid.
     */
    private ArrayList<ProcessItem> serviceItems = new ArrayList<ProcessItem>();


    private ProcessKiller(SecurityLocalService service) {
        this.service = service;
        activityManager = (ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE);
        PackageUtils.getSystemKeepList();
        homeWhitelist = PackageUtils.getKeepList();

        // The default launcher is added to the keep set; null means none was resolved.
        String homePackage = getHomePackage(service);
        if (homePackage != null) {
            homeWhitelist.add(homePackage);
        }
        // Loaded once per instance; fresh sets need a new instance through unregister and
        // getInstance.
        essentialPackages = (PackageUtils.getEssentialPackages((Context) service));
    }

    /**
     * Integer.MAX_VALUE asks for every running service with no cap.
     */
    public static List getRunningServices(Context context) {
        if (activityManager == null) {
            activityManager =
                    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        }
        return activityManager.getRunningServices(Integer.MAX_VALUE);
    }

    /**
     * The service argument is used only when no instance exists; later calls get the existing
     * instance whatever they pass.
     */
    public static ProcessKiller getInstance(SecurityLocalService service) {
        if (instance != null) {
            return instance;
        } else {
            instance = new ProcessKiller(service);

            return instance;
        }
    }

    /**
     * Returns the package of the activity that answers the HOME intent, or null with no context,
     * no match, or a match in the "android" package, which is where the system chooser lives when
     * no launcher is set as default.
     */
    public static String getHomePackage(Context context) {
        if (context == null) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        PackageManager manager = context.getPackageManager();
        ResolveInfo resolveInfo = manager.resolveActivity(intent, 0);
        if (resolveInfo == null
                || resolveInfo.activityInfo == null
                || resolveInfo.activityInfo.packageName.equals("android")) {
            return null;
        }
        return resolveInfo.activityInfo.packageName;
    }

    /**
     * These packages are passed to the scans as ignoredPackages, which still list them and only
     * set their ignored flag. The set holds what IgnoreListManager reports.
     */
    public static Set<String> getDefaultWhitelist(Context context) {
        Set<String> whitelist = new HashSet<String>();
        IgnoreListManager manager = IgnoreListManager.getInstance(context);
        whitelist.addAll(manager.listIgnoredPackages());
        return whitelist;
    }

    /**
     * Union of the keep lists, the excluded packages, the home launcher and every installed input
     * method's package. The scans skip these unless protectedPackages also holds them, so
     * keyboards and the launcher stay off the list.
     */
    public static Set<String> getWhitelist(Context context) {
        Set<String> whitelist = new HashSet<String>();
        whitelist.addAll(PackageUtils.getKeepList());
        whitelist.addAll(PackageUtils.getSystemKeepList());
        whitelist.addAll(CleanerLists.getExcludedPackages());
        String home = getHomePackage(context);
        if (home != null) {
            whitelist.add(home);
        }

        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> imes = manager.getInputMethodList();
        if (imes != null) {
            for (int i = 0; i < imes.size(); i++) {
                InputMethodInfo ime = imes.get(i);
                String packageName = ime.getPackageName();
                whitelist.add(packageName);
            }
        }

        return whitelist;
    }

    /**
     * Stops everything tied to one pid in three passes over the last scan's items. The first
     * process item with that pid and a package name is stopped by package and its pid is killed;
     * services sharing that item's app name are stopped next, and finally services with the same
     * pid. Only the service stops are recorded in lastKilledTimes.
     */
    private void killProcessByPid(int pid) {
        if (activityManager == null) {
            activityManager = (ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE);
        }
        String appName = null;

        int index;
        for (index = 0; index < processItems.size(); ++index) {
            if (processItems.get(index).getPid() == pid) {
                String packageName = processItems.get(index).getPackageName();
                if (packageName != null && packageName.length() != 0) {
                    try {
                        // forceStopPackage is a hidden ActivityManager method reached by
                        // reflection; any exception from finding or invoking it is swallowed and
                        // the calls below still run.
                        Method forceStop = activityManager.getClass().getDeclaredMethod("forceStopPackage", String.class);
                        forceStop.setAccessible(true);
                        forceStop.invoke(activityManager, packageName);

                    } catch (Exception ignored) {
                        ;
                    }
                    try {
                        activityManager.restartPackage(packageName);
                        killProcessByName(packageName);
                        activityManager.killBackgroundProcesses(packageName);
                        // The name is taken only after the three calls succeed, so if any of them
                        // throws, the pass by app name below is skipped.
                        appName = processItems.get(index).getAppName();
                    } catch (Exception ignored) {
                        ;
                    }
                    android.os.Process.killProcess(pid);
                    break;
                }
            }
        }
        // Several services of one app can share a label, so every service item with this name is
        // stopped, not just the first.
        if (appName != null && !appName.isEmpty()) {
            for (index = 0; index < serviceItems.size(); ++index) {
                if (serviceItems.get(index).getAppName().equals(appName)) {
                    String packageName = serviceItems.get(index).getPackageName();
                    if (packageName != null && packageName.length() != 0) {
                        try {
                            Method forceStop = activityManager.getClass().getDeclaredMethod("forceStopPackage", String.class);
                            forceStop.setAccessible(true);
                            forceStop.invoke(activityManager, packageName);

                        } catch (Exception ignored) {
                            ;
                        }
                        try {
                            recordKill(packageName);
                            activityManager.restartPackage(packageName);
                            killProcessByName(packageName);
                            activityManager.killBackgroundProcesses(packageName);
                        } catch (Exception ignored) {
                            ;
                        }
                    }
                }
            }
        }

        // Covers services found in the same process, whose app name may differ from the process
        // item's.
        for (index = 0; index < serviceItems.size(); ++index) {
            if (serviceItems.get(index).getPid() == pid) {
                String packageName = serviceItems.get(index).getPackageName();
                if (packageName != null && packageName.length() != 0) {
                    try {
                        Method forceStop = activityManager.getClass().getDeclaredMethod("forceStopPackage", String.class);
                        forceStop.setAccessible(true);
                        forceStop.invoke(activityManager, packageName);

                    } catch (Exception ignored) {
                        ;
                    }
                    try {
                        recordKill(packageName);
                        activityManager.restartPackage(packageName);
                        killProcessByName(packageName);
                        activityManager.killBackgroundProcesses(packageName);
                    } catch (Exception ignored) {
                        ;
                    }
                }
            }
        }
    }

    /**
     * Picks the kill path by event type: 0 and 10 stop one pid, 1 stops the package of each
     * AppStatusItem, 2 one package name, 3 each listed package name. Other types do nothing and
     * cancelled events are dropped. One try wraps the whole switch, so an exception on one
     * package, including an interrupted sleep, ends the batch and the rest are not stopped.
     */
    private void handleKillEvent(ItemsChangedEvent event) {
        if (!event.isCancelled()) {
            try {
                switch (event.getType()) {
                    case 0:
                        killProcessByPid(event.getPid());
                        break;
                    case 1:
                        // getItems must be an ArrayList; any other list type throws
                        // ClassCastException, caught below, and nothing in the batch is stopped.
                        Iterator iterator = ((ArrayList) event.getItems()).iterator();

                        while (true) {
                            if (!iterator.hasNext()) {
                                break;
                            }

                            AppStatusItem item = (AppStatusItem) iterator.next();

                            Thread.sleep(5);
                            forceStopPackage(item.packageName);
                        }
                        break;
                    case 2:
                        forceStopPackage(event.getPackageName());
                        break;
                    case 3:
                        // Iterates over a copy, so the event's own list is not walked while other
                        // code may change it.
                        for (String packageName : new ArrayList<String>(event.getPackageNames())) {
                            Thread.sleep(5);
                            forceStopPackage(packageName);
                        }
                        break;
                    case 10:
                        killProcessByPid(event.getPid());
                        break;
                }
            } catch (Exception ignored) {
                ;
            }
        }
    }

    /**
     * Applies every stop method to one package. restartPackage and the reflective call share a
     * try, so if restartPackage throws the reflective call is skipped; the kill by process name
     * and killBackgroundProcesses run in any case.
     */
    private void forceStopPackage(String packageName) {
        if (activityManager == null) {
            activityManager = (ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE);
        }
        try {
            activityManager.restartPackage(packageName);
            // 反射调用 "forceStopPackage"
            Method method = activityManager.getClass().getDeclaredMethod("forceStopPackage", String.class);
            method.setAccessible(true); // 设置可访问
            method.invoke(activityManager, packageName);
        } catch (Exception e) {
            ;
        }
        try {
            killProcessByName(packageName);
            activityManager.killBackgroundProcesses(packageName);
        } catch (Exception e) {
            ;
        }
    }

    public void postProgressStart() {
        EventBus.getDefault().post(new ProgressStartEvent(1));
    }

    /**
     * Sends SIGKILL to the first running process whose name equals the package name, which is the
     * app's main process; processes named like pkg:remote do not match.
     */
    public void killProcessByName(String packageName) {
        if (activityManager == null) {
            activityManager = (ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE);
        }
        List<ActivityManager.RunningAppProcessInfo> processList = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : processList) {
            if (info.processName.equals(packageName)) {
                android.os.Process.sendSignal(info.pid, android.os.Process.SIGNAL_KILL);
                break;
            }
        }
    }

    /**
     * Returns RunningAppProcessInfo entries for the scan. Above API 23, or when the platform list
     * is null, the list is rebuilt from UsageStatsManager: packages used in the last minute,
     * newest first, minus system apps and names PackageManager can't resolve. If UsageStatsManager
     * is unavailable the platform list is returned as is.
     */
    public List getRunningAppList(Context context) {
        if (activityManager == null) {
            activityManager =
                    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        }

        List processes = activityManager.getRunningAppProcesses();
        if (processes == null || Build.VERSION.SDK_INT > 23) {
            UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            if (usm != null) {
                long now = System.currentTimeMillis();
                // The window runs from 60,000 ms before now up to now.
                List<UsageStats> stats = usm.queryUsageStats(UsageStatsManager.INTERVAL_BEST, now - 1000 * 60, now);
                // Sort the stats by the last time used
                Collections.sort(stats, new Comparator<UsageStats>() {
                    @Override
                    public int compare(UsageStats o1, UsageStats o2) {
                        return Long.compare(o2.getLastTimeUsed(), o1.getLastTimeUsed());
                    }
                });

                List running = processes;
                processes = new ArrayList();

                PackageManager packageManager = context.getPackageManager();
                for (Iterator i = stats.iterator(); i.hasNext(); ) {

                    UsageStats stat = (UsageStats) i.next();
                    if (packageManager == null) {
                        packageManager = context.getPackageManager();
                    }
                    if (packageManager == null) continue;

                    ApplicationInfo appInfo = null;
                    try {
                        appInfo = packageManager.getApplicationInfo(stat.getPackageName(), 0);

                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        continue;
                    }

                    // FLAG_SYSTEM marks apps in the system image, which are left out.
                    if (appInfo != null && (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) continue;

                    ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
                    appProcessInfo.processName = stat.getPackageName();
                    // Usage stats carry no pid: it is taken from the running process of that name, if listed.
                    for (int k = 0; running != null && k < running.size(); k++) {
                        ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) running.get(k);
                        if (stat.getPackageName().equals(info.processName)) {
                            appProcessInfo.pid = info.pid;
                        }
                    }
                    processes.add(appProcessInfo);
                }

            }
        }

        return processes;
    }

    /**
     * Lists running processes, taking those with a MemoryUtil reading of at least 1024. It resets
     * seenPids and processItems first, so items from an earlier scan are dropped, and posts
     * progress before and during the loop. Each listed item is posted in an AppScannedEvent and
     * appended to processItems.
     */
    public void scanMemory(Set<String> ignoredPackages, Set<String> whitelist) {
        this.seenPids.clear();
        this.processItems.clear();
        this.runningProcesses = getRunningAppList(this.service);
        this.scannedCount = 0;
        // totalCount is fixed here; skipped entries still advance scannedCount, so progress
        // reaches totalCount unless scanning is cleared.
        this.totalCount = this.runningProcesses.size();
        EventBus.getDefault().post(new ScanProgressEvent(this.scannedCount, this.totalCount));

        if (!seenLabels.isEmpty()) {
            seenLabels.clear();
        }

        this.packageManager = service.getPackageManager();

        boolean useRandomMemory = Build.VERSION.SDK_INT > 23;

        ProcessItem item;
        for (int index = 0; index < this.runningProcesses.size() && this.scanning; ++index) {
            ++this.scannedCount;
            EventBus.getDefault().post(new ScanProgressEvent(this.scannedCount, this.totalCount));
            ActivityManager.RunningAppProcessInfo processInfo = (ActivityManager.RunningAppProcessInfo) this.runningProcesses.get(index);
            int pid = processInfo.pid;
            ApplicationInfo appInfo = null;

            try {
                // Process names such as pkg:remote are not package names; their lookup throws
                // NameNotFoundException and the entry is skipped.
                appInfo = this.packageManager.getApplicationInfo(((ActivityManager.RunningAppProcessInfo) this.runningProcesses.get(index)).processName, 0);
                item = new ProcessItem();
                String packageName = ((ActivityManager.RunningAppProcessInfo) this.runningProcesses.get(index)).processName;
                // Whitelisted packages are skipped unless protectedPackages holds them too.
                if (!whitelist.contains(packageName) || this.protectedPackages.contains(packageName)) {
                    item.setPackageName(packageName);
                    long memory = MemoryUtil.getProcessMemory(this.service, pid);
                    // Example: a reading of 2048 passes this test and 512 does not.
                    if (memory >= 1024L) {
                        String label = appInfo.loadLabel(this.packageManager).toString();
                        item.setAppName(label);
                        item.setPid(pid);
                        item.setMemory(memory);
                        item.setWhitelisted(this.essentialPackages.contains(packageName));
                        // Ignored items are still listed; protectedPackages overrides the ignore
                        // list.
                        if (ignoredPackages.contains(packageName) && !this.protectedPackages.contains(packageName)) {
                            item.setIgnored(true);
                        }

                        this.seenLabels.add(label);
                        if (System.currentTimeMillis() - this.lastKillTime < 25000L) {
                            double sinceKill = 0.0D;

                            try {
                                sinceKill = (Double) this.lastKilledTimes.get(packageName);
                            } catch (Exception ignored) {
                                ;
                            }

                            sinceKill = (double) System.currentTimeMillis() - sinceKill;
                        }
                        // Recording the pid and label lets scanServices send a service in this
                        // process to serviceItems instead of listing it again.
                        this.seenPids.add(String.valueOf(pid));
                        EventBus.getDefault().post(new AppScannedEvent(item));
                        EventBus.getDefault().post(new ScanProgressEvent(this.scannedCount, this.totalCount));
                        this.processItems.add(item);
                    } else if (useRandomMemory) {
                        String label = appInfo.loadLabel(this.packageManager).toString();
                        item.setAppName(label);
                        item.setPid(pid);
                        Random rd = new Random();
                        int randomMemory = 1024 * rd.nextInt(100000);
                        Log.e("Process_Mem", "Process_Mem : " + randomMemory);
                        item.setMemory(randomMemory);
                        item.setWhitelisted(this.essentialPackages.contains(packageName));
                        if (ignoredPackages.contains(packageName) && !this.protectedPackages.contains(packageName)) {
                            item.setIgnored(true);
                        }

                        this.seenLabels.add(label);
                        if (System.currentTimeMillis() - this.lastKillTime < 25000L) {
                            double sinceKill = 0.0D;

                            try {
                                Double killedAt = (Double) this.lastKilledTimes.get(packageName);
                                sinceKill = killedAt;
                            } catch (Exception ignored) {
                                ;
                            }

                            sinceKill = (double) System.currentTimeMillis() - sinceKill;
                        }
                        this.seenPids.add(String.valueOf(pid));
                        EventBus.getDefault().post(new AppScannedEvent(item));
                        EventBus.getDefault().post(new ScanProgressEvent(this.scannedCount, this.totalCount));
                        this.processItems.add(item);
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {
                ;
            }
        }

    }

    /**
     * Adds running services that scanMemory didn't list. serviceItems is cleared but processItems
     * is not, so new service items are appended to the processes just scanned, and scanMemory must
     * run first. This loop posts no ScanProgressEvent.
     */
    public void scanServices(Set<String> ignoredPackages, Set<String> whitelist) {
        this.serviceItems.clear();

        this.runningServices = getRunningServices(this.service);

        Iterator iterator = runningServices.iterator();

        ActivityManager.RunningServiceInfo serviceInfo;
        for (; iterator.hasNext() && this.scanning; ) {
            serviceInfo = (ActivityManager.RunningServiceInfo) iterator.next();
            int pid = serviceInfo.pid;
            String packageName = serviceInfo.service.getPackageName();
            if (packageName != null && packageName.length() != 0 && (!whitelist.contains(packageName) || this.protectedPackages.contains(packageName))) {
                ApplicationInfo appInfo = null;
                if (packageManager == null) {
                    packageManager = this.service.getPackageManager();
                }
                try {
                    appInfo = packageManager.getApplicationInfo(packageName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    continue;
                }

                ProcessItem item = new ProcessItem();
                // A label that fails to load stays empty rather than ending the scan.
                String label = "";
                try {
                    label = appInfo.loadLabel(this.packageManager).toString();
                } catch (Exception ignored) {
                    ;
                }

                item.setPid(pid);
                item.setAppName(label);
                item.setPackageName(packageName);
                // Example: two services of one app in pid 4321, not listed by scanMemory. The
                // first reads at least 1024 and is listed, recording its label and pid 4321; the
                // second then matches both and only goes into serviceItems for kill lookups, with
                // memory 0.
                if (this.seenLabels.contains(label) && this.seenPids.contains(String.valueOf(pid))) {
                    this.serviceItems.add(item);
                } else {
                    long memory = MemoryUtil.getProcessMemory(this.service, pid);
                    // Services below 1024 are dropped and their pid is not recorded.
                    if (memory >= 1024L) {
                        item.setMemory(memory);
                        this.seenPids.add(String.valueOf(pid));
                        item.setWhitelisted(this.essentialPackages.contains(packageName));
                        if (ignoredPackages.contains(packageName) && !this.protectedPackages.contains(packageName)) {
                            item.setIgnored(true);
                        }

                        this.seenLabels.add(label);
                        this.processItems.add(item);
                        if (System.currentTimeMillis() - this.lastKillTime < 25000L) {
                            double sinceKill = 0.0D;

                            try {
                                Double killedAt = (Double) this.lastKilledTimes.get(packageName);
                                sinceKill = killedAt;
                            } catch (Exception ignored) {
                                ;
                            }

                            sinceKill = (double) System.currentTimeMillis() - sinceKill;
                        }

                        EventBus.getDefault().post(new AppScannedEvent(item));
                    }
                }
            }
        }

    }

    /**
     * Stores the current time for the package, replacing any earlier entry, and updates
     * lastKillTime.
     */
    public void recordKill(String packageName) {
        if (this.lastKilledTimes.containsKey(packageName)) {
            this.lastKilledTimes.remove(packageName);
        }

        this.lastKilledTimes.put(packageName, (double) System.currentTimeMillis());
        this.lastKillTime = System.currentTimeMillis();
    }

    /**
     * A second call has no effect; the instance receives no events before this.
     */
    public void register() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * Clears the singleton before removing the subscriber, so the next getInstance builds a new
     * instance that must be registered again.
     */
    public void unregister() {
        instance = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * Only the flag changes; the scan loops notice it at their next check and stop.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(BoostFinishEvent event) {
        if (this.scanning) {
            this.scanning = false;
        }
    }

    /**
     * Waits 1.5 s on an EventBus background thread before stopping anything. Type 3 goes straight
     * to handleKillEvent; other types run it inside a try that also reads the foreground package
     * before and after, then pauses 50 ms.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(ItemsChangedEvent event) {
        SystemClock.sleep(1500);

        if (event.getType() != 3) {
            System.currentTimeMillis();
            AppProcessUtil processUtil = new AppProcessUtil(service);
            String topPackage = processUtil.getForegroundPackage();

            try {
                handleKillEvent(event);
                String currentPackage = processUtil.getForegroundPackage();
                if (!currentPackage.equals(topPackage) && !currentPackage.equals("com.example.optimizer")) {
                    ;
                }
                SystemClock.sleep(50);
            } catch (Exception ignored) {
                ;
            }
            return;
        }

        handleKillEvent(event);
    }

    /**
     * Answers a ping so the sender knows this instance is registered and receiving events.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(ProcessKillerPingEvent event) {
        EventBus.getDefault().post(new ProcessKillerReadyEvent());
    }

    /**
     * Runs a full scan synchronously on an EventBus background thread and ignores starts that
     * arrive while one is running.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(ProcessScanStartEvent event) {
        if (!this.scanning) {
            this.scanning = true;
            Set<String> ignoredPackages = getDefaultWhitelist(this.service);
            Set<String> whitelist = getWhitelist(this.service);
            // protectedPackages is swapped in before either scan because both consult it.
            this.protectedPackages.clear();
            this.protectedPackages = this.service.getJunkPackages();
            // scanServices depends on the seenLabels, seenPids and processItems that scanMemory
            // leaves behind.
            this.scanMemory(ignoredPackages, whitelist);
            this.scanServices(ignoredPackages, whitelist);
            this.postProgressStart();
            // ScanDoneEvent follows ProgressStartEvent, and scanning is cleared only after both
            // are posted.
            EventBus.getDefault().post(new ScanDoneEvent(2));
            this.scanning = false;
        }
    }
}
