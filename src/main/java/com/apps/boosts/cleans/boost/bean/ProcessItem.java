package com.apps.boosts.cleans.boost.bean;

import java.io.Serializable;

public class ProcessItem implements Serializable {
    int pid = -1;
    String appName = "";
    String packageName = "";
    long memory = 0;
    float cpu = 0;
    boolean whitelisted = false;
    boolean selected = false;

    public boolean isWhitelisted() {
        return whitelisted;
    }

    public boolean isSelected() {
        return selected;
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

    public void setSelected(boolean selected) {
        this.selected = selected;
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
