package com.apps.boosts.cleans.common;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.core.support.ads.AdsManager;

import com.apps.boosts.cleans.R;
import com.apps.boosts.cleans.boost.PBActivity;
import com.apps.boosts.cleans.junk.JCActivity;
import com.apps.boosts.cleans.main.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public abstract class BaseListActivity extends BaseActivity implements View.OnClickListener {
    public static final String JUNK_TAG = JCActivity.class.getSimpleName();
    public static final String BOOST_TAG = PBActivity.class.getSimpleName();

    protected ListView listView;
    private ViewGroup headerContainer;
    private BaseAdapter adapter;

    private Context activity;

    protected List<ListItem> items = new ArrayList<>();

    public abstract void prepare();

    private String fromTag;


    private List<?> getRunningProcesses(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List list = manager.getRunningAppProcesses();
        return list;
    }

    private void buildItems() {
        AlphaAnimation loadingAnimation = new AlphaAnimation(0f, 1f);
        loadingAnimation.setDuration(1000L);
        loadingAnimation.setFillAfter(true);
        if (!fromTag.equals(BaseListActivity.JUNK_TAG)) {
            ListItem junkClean = new ListItem();
            junkClean.setTitle(resString(R.string.home_card_title_cache));
            junkClean.setContent(String.format(resString(R.string.home_card_content_cache), new Random().nextInt(100)) + "10");
            junkClean.setButtonText(getString(R.string.home_card_action_cache));
            junkClean.setIcon(R.drawable.img_junk_logo);
            junkClean.setTag(JUNK_TAG);
            junkClean.setWarning(false);

            junkClean.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent cleanIntent = new Intent(activity, JCActivity.class);
                    cleanIntent.putExtra("flag_from_inner_button", true);
                    startActivityNewTask(activity, cleanIntent);
                    finish();
                }
            });
            items.add(junkClean);
        }
        if (fromTag.equals(BaseListActivity.BOOST_TAG)) {

        } else {
            ListItem performaceBoost = new ListItem();
            performaceBoost.setTitle(resString(R.string.home_card_title_boost));
            performaceBoost.setIcon(R.drawable.img_boost_logo);
            List<?> runningProcesses = getRunningProcesses(getApplicationContext());
            int appsize = 0;
            if (runningProcesses != null) {
                appsize = runningProcesses.size();
            }
            performaceBoost.setContent(String.format(resString(R.string.home_card_content_boost), appsize));
            performaceBoost.setButtonText(resString(R.string.home_card_action_boost));
            performaceBoost.setTag(BOOST_TAG);
            performaceBoost.setWarning(false);


            performaceBoost.setOnClickListener(new View.OnClickListener() {
                public void onClick(View button) {
                    Intent boostIntent = new Intent(activity, PBActivity.class);
                    boostIntent.putExtra("flag_from_inner_button", true);
                    startActivityNewTask(activity, boostIntent);
                    finish();
                }
            });
            items.add(performaceBoost);
        }
    }


    private void setupViews() {
        ((TextView) this.findViewById(R.id.toolbar_title)).setText(getTitleResId());
        RelativeLayout relativeLayout = findViewById(R.id.toolbar_back_button);
        relativeLayout.setOnClickListener(this);
        listView = findViewById(R.id.pinned_section_listview);
        listView.addHeaderView(createHeaderView());
        listView.addFooterView(createFooterView());
        this.adapter = createAdapter();
        listView.setAdapter(adapter);
        this.headerContainer = new FrameLayout(this);
        listView.addHeaderView(headerContainer);
    }


    private class ItemViewHolder {
        private View root;
        private ImageView icon;
        private TextView title;
        private TextView summary;
        private TextView subtitle;
        private TextView action;

        private View findChild(View parent, int childId) {
            if (parent == null) {
                return null;
            }
            return parent.findViewById(childId);
        }

        private void setIcon(ImageView imageView, int icon) {
            int imgIcon = icon;
            if (imageView != null && imgIcon >= 0) {
                imageView.setImageResource(imgIcon);
            }
        }

        private void setTextIfNotEmpty(TextView view, String text) {
            if (view != null && !TextUtils.isEmpty(text)) {
                view.setText(text);
            }
        }

        public void bind(Object data) {

            if (data == null) {
                return;
            }

            if (!(data instanceof ListItem)) {
                return;
            }

            ListItem secData = (ListItem) data;
            setIcon(this.icon, secData.getIcon());
            setTextIfNotEmpty(this.title, secData.getTitle());

            setTextIfNotEmpty(this.summary, secData.getSummary());
            setTextIfNotEmpty(this.subtitle, secData.getSubTitle());

            if (secData.isWarning()) {
                action.setVisibility(View.VISIBLE);
                setTextIfNotEmpty(this.action, secData.getActionText());
                title.setTextColor(Color.parseColor("#D0011B"));
            } else {
                title.setTextColor(Color.parseColor("#b2000000"));
                action.setVisibility(View.GONE);
            }
            root.setOnClickListener(secData.getOnClickListener());
        }

        public View createView(Context context, ViewGroup parent) {
            this.root = LayoutInflater.from(context).inflate(R.layout.list_item_view, parent, false);
            this.icon = (ImageView) findChild(root, R.id.icon);
            this.title = (TextView) findChild(root, R.id.title);
            this.summary = (TextView) findChild(root, R.id.summary);
            this.subtitle = (TextView) findChild(root, R.id.sub_title);
            this.action = (TextView) findChild(root, R.id.action);
            return root;
        }
    }

    //create the list adapter
    protected BaseAdapter createAdapter() {
        return new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ItemViewHolder holder = null;
                if (convertView == null || (holder = !(convertView.getTag() instanceof ItemViewHolder) ? null
                        : (ItemViewHolder) convertView.getTag()) == null) {
                    holder = new ItemViewHolder();
                    convertView = holder.createView(parent.getContext(), parent);
                    convertView.setTag(holder);
                }
                Object data = getItem(position);
                holder.bind(data);
                return convertView;
            }
        };
    }

    protected String resString(int resId) {
        return getResources().getString(resId);
    }

    protected View createFooterView() {
        View view = new View(this);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 140);
        view.setLayoutParams(params);
        return view;
    }

    protected View createHeaderView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_list_header, null);
        TextView sizeView = view.findViewById(R.id.size);
        if (getIntent() != null) {
            if (QuickCleanActivity.class.getSimpleName().equals(getIntent().getStringExtra("from"))) {
                sizeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                sizeView.setText(R.string.finish_optimized);
            } else {
                sizeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36f);
                sizeView.setText(getIntent().getStringExtra("size"));
            }
        }
        return view;
    }


    //open new Activity with the activity flag new task
    public void startActivityNewTask(Context context, Intent intent) {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void onBack(View button) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from", "finish_activity_tag");
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.toolbar_back_button:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_main_base);
        fromTag = getIntent().getStringExtra("from") + "";
        prepare();
        buildItems();
        setupViews();
        AdsManager.getInstance().attachActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public abstract int getTitleResId();
}
