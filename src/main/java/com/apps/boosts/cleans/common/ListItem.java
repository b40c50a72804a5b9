/*
 * A plain holder for one list row's texts, icon, warning flag and click handler, filled by setters
 * and read by whatever builds the row.
 */
package com.apps.boosts.cleans.common;

import android.view.View;

public class ListItem {

    private String title;
    private String summary;
    private String subTitle;
    private String actionText;
    /**
     * Starts at -1 so readers can tell an unset icon from a resource id.
     */
    private int icon = -1;
    private String tag;
    private boolean warning;
    private View.OnClickListener onClickListener;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * Stores into summary, which getSummary returns; the setter and getter names differ.
     */
    public void setContent(String content) {
        this.summary = content;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getActionText() {
        return actionText;
    }

    /**
     * Stores into actionText, read back through getActionText.
     */
    public void setButtonText(String buttonText) {
        this.actionText = buttonText;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isWarning() {
        return warning;
    }

    public void setWarning(boolean warning) {
        this.warning = warning;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
