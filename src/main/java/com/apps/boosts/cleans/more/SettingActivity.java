/*
 * Shows two fixed rows in the shared base layout, and a tap on row i starts WebActivity with
 * URL_TYPES[i] as its "url_type" extra. The adapter and the click listener both index the same
 * pair of arrays by list position, so no row keeps state of its own. The toolbar back button is
 * the only view bound to onClick, and it closes the screen.
 */
package com.apps.boosts.cleans.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.apps.boosts.cleans.R;
import com.apps.boosts.cleans.common.BaseActivity;
import com.apps.boosts.cleans.common.WebActivity;

/**
 * Lists the privacy policy and the terms of service; each opens WebActivity with its url_type.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * URL_TYPES and TITLES are parallel arrays. getCount reads only URL_TYPES.length while getView
     * indexes TITLES, so both must keep the same length and order, or a row shows the wrong title
     * or throws.
     */
    private static final String[] URL_TYPES = {"private_policy", "user_exp"};
    private static final int[] TITLES = {R.string.word_private_privacy_policy, R.string.word_private_termofservice};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_base);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.services_settings);
        findViewById(R.id.toolbar_back_button).setOnClickListener(this);
        ListView listView = findViewById(R.id.pinned_section_listview);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return URL_TYPES.length;
            }

            @Override
            public Object getItem(int position) {
                return URL_TYPES[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    // A recycled row is reused as it is. A new one is inflated with attachToRoot
                    // false, so the ListView adds it itself.
                    convertView = LayoutInflater.from(SettingActivity.this).inflate(R.layout.list_item_view, parent, false);
                }
                ((TextView) convertView.findViewById(R.id.title)).setText(TITLES[position]);
                // The shared row layout carries an icon and an action view. They are hidden on
                // every bind rather than once, so new and recycled rows look alike.
                convertView.findViewById(R.id.icon).setVisibility(View.GONE);
                convertView.findViewById(R.id.action).setVisibility(View.GONE);
                return convertView;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SettingActivity.this, WebActivity.class);
                intent.putExtra("url_type", URL_TYPES[position]);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
