/*
 * Public fields describe the row, while sizeText and textColor are protected so only subclasses
 * such as AppItem set them.
 */
package com.apps.boosts.cleans.common.bean;

import android.text.TextUtils;

import java.io.File;

/**
 * One row of the boost list as the adapter shows it: a running app, or the system cache file.
 */
public class AppStatusItem {
    public boolean checked;
    public boolean systemCache;
    public File cacheFile;
    public String packageName;
    public String appName;
    public String label;
    protected String sizeText;
    protected int textColor;

    public String getPackageName() {
        return packageName;
    }

    /** The app name; a row without one (the clipboard) shows its label. */
    public String getTitle() {
        return TextUtils.isEmpty(appName) ? label : appName;
    }

    public String getDescription() {
        // Returns the preformatted size text, null until a subclass sets it.
        return sizeText;
    }

    public int getTextColor() {
        return textColor;
    }
}
