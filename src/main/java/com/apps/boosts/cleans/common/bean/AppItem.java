/*
 * Adds a process id, a byte size and a cpu value to the boost row; setSizeText and setColor write
 * the parent's sizeText and textColor.
 */
package com.apps.boosts.cleans.common.bean;

/**
 * A running app found by the boost scan, or the clipboard row (isClipboard, its text in label).
 * Sizes are in bytes.
 */
public class AppItem extends AppStatusItem {
    public boolean isClipboard;
    public int pid;
    private long size;
    private float cpu;

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSizeText(String sizeText) {
        this.sizeText = sizeText;
    }

    public void setColor(int color) {
        this.textColor = color;
    }

    public void setCpu(float cpu) {
        this.cpu = cpu;
    }

    public String getLabel() {
        return label;
    }
}
