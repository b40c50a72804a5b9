/*
 * Feeds a sticky-header list from a fixed list of JunkCategory groups, flattening their children
 * into one row sequence. A flat position is mapped back to its group and child by walking the
 * group sizes. Row and header clicks change the checked flags on the model objects, keep the group
 * flag in line with its children, then send the checked total to JCActivity and redraw. The groups
 * list is shared with the caller, so changes made elsewhere appear on the next redraw.
 */
package com.apps.boosts.cleans.junk;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.apps.boosts.cleans.R;
import com.apps.boosts.cleans.common.util.AppProcessUtil;
import com.apps.boosts.cleans.junk.model.BaseJunk;
import com.apps.boosts.cleans.junk.model.JunkCategory;
import com.apps.boosts.cleans.junk.model.JunkItem;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Lists the children of every group one after another, the group's index being the header id.
 * selectedStates holds one flag per group: true while all of its items are selected.
 */
public class JunkListAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    /**
     * This is indexed by group index, so the groups must come in this order and be no more than
     * five.
     */
    private static final int[] TITLES = { R.string.junk_group_system, R.string.junk_group_ad, R.string.junk_group_empty,
            R.string.junk_group_apk, R.string.junk_group_residual };
    private final Context context;
    private final List<BaseJunk> groups;
    /**
     * While true, the header check boxes are hidden so a group cannot be toggled in the middle of
     * a scan.
     */
    private boolean scanning;
    public boolean[] selectedStates;

    public JunkListAdapter(Context context, List<BaseJunk> groups) {
        this.context = context;
        this.groups = groups;
        // The array is sized once here, so groups added to the list later have no flag in it.
        this.selectedStates = new boolean[groups.size()];
        for (int i = 0; i < groups.size(); ++i) {
            this.selectedStates[i] = groups.get(i).checked;
        }
    }

    public void setScanning(boolean scanning) {
        this.scanning = scanning;
    }

    public Boolean isSelected(JunkItem item) {
        // A null item counts as not selected; the result is boxed as a Boolean.
        return item != null && item.checked;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (BaseJunk group : this.groups) {
            // Every group must be a JunkCategory, or this cast throws.
            count += ((JunkCategory) group).children.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        for (BaseJunk group : this.groups) {
            List<BaseJunk> children = ((JunkCategory) group).children;
            // A walk over the group sizes: with sizes 2, 0 and 3, position 3 leaves 1 after the
            // first group, skips the empty one, and gives child 1 of the third group. Positions
            // past the end give null.
            if (position < children.size()) {
                return children.get(position);
            }
            position -= children.size();
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public long getHeaderId(int position) {
        int group = 0;
        // This follows the same walk as getItem but counts groups; with sizes 2, 0 and 3, position
        // 3 gives group 2. An empty group is always passed over, because any position is at least
        // 0. A position past the end runs off the list and throws.
        while (position >= ((JunkCategory) this.groups.get(group)).children.size()) {
            position -= ((JunkCategory) this.groups.get(group)).children.size();
            ++group;
        }
        return group;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.junk_item, parent, false);
        }
        final BaseJunk junk = (BaseJunk) this.getItem(position);
        final int group = (int) this.getHeaderId(position);
        // The row wrapper holds the JunkItem that supplies the icon, the text and the check state.
        final JunkItem item = (JunkItem) junk.getData();
        ImageView icon = (ImageView) convertView.findViewById(R.id.junk_item_icon);
        if (item.icon != null) {
            icon.setImageDrawable(item.icon);
        } else {
            icon.setImageResource(R.drawable.ic_logo_center);
        }
        ((TextView) convertView.findViewById(R.id.junk_item_label)).setText(TextUtils.isEmpty(item.secondaryName) ? item.name : item.secondaryName);
        ((TextView) convertView.findViewById(R.id.junk_item_size)).setText(AppProcessUtil.formatSize(this.context, item.size));
        ((CheckBox) convertView.findViewById(R.id.junk_item_check)).setChecked(item.checked);
        // A new listener is set on every bind, so a recycled view always toggles the item it now
        // shows, never the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.checked = !item.checked;
                // The wrapper and its JunkItem are kept equal; getCheckedSize and allChecked read
                // the wrapper's flag.
                junk.checked = item.checked;
                JunkCategory category = (JunkCategory) JunkListAdapter.this.groups.get(group);
                // The group's flag is recomputed from all its children, so unchecking a single row
                // clears the group's check box too.
                category.checked = JunkListAdapter.this.allChecked(category);
                JunkListAdapter.this.selectedStates[group] = category.checked;
                JunkListAdapter.this.selectionChanged();
            }
        });
        return convertView;
    }

    /** Redraws the rows and hands the checked total of all groups to the screen's size header. */
    private void selectionChanged() {
        long checkedSize = 0L;
        for (BaseJunk group : this.groups) {
            // This sums the checked size over every group, not just the one that changed, so the
            // header always shows the full selection.
            checkedSize += ((JunkCategory) group).getCheckedSize();
        }
        ((JCActivity) this.context).sendSizeMessage(checkedSize);
        this.notifyDataSetChanged();
    }

    private boolean allChecked(JunkCategory category) {
        // A group with no children counts as fully checked.
        for (BaseJunk child : category.children) {
            if (!child.checked) {
                return false;
            }
        }
        return true;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.junk_header, parent, false);
        }
        final int group = (int) this.getHeaderId(position);
        final JunkCategory category = (JunkCategory) this.groups.get(group);
        ((TextView) convertView.findViewById(R.id.junk_header_title)).setText(TITLES[group]);
        ((TextView) convertView.findViewById(R.id.junk_header_size)).setText(AppProcessUtil.formatSize(this.context, category.getTotalSize()));
        CheckBox check = (CheckBox) convertView.findViewById(R.id.junk_header_check);
        // The visibility is set on every bind, so a recycled header view never keeps the state of
        // an earlier scan.
        check.setVisibility(this.scanning ? View.GONE : View.VISIBLE);
        check.setChecked(category.checked);
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group's new flag is pushed down to every child and to its JunkItem, so the
                // row check boxes follow after selectionChanged redraws the list.
                category.checked = !category.checked;
                JunkListAdapter.this.selectedStates[group] = category.checked;
                for (BaseJunk child : category.children) {
                    child.checked = category.checked;
                    ((JunkItem) child.getData()).checked = category.checked;
                }
                JunkListAdapter.this.selectionChanged();
            }
        });
        return convertView;
    }
}
