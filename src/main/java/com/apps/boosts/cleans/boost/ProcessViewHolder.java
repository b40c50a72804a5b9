/*
 * Caches one row's child views, found once when getView inflates the row; the adapter argument
 * isn't stored.
 */
package com.apps.boosts.cleans.boost;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ProcessViewHolder {

    TextView titleView;
    ImageView iconView;
    TextView resultView;
    TextView descView;
    View statusLayout;
    View buttonLayout;

    ProcessViewHolder(ProcessListAdapter adapter) {
    }

}
