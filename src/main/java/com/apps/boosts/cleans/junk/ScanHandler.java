/*
 * Runs on the main thread and applies scan messages to JCActivity's groups and size text. For each
 * junk message, a table maps the message code to a group index. The new item is wrapped in a model
 * object chosen by its type and added to that group. The activity's total grows by the group's
 * size change, then the list is redrawn. The finish message is acted on once per handler, even if
 * it is sent again.
 */
package com.apps.boosts.cleans.junk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.apps.boosts.cleans.R;
import com.apps.boosts.cleans.junk.model.BaseJunk;
import com.apps.boosts.cleans.junk.model.ItemGroup;
import com.apps.boosts.cleans.junk.model.JunkCategory;
import com.apps.boosts.cleans.junk.model.JunkItem;
import com.apps.boosts.cleans.junk.model.PathJunk;
import com.apps.boosts.cleans.junk.model.SimpleJunk;

/**
 * JCActivity's handler. 1 sets the total size, 5 shows the path being scanned, 6 ends the scan
 * once; the others carry a JunkItem to file under one of the five groups of initJunkGroups.
 */
public class ScanHandler extends Handler {
    // message -> group: 2 and 7 system cache, 4 and 12 ad junk, 16 empty folders and temporary
    // files, 3 APK files, 8 residual folders
    private static final int[] GROUPS = { -1, -1, 0, 3, 1, -1, -1, 0, 4, -1, -1, -1, 1, -1, -1, -1, 2 };
    private final JCActivity activity;
    private boolean finished;

    public ScanHandler(JCActivity activity) {
        // Binding to the main looper lets handleMessage touch views whatever thread the scanner
        // posts from.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // The object must be a Long; this replaces the running total and does not add to
                // it.
                this.activity.totalSize = (Long) msg.obj;
                this.activity.updateSizeText();
                break;
            }
            case 5: {
                TextView pathText = (TextView) this.activity.findViewById(R.id.junk_scan_path);
                // The path view can be missing from the current layout, in which case the message
                // is dropped.
                if (pathText != null) {
                    pathText.setText((String) msg.obj);
                }
                break;
            }
            case 6: {
                // The guard makes finishScan run once even when the scanner sends 6 more than
                // once.
                if (!this.finished) {
                    this.finished = true;
                    this.activity.finishScan();
                }
                break;
            }
            default: {
                // For example, 3 maps to group 3 for APK files, 9 maps to -1 and is dropped, and
                // 20 falls outside the table and is dropped as well.
                if (msg.what < GROUPS.length && GROUPS[msg.what] >= 0) {
                    this.addJunk((JunkCategory) this.activity.junkGroups.get(GROUPS[msg.what]), (JunkItem) msg.obj);
                }
            }
        }
    }

    /**
     * Folder items become PathJunk (merged by name), per-app caches ItemGroups (merged by package),
     * the rest SimpleJunk. The item starts selected when the scanner offered it so.
     */
    private void addJunk(JunkCategory category, JunkItem item) {
        BaseJunk junk;
        if (item.cjType == 5) {
            junk = new PathJunk();
            ((PathJunk) junk).getPaths().add(item.absPath);
        } else if (item.cjType == 2 && item.type <= 1) {
            junk = new ItemGroup();
        } else {
            junk = new SimpleJunk();
        }
        junk.setData(item);
        item.checked = item.hidden;
        junk.setChecked(item.checked);
        long before = category.getTotalSize();
        if (junk instanceof ItemGroup) {
            // Group items go through addGroupItem, which can merge them with an existing entry for
            // the same package rather than add a new row.
            category.addGroupItem((ItemGroup) junk);
        } else {
            category.addChild(junk);
        }
        // The total is measured before and after because a merge can grow the group by less than
        // the item's size: a group at 300 that reaches 450 adds 150.
        this.activity.totalSize += category.getTotalSize() - before;
        this.activity.updateSizeText();
        this.activity.refreshAdapter();
    }
}
