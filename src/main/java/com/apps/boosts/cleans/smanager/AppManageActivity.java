/*
 * Fills a list of removable apps once in onCreate and shows it through an adapter that reads that
 * list directly. Uninstalling is left to the system: the row's button only starts ACTION_DELETE.
 * The list shrinks when a PACKAGE_REMOVED broadcast names a package in it; that receiver is
 * registered at the end of onCreate and unregistered in onDestroy. The adapter and the receiver
 * both touch apps on the main thread, so no locking is used.
 */
package com.apps.boosts.cleans.smanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.apps.boosts.cleans.R;
import com.apps.boosts.cleans.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the installed apps that are not system apps, with an uninstall action handed to the
 * system's uninstaller. A removed package leaves the list while the screen is open.
 */
public class AppManageActivity extends BaseActivity implements View.OnClickListener {

    private final List<ApplicationInfo> apps = new ArrayList<>();
    private BaseAdapter adapter;

    private final BroadcastReceiver removedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getSchemeSpecificPart turns a "package:com.example.one" URI into "com.example.one".
            // The loop breaks right after the removal, so the for-each never touches its iterator
            // again and cannot throw ConcurrentModificationException. A package that is not
            // listed, such as a system app, removes nothing but still refreshes the view.
            String packageName = intent.getData().getSchemeSpecificPart();
            for (ApplicationInfo info : apps) {
                if (info.packageName.equals(packageName)) {
                    apps.remove(info);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    };

    private void loadApps() {
        // Flags 0 asks for no extra metadata. An app is kept only when its FLAG_SYSTEM bit is
        // clear and it is not this app, so the screen never offers to uninstall itself.
        for (ApplicationInfo info : getPackageManager().getInstalledApplications(0)) {
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !getPackageName().equals(info.packageName)) {
                apps.add(info);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_base);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.services_app_manager);
        findViewById(R.id.toolbar_back_button).setOnClickListener(this);
        loadApps();
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return apps.size();
            }

            @Override
            public Object getItem(int position) {
                return apps.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(AppManageActivity.this).inflate(R.layout.list_item_view, parent, false);
                }
                // info is final so the click listener captures this position's app. The listener
                // is set again on every bind, so a recycled row never uninstalls the app it showed
                // before.
                final ApplicationInfo info = apps.get(position);
                PackageManager packageManager = getPackageManager();
                ((ImageView) convertView.findViewById(R.id.icon)).setImageDrawable(info.loadIcon(packageManager));
                ((TextView) convertView.findViewById(R.id.title)).setText(info.loadLabel(packageManager));
                TextView action = convertView.findViewById(R.id.action);
                // The action view of the shared row layout is made visible and relabelled on every
                // bind, since the same layout is also used with that view hidden.
                action.setVisibility(View.VISIBLE);
                action.setText(R.string.services_uninstall);
                action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + info.packageName)));
                    }
                });
                return convertView;
            }
        };
        ((ListView) findViewById(R.id.pinned_section_listview)).setAdapter(adapter);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        // The receiver is registered only after adapter is set, so onReceive never calls
        // notifyDataSetChanged on null.
        registerReceiver(removedReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(removedReceiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
