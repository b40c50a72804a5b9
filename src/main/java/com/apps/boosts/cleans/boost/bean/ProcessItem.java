/*
 * Serializable record of one listed process or service: pid, app label, package name, memory
 * reading and two flags. ProcessKiller fills it through the setters during a scan, posts it in
 * AppScannedEvent, and later searches its lists of these by pid or label when stopping apps. Unset
 * fields keep pid -1, empty strings and zero; cpu has no setter, so it keeps its default unless
 * set from within the package.
 */
package com.apps.boosts.cleans.boost.bean;

import java.io.Serializable;

public class ProcessItem implements Serializable {
    int pid = -1;
    String appName = "";
    String packageName = "";
    long memory = 0;
    float cpu = 0;
    boolean whitelisted = false;
    boolean ignored = false;

    public boolean isWhitelisted() {
        return whitelisted;
    }

    public boolean isIgnored() {
        return ignored;
    }

    public float getCpu() {
        return cpu;
    }

    public long getMemory() {
        return memory;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getPid() {
        return pid;
    }

    public void setWhitelisted(boolean whitelisted) {
        this.whitelisted = whitelisted;
    }

    public void setIgnored(boolean ignored) {
        this.ignored = ignored;
    }

    public void setMemory(long memory) {
        this.memory = memory;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    @Override
    public String toString() {
        return "packagename:" + packageName + "\nCpu:" + cpu;

    }
}
