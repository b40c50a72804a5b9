/*
 * Binds a list of AppStatusItem rows, reusing inflated rows through a ProcessViewHolder kept in
 * each row's tag. Every bind records which row view currently shows which item, so getItemView can
 * return the live row for a position. A tap on a row's button flips that item's checked flag,
 * posts ItemCheckedEvent or ItemUncheckedEvent with its package name on EventBus, redraws the list
 * and then calls the activity's onSelectionChanged.
 */
package com.apps.boosts.cleans.boost;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.apps.boosts.cleans.R;
import com.apps.boosts.cleans.common.bean.AppStatusItem;
import com.apps.boosts.cleans.common.event.ItemCheckedEvent;
import com.apps.boosts.cleans.common.event.ItemUncheckedEvent;
import com.apps.boosts.cleans.common.util.SizeFormatter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

class ProcessListAdapter extends BaseAdapter {

    /**
     * Maps each item to the row view last bound to it. getView removes the entry of whatever item
     * a recycled view showed before, so only items whose rows haven't been reused for another item
     * have an entry.
     */
    private ArrayMap<AppStatusItem, View> viewMap = new ArrayMap<>();

    /**
     * The caller's list, kept by reference and expected to hold only AppStatusItem; null counts as
     * empty in getCount and gives null from getItem.
     */
    private List items;
    private final Context context;
    private final PBActivity activity;

    ProcessListAdapter(PBActivity pBActivity, Context context, List list) {

        activity = pBActivity;
        this.context = context;
        items = list;
    }

    @Override
    public AppStatusItem getItem(int position) {
        List list = items;
        return list == null ? null : (AppStatusItem) list.get(position);
    }

    /**
     * Returns null when the item at this position has no bound row, either because it was never
     * shown or because its row now shows another item.
     */
    View getItemView(int position) {
        return (View) viewMap.get(getItem(position));
    }

    @Override
    public int getCount() {
        List list = items;
        return list == null ? 0 : list.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProcessViewHolder viewHolder;
        // Only a fresh row pays for inflation and the findViewById lookups; a recycled row gets
        // its holder back from the tag.
        if (convertView == null) {

            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.status_app_item, parent, false);
            viewHolder = new ProcessViewHolder(this);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.img_status_item);
            viewHolder.resultView = (TextView) convertView.findViewById(R.id.txt_status_item_result);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.txt_status_item_title);
            viewHolder.descView = (TextView) convertView.findViewById(R.id.txt_status_item_desc);
            viewHolder.statusLayout = convertView.findViewById(R.id.status_layout);
            viewHolder.buttonLayout = convertView.findViewById(R.id.btn_layout_status);
            convertView.setTag(viewHolder);


        } else {
            viewHolder = (ProcessViewHolder) convertView.getTag();
        }

        AppStatusItem item = getItem(position);

        // Background, button tag and click listener are set on every bind because a recycled row
        // still carries those from the item it showed before.
        viewHolder.statusLayout.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
        viewHolder.buttonLayout.setTag(item);
        // The listener reads the item from the button's tag at click time, so it holds no
        // reference to the item.
        viewHolder.buttonLayout.setOnClickListener(new ProcessListAdapter.ProcessClickListener(this));

        // Checked rows get the on background and gray text; unchecked rows get the green off
        // background and the item's own text color.
        viewHolder.resultView.setBackgroundResource(item.checked ? R.drawable.round_btn_on_bg : R.drawable.round_btn_off_bg_green);
        if (item.checked) {
            viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.gray_a8));
            viewHolder.descView.setTextColor(context.getResources().getColor(R.color.gray_a8));
        } else {
            viewHolder.titleView.setTextColor( item.getTextColor());
            viewHolder.descView.setTextColor(item.getTextColor());
        }

        // A system-cache entry shows a fixed title and the cache file's length formatted by
        // SizeFormatter, and below a fixed icon instead of the activity's app icon lookup.
        if (item.systemCache) {
            viewHolder.titleView.setText(R.string.Status_system_cache);
            viewHolder.descView.setText(SizeFormatter.formatSize(item.cacheFile.length()));
        } else {
            viewHolder.titleView.setText(item.getTitle());
            viewHolder.descView.setText(item.getDescription());
        }

        if (item.systemCache) {
            viewHolder.iconView.setImageResource(R.drawable.cached_icon);
        } else {
            Drawable icon = activity.getAppIcon(item.packageName);
            viewHolder.iconView.setImageDrawable(icon);

        }
        // A recycled view no longer shows the item it was mapped to.
        this.viewMap.remove(convertView.getTag(R.string.abc_action_bar_home_description));
        this.viewMap.put(item, convertView);
        // The string resource id serves only as a tag key; the item stored under it is what the
        // next bind of this view removes from viewMap.
        convertView.setTag(R.string.abc_action_bar_home_description, item);

        return convertView;

    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }


    private final class ProcessClickListener implements View.OnClickListener {

        final ProcessListAdapter adapter;

        @Override
        public final void onClick(View v) {
            AppStatusItem holder = (AppStatusItem) v.getTag();
            // flips the checked state and reports the new state
            if (holder.checked ^= true) {
                EventBus.getDefault().post(new ItemCheckedEvent(holder.getPackageName()));
            } else {
                EventBus.getDefault().post(new ItemUncheckedEvent(holder.getPackageName()));
            }

            // The list is redrawn first so the row's colors match the new state before the
            // activity is told.
            this.adapter.notifyDataSetChanged();
            this.adapter.activity.onSelectionChanged();
        }

        ProcessClickListener(ProcessListAdapter result) {
            this.adapter = result;
        }
    }
}
