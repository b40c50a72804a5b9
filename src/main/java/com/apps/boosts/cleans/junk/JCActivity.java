/*
 * Runs a junk scan screen and hands the selected results on to cleaning. onCreate builds five
 * empty categories, wires them into a sticky expandable list, and then either jumps to the finish
 * screen after a recent full clean or starts a scan. A background thread pings two services until
 * both report ready through EventBus, then posts the scan start. Scan results arrive as EventBus
 * events that are turned into Messages for ScanHandler. When all five static step flags are set,
 * or after a 15 second timeout, message 6 tells the handler the scan is done and finishScan
 * reorders and caches the results.
 */
package com.apps.boosts.cleans.junk;

import android.content.ClipboardManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.apps.boosts.cleans.common.SecurityLocalService;
import com.apps.boosts.cleans.common.bean.AppItem;
import com.apps.boosts.cleans.common.event.AppScannedEvent;
import com.apps.boosts.cleans.common.event.BoostFinishEvent;
import com.apps.boosts.cleans.common.event.JunkItemEvent;
import com.apps.boosts.cleans.common.event.ProgressStartEvent;
import com.apps.boosts.cleans.common.event.ScanPathEvent;
import com.apps.boosts.cleans.common.util.AppProcessUtil;
import com.apps.boosts.cleans.common.util.AppUtils;
import com.apps.boosts.cleans.common.util.DefaultWhitelist;
import com.apps.boosts.cleans.junk.model.BaseJunk;
import com.apps.boosts.cleans.junk.model.JunkCategory;
import com.apps.boosts.cleans.junk.model.JunkCleanEvent;
import com.apps.boosts.cleans.junk.model.JunkEntry;
import com.apps.boosts.cleans.junk.model.JunkItem;
import com.apps.boosts.cleans.junk.model.JunkResultShownEvent;
import com.apps.boosts.cleans.junk.model.JunkScanStartEvent;
import com.apps.boosts.cleans.junk.model.JunkScanStopEvent;
import com.apps.boosts.cleans.junk.model.JunkScannerPingEvent;
import com.apps.boosts.cleans.junk.model.JunkScannerReadyEvent;
import com.apps.boosts.cleans.junk.model.JunkSizeEvent;
import com.apps.boosts.cleans.junk.model.JunkStats;
import com.apps.boosts.cleans.junk.model.ProcessKillerPingEvent;
import com.apps.boosts.cleans.junk.model.ProcessKillerReadyEvent;
import com.apps.boosts.cleans.junk.model.ProcessScanStartEvent;
import com.apps.boosts.cleans.main.CleanApplication;
import com.apps.boosts.cleans.main.MainActivity;
import com.apps.boosts.cleans.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class JCActivity extends com.apps.boosts.cleans.common.BaseActivity implements View.OnClickListener {
    public static List<String> pendingPaths;
    public static List<String> pendingNames;
    public static List<String> pendingIds;
    /**
     * Static, so it outlives this activity. startClean copies the adapter's selection into it, and
     * the next onCreate counts its true entries to decide whether to scan again.
     */
    public static boolean[] selectedStates;
    private CleanApplication app;
    private ScanHandler handler;
    private PackageRemovedReceiver finishReceiver;
    /**
     * Volatile because the main thread sets these from ready events while the polling thread in
     * startScan reads them.
     */
    private volatile boolean junkScannerReady;
    private volatile boolean processKillerReady;
    /**
     * When true, path and junk item events are dropped instead of being forwarded to the handler.
     */
    private boolean canceled;
    private AppProcessUtil cleanHelper;
    /**
     * finishScan reads these two to choose between storing the scan result in the application
     * cache and clearing it; when both are false the result is stored.
     */
    private boolean cacheHit;
    private boolean skipCache;
    /**
     * Byte count that updateSizeText formats into the size and unit views.
     */
    public long totalSize;
    private TextView sizeText;
    private TextView unitText;
    /**
     * Completion flags for the five scan steps, set by ProgressStartEvent and seeded by startScan;
     * the scan counts as done only when all five are true.
     */
    public static boolean stepOneDone;
    public static boolean stepTwoDone;
    public static boolean stepThreeDone;
    public static boolean stepFourDone;
    public static boolean stepFiveDone;
    private String fromSource;
    private ExpandableStickyListHeadersListView listView;
    private JunkListAdapter adapter;
    private ViewGroup rootView;
    /**
     * Always holds the five categories built by initJunkGroups in a fixed order; finishScan
     * regroups index 0 and startClean walks every category.
     */
    ArrayList<BaseJunk> junkGroups;
    /**
     * Set by stopScanning; it ends the polling loop, stops the scan start from being posted and
     * makes StartActivityEvent do nothing.
     */
    private volatile Boolean finishing;

    public JCActivity() {
        this.junkGroups = new ArrayList<BaseJunk>();
        this.finishing = false;
    }

    /**
     * Returns the clipboard text, or an empty string when there is no text or reading it throws.
     */
    private String getClipboardText() {
        String content = "";
        try {
            final ClipboardManager cm = (ClipboardManager) this.getSystemService("clipboard");
            if (cm != null) {
                if (cm.hasText()) {
                    final String temp = String.valueOf(cm.getText());
                    if (temp != null) {
                        content = temp;
                    }
                }
            }
        } catch (Exception localException2) {
        }
        // Trimming means whitespace-only clipboard text counts as empty, so step 1 adds no
        // clipboard entry for it.
        return content.trim();
    }

    /**
     * Builds five checked categories with zero totals: the first four start expanded, the fifth
     * collapsed. It must run before initViews, because the adapter is given this same list.
     */
    private void initJunkGroups() {
        this.junkGroups.clear();
        ScanState.flag = false;
        final JunkCategory g = new JunkCategory();
        final JunkStats groupInfoSystem = new JunkStats();
        groupInfoSystem.totalSize = 0L;
        g.setData(groupInfoSystem);
        g.setChecked(true);
        g.showChildren();
        this.junkGroups.add(g);
        final JunkCategory g2 = new JunkCategory();
        final JunkStats groupInfoAd = new JunkStats();
        groupInfoAd.totalSize = 0L;
        g2.setData(groupInfoAd);
        g2.setChecked(true);
        g2.showChildren();
        this.junkGroups.add(g2);
        final JunkCategory g3 = new JunkCategory();
        final JunkStats groupInfoEmptyFolder = new JunkStats();
        groupInfoEmptyFolder.totalSize = 0L;
        g3.setData(groupInfoEmptyFolder);
        g3.setChecked(true);
        g3.showChildren();
        this.junkGroups.add(g3);
        final JunkCategory g4 = new JunkCategory();
        final JunkStats groupInfoApk = new JunkStats();
        groupInfoApk.totalSize = 0L;
        g4.setData(groupInfoApk);
        g4.setChecked(true);
        g4.showChildren();
        this.junkGroups.add(g4);
        final JunkCategory g5 = new JunkCategory();
        final JunkStats groupInfoResidual = new JunkStats();
        groupInfoResidual.totalSize = 0L;
        g5.setData(groupInfoResidual);
        g5.setChecked(true);
        g5.hideChildren();
        this.junkGroups.add(g5);
    }

    /**
     * The clean button stays disabled until finishScan enables it, and the adapter stays in
     * scanning mode until then.
     */
    private void initViews() {
        final ImageView cleanButton = (ImageView) this.findViewById(R.id.junk_clean_button);
        cleanButton.setEnabled(false);
        cleanButton.setOnClickListener(this);
        this.findViewById(R.id.junk_toolbar_back).setOnClickListener(this);
        this.listView = (ExpandableStickyListHeadersListView) this.findViewById(R.id.junk_sticky_list);
        this.listView.setDivider(null);
        (this.adapter = new JunkListAdapter(this, this.junkGroups)).setScanning(true);
        if (this.listView != null) {
            this.listView.setAdapter(this.adapter);
            // Child layout stays blocked while results stream in; finishScan unblocks it.
            this.listView.setBlockLayoutChildren(true);
            this.listView.setOnHeaderClickListener(new StickyListHeadersListView.OnHeaderClickListener() {
                @Override
                public void onHeaderClick(final StickyListHeadersListView stickyListHeadersListView, final View header, final int itemPosition, final long headerId, final boolean currentlySticky) {
                    final View arrow = header.findViewById(R.id.header_arrow);
                    int angle;
                    // Toggles the clicked header: collapsing hides the arrow and resets the icon
                    // rotation to 0, expanding shows it and rotates the icon 90 degrees.
                    if (!JCActivity.this.listView.isHeaderCollapsed(headerId)) {
                        JCActivity.this.listView.collapse(headerId);
                        arrow.setVisibility(4);
                        angle = 0;
                    }
                    else {
                        JCActivity.this.listView.expand(headerId);
                        arrow.setVisibility(0);
                        angle = 90;
                    }
                    header.findViewById(R.id.icon).setRotation(angle);
                }
            });
            // The animation runs once, when the list first appears.
            this.listView.setLayoutAnimation(this.createLayoutAnimation());
            this.listView.startLayoutAnimation();
        }
        this.sizeText = (TextView) this.findViewById(R.id.junk_size);
        this.unitText = (TextView) this.findViewById(R.id.size_unit);
    }

    /**
     * Takes a full path. For each storage root it checks whether the path lies under
     * root/Android/data/ with something after it, and takes the first segment after that prefix.
     * For example "/storage/emulated/0/Android/data/com.x/cache" gives "com.x". Returns true if
     * that segment is a key of the application cache for any root. Errors are logged and give
     * false.
     */
    private boolean isInAndroidDataPath(final String packageName) {
        boolean skipIfCacheExists = false;
        try {
            for (final String storagePath : this.cleanHelper.getStoragePaths()) {
                final String androidDataPath = storagePath + "/Android/data/";
                if (packageName.startsWith(androidDataPath) && packageName.length() > androidDataPath.length()) {
                    String afterData = packageName.substring(androidDataPath.length());
                    if (afterData.contains("/")) {
                        afterData = afterData.substring(0, afterData.indexOf("/"));
                        if (this.app.getCache().containsKey(afterData)) {
                            skipIfCacheExists = true;
                        }
                    }
                    else if (this.app.getCache().containsKey(afterData)) {
                        skipIfCacheExists = true;
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return skipIfCacheExists;
    }

    /**
     * Only the size is copied into the returned entry; no other field is set here.
     */
    public static JunkEntry createJunkGroup(final AppItem app) {
        final JunkEntry groupInfo = new JunkEntry();
        groupInfo.size = app.getSize();
        final String packageName = app.packageName;
        final String label = app.label;
        return groupInfo;
    }

    public static void postSizeEvent(final long size) {
        EventBus.getDefault().post(new JunkSizeEvent(size));
    }

    /**
     * This activity's own StartActivityEvent subscriber picks this up, unless finishing is already
     * set.
     */
    public static void postFinishActivityEvent() {
        EventBus.getDefault().post(new StartActivityEvent(JCFinishActivity.class));
    }

    /**
     * Both the 15 second timeout and the last completed step call this, so the handler can get
     * message 6 twice.
     */
    private void notifyScanDone() {
        this.handler.sendEmptyMessage(6);
    }

    /**
     * prev is read in a fixed order: index 0 sets step two, 1 step four, 2 step three, 3 step five
     * and 4 step one. For example {true,false,false,false,false} marks only step two done. null
     * clears all five. The cached items and timestamp are cleared first, so stale results are not
     * reused.
     */
    private void startScan(final boolean[] prev) {
        if (prev != null) {
            JCActivity.stepTwoDone = prev[0];
            JCActivity.stepFourDone = prev[1];
            JCActivity.stepThreeDone = prev[2];
            JCActivity.stepFiveDone = prev[3];
            JCActivity.stepOneDone = prev[4];
        }
        else {
            JCActivity.stepTwoDone = (JCActivity.stepOneDone = (JCActivity.stepThreeDone = (JCActivity.stepFourDone = (JCActivity.stepFiveDone = false))));
        }
        this.app.setItems(null);
        this.app.setTimeStamp(0L);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Every 200 ms it restarts the service and pings both scanners, until both ready
                // events have arrived or the activity is finishing.
                while (!JCActivity.this.finishing && (!JCActivity.this.junkScannerReady || !JCActivity.this.processKillerReady)) {
                    try {
                        Thread.sleep(200L);
                    } catch (InterruptedException e) {
                    }
                    JCActivity.this.startService(new Intent(JCActivity.this, SecurityLocalService.class));
                    EventBus.getDefault().post(new JunkScannerPingEvent());
                    EventBus.getDefault().post(new ProcessKillerPingEvent());
                }
                if (JCActivity.this.finishing) {
                    return;
                }
                EventBus.getDefault().post(new JunkScanStartEvent());
                // The process scan is only started when step one is not already marked done.
                if (!JCActivity.stepOneDone) {
                    EventBus.getDefault().post(new ProcessScanStartEvent());
                }
            }
        }).start();
        // Hard limit: after 15 seconds the scan is stopped and finished whatever the step flags
        // say. onDestroy removes this callback if the activity goes first.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new JunkScanStopEvent());
                JCActivity.this.notifyScanDone();
            }
        }, 15000L);
    }

    @Override
    public void finish() {
        // stopScanning runs after super.finish, so the polling thread exits and the scanners get
        // their stop events.
        super.finish();
        this.stopScanning();
    }

    /**
     * Scrolls to the first selected row and disables the list. It then collects the selected items
     * on the list's message queue, so this runs after the pending scroll.
     */
    protected void startClean() {
        this.scrollToFirstSelected();
        this.listView.setEnabled(false);
        this.listView.post(new Runnable() {
            ArrayList<String> mJunk = new ArrayList<String>();

            @Override
            public void run() {
                // Saved statically so that onCreate within five minutes can reuse this selection.
                JCActivity.selectedStates = JCActivity.this.adapter.selectedStates;
                AppUtils.setLastCleanTime(CleanApplication.app, System.currentTimeMillis());
                this.sendIntoBus();
            }

            // Posts a level 1 JunkCleanEvent for every selected child and records its path, then
            // opens the cleaning screen with all recorded paths.
            private void sendIntoBus() {
                for (int i = 0; i < JCActivity.this.junkGroups.size(); ++i) {
                    final JunkCategory level1Info = (JunkCategory) JCActivity.this.junkGroups.get(i);
                    for (int i1 = 0; i1 < level1Info.children.size(); ++i1) {
                        final BaseJunk childInfo = (BaseJunk) level1Info.children.get(i1);
                        JunkItem item = null;
                        if (childInfo != null) {
                            item = (JunkItem) childInfo.getData();
                        }
                        final Boolean selected = JCActivity.this.adapter.isSelected(item);
                        if (selected) {
                            final JunkCleanEvent c = new JunkCleanEvent();
                            c.setLevel(1);
                            c.setJunk(childInfo);
                            EventBus.getDefault().post(c);
                            if (item != null) {
                                this.mJunk.add(item.path);
                            }
                        }
                    }
                }
                this.startCleaning();
            }

            private void startCleaning() {
                JCActivity.this.startCleaningActivity(this.mJunk);
            }
        });
    }

    /**
     * Each child fades in and slides into place over 300 ms. With a delay of 0.2, each child
     * starts 0.2 × 300 = 60 ms after the one before it.
     */
    protected LayoutAnimationController createLayoutAnimation() {
        final AnimationSet set = new AnimationSet(true);
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(300L);
        set.addAnimation(animation);
        animation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 1.0f, 1, 0.0f);
        animation.setDuration(300L);
        set.addAnimation(animation);
        final LayoutAnimationController controller = new LayoutAnimationController(set, 0.2f);
        controller.setOrder(0);
        return controller;
    }

    /**
     * Passes the shown size and unit as one string, this class's simple name as origin, a copy of
     * the paths and the inner-button flag if set. The copy keeps the extra intact when mJunk is
     * cleared below. finish also stops scanning.
     */
    public void startCleaningActivity(final ArrayList<String> mJunk) {
        final Intent intent = new Intent(this, CleaningJunkActivity.class);
        intent.putExtra("size", this.sizeText.getText().toString() + this.unitText.getText().toString());
        intent.putExtra("from", JCActivity.class.getSimpleName());
        intent.putExtra("mJunk", new ArrayList<String>(mJunk));
        final boolean fromInnerButton = this.getIntent().getBooleanExtra("flag_from_inner_button", false);
        if (fromInnerButton) {
            intent.putExtra("flag_from_inner_button", true);
        }
        this.startActivity(intent);
        mJunk.clear();
        this.finish();
    }

    /**
     * Same as startCleaningActivity but opens the finish screen and adds the launch source as
     * fromTag.
     */
    public void startFinishActivity() {
        final Intent intent = new Intent(this, JCFinishActivity.class);
        intent.putExtra("size", this.sizeText.getText().toString() + this.unitText.getText().toString());
        intent.putExtra("from", JCActivity.class.getSimpleName());
        intent.putExtra("fromTag", this.fromSource);
        final boolean fromInnerButton = this.getIntent().getBooleanExtra("flag_from_inner_button", false);
        if (fromInnerButton) {
            intent.putExtra("flag_from_inner_button", true);
        }
        this.startActivity(intent);
        this.finish();
    }

    @Override
    public void onBackPressed() {
        // When launched from the toolbar, lock or desktop, back opens MainActivity with from
        // "onBack" instead of returning to the previous screen.
        if ("toolbar".equals(this.fromSource) || "lock".equals(this.fromSource) || "desktop".equals(this.fromSource)) {
            final Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(67108864);
            intent.putExtra("from", "onBack");
            this.startActivity(intent);
            this.finish();
        }
        else {
            super.onBackPressed();
            this.finish();
        }
    }

    @Override
    public void onClick(final View v) {
        // The clean button hides itself once cleaning starts. The back button uses the same
        // routing as onBackPressed but only calls finish in the other case.
        switch (v.getId()) {
            case R.id.junk_clean_button: {
                this.startClean();
                v.setVisibility(View.GONE);
                break;
            }
            case R.id.junk_toolbar_back: {
                if ("toolbar".equals(this.fromSource) || "lock".equals(this.fromSource) || "desktop".equals(this.fromSource)) {
                    final Intent intent = new Intent(this, MainActivity.class);
                    intent.addFlags(67108864);
                    intent.putExtra("from", "onBack");
                    this.startActivity(intent);
                    this.finish();
                }
                else {
                    this.finish();
                }
            }
        }
    }

    /**
     * The order matters here: the handler and categories must exist before initViews and scanning,
     * and EventBus is registered before any scan starts so ready and result events are not missed.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_junk_scan);
        this.rootView = (ViewGroup) this.findViewById(R.id.junk_root_layout);
        this.fromSource = this.getIntent().getStringExtra("from");
        this.app = (CleanApplication) this.getApplication();
        this.handler = new ScanHandler(this);
        this.initJunkGroups();
        this.cleanHelper = new AppProcessUtil(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A receiver for package removals is registered here and unregistered in onDestroy.
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        localIntentFilter.addDataScheme("package");
        this.finishReceiver = new PackageRemovedReceiver();
        this.registerReceiver(this.finishReceiver, localIntentFilter);
        if ("toolbar".equals(this.fromSource)) {
            AppUtils.putLong(this, "config", "notify_optimize_tip_time", System.currentTimeMillis());
        }
        this.initViews();
        // A clean less than 5 minutes ago (300000 ms) reuses the saved selection. If all five
        // entries were selected it goes straight to the finish screen. Otherwise it rescans with
        // those steps already marked done. For example, a clean 2 minutes ago with three entries
        // selected rescans with three step flags set.
        final long timeDiffer = System.currentTimeMillis() - AppUtils.getLastCleanTime(this);
        if (timeDiffer < 300000L) {
            if (JCActivity.selectedStates != null) {
                int cnt = 0;
                for (int i = 0; i < JCActivity.selectedStates.length; ++i) {
                    if (JCActivity.selectedStates[i]) {
                        ++cnt;
                    }
                }
                if (cnt == 5) {
                    this.startFinishActivity();
                    // startFinishActivity has already called finish, which sets finishing, so this
                    // activity's own subscriber ignores the event.
                    postFinishActivityEvent();
                    this.finish();
                }
                else {
                    this.startService(new Intent(this, SecurityLocalService.class));
                    this.startScan(JCActivity.selectedStates);
                }
            }
        }
        else {
            // A stale or missing last clean forgets the saved selection and runs a full scan with
            // all steps pending.
            JCActivity.selectedStates = null;
            this.startService(new Intent(this, SecurityLocalService.class));
            this.startScan(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending timeout and any queued messages, so the handler does not touch views
        // after destroy.
        this.handler.removeCallbacksAndMessages(null);
        this.unregisterReceiver(this.finishReceiver);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final JunkScannerReadyEvent event) {
        this.junkScannerReady = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        CleanApplication.postRefresh();
    }

    /**
     * Picks the largest binary unit whose threshold is reached and truncates by shifting. For
     * example 1,572,864 bytes (1.5 × 2^20) becomes 1572864 >> 20 = 1 with the MB resource. Below
     * 1024 the raw byte count is shown.
     */
    public void updateSizeText() {
        if (this.totalSize >= 1073741824L) {
            this.sizeText.setText(String.format(Locale.getDefault(), "%d", this.totalSize >> 30));
            this.unitText.setText(R.string.unit_gb);
        }
        else if (this.totalSize >= 1048576L) {
            this.sizeText.setText(String.format(Locale.getDefault(), "%d", this.totalSize >> 20));
            this.unitText.setText(R.string.unit_mb);
        }
        else if (this.totalSize >= 1024L) {
            this.sizeText.setText(String.format(Locale.getDefault(), "%d", this.totalSize >> 10));
            this.unitText.setText(R.string.unit_kb);
        }
        else {
            this.sizeText.setText(String.format(Locale.getDefault(), "%d", this.totalSize));
            this.unitText.setText(R.string.unit_b);
        }
    }

    public void refreshAdapter() {
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Shows and enables the clean button, leaves scanning mode and then rebuilds the first
     * category's children grouped by JunkItem type. Types 1 and 7 come first, then 41, then 0,
     * then all other types. HashMap key order decides the order between 1 and 7 and within the
     * last group.
     */
    void finishScan() {
        final View cleanButton = this.findViewById(R.id.junk_clean_button);
        cleanButton.post(new Runnable() {
            @Override
            public void run() {
                cleanButton.setVisibility(View.VISIBLE);
            }
        });
        cleanButton.setEnabled(true);
        try {
            EventBus.getDefault().post(new JunkResultShownEvent());
            this.listView.setBlockLayoutChildren(false);
            this.adapter.setScanning(false);
            this.adapter.notifyDataSetChanged();
            try {
                // Regroup the first category's children by junk type
                final Map<Integer, List<BaseJunk>> map = new HashMap<Integer, List<BaseJunk>>();
                // Every child of category 0 must carry a JunkItem; any cast failure lands in the
                // inner catch and leaves the category as it was at that point.
                if (this.junkGroups != null && this.junkGroups.get(0) != null) {
                    final List<BaseJunk> children = ((JunkCategory) this.junkGroups.get(0)).getChildren();
                    if (children != null) {
                        for (final BaseJunk junk : children) {
                            if (map.keySet().contains(((JunkItem) junk.getData()).type)) {
                                map.get(((JunkItem) junk.getData()).type).add(junk);
                            }
                            else {
                                map.put(((JunkItem) junk.getData()).type, new ArrayList<BaseJunk>() {
                                    private static final long serialVersionUID = 1L;

                                    {
                                        this.add(junk);
                                    }
                                });
                            }
                        }
                    }
                }
                // Both totals are read before clear() and written back after the children are
                // re-added, so the category keeps the sizes reached during the scan.
                final long checkedSize = (this.junkGroups != null) ? ((JunkCategory) this.junkGroups.get(0)).getCheckedSize() : 0L;
                final Long totalSize = (this.junkGroups != null) ? Long.valueOf(((JunkCategory) this.junkGroups.get(0)).getTotalSize()) : null;
                if (this.junkGroups != null) {
                    ((JunkCategory) this.junkGroups.get(0)).clear();
                }
                for (Integer junkType : map.keySet()) {
                    if (junkType == 1 || junkType == 7) {
                        ((JunkCategory) this.junkGroups.get(0)).getChildren().addAll(map.get(junkType));
                    }
                }
                for (Integer junkType : map.keySet()) {
                    if (junkType == 41) {
                        ((JunkCategory) this.junkGroups.get(0)).getChildren().addAll(map.get(junkType));
                    }
                }
                for (Integer junkType : map.keySet()) {
                    if (junkType == 0) {
                        ((JunkCategory) this.junkGroups.get(0)).getChildren().addAll(map.get(junkType));
                    }
                }
                for (Integer junkType : map.keySet()) {
                    if (junkType != 0 && junkType != 1 && junkType != 41 && junkType != 7) {
                        ((JunkCategory) this.junkGroups.get(0)).getChildren().addAll(map.get(junkType));
                    }
                }
                ((JunkStats) this.junkGroups.get(0).getData()).totalSize = totalSize;
                ((JunkStats) this.junkGroups.get(0).getData()).checkedSize = checkedSize;
                ((JunkCategory) this.junkGroups.get(0)).showChildren();
                ((JunkCategory) this.junkGroups.get(0)).checked = true;
            }
            catch (Exception localException1) {
                localException1.printStackTrace();
            }
            // A fresh result is stored with the current time and sets
            // DefaultWhitelist.resultsCached, which makes the AppScannedEvent handler ignore later
            // events. With skipCache the cache is cleared instead.
            if (!this.cacheHit) {
                if (this.skipCache) {
                    this.app.setItems(null);
                    this.app.setTimeStamp(0L);
                }
                else {
                    this.app.setItems(this.junkGroups);
                    this.app.setTimeStamp(System.currentTimeMillis());
                    DefaultWhitelist.resultsCached = true;
                }
            }
        }
        catch (Exception localException3) {
            localException3.printStackTrace();
        }
    }

    /**
     * Works out a flat list position by adding the child counts of the earlier categories to the
     * index of the first selected child. For example, three unselected children in category 0 and
     * a selected second child in category 1 give 3 + 1 = 4. Header rows are not counted. Nothing
     * happens if nothing is selected.
     */
    public void scrollToFirstSelected() {
        int scrollTarget = 0;
        for (int i = 0; i < this.junkGroups.size(); ++i) {
            final JunkCategory level1Info = (JunkCategory) this.junkGroups.get(i);
            for (int i2 = 0; i2 < level1Info.children.size(); ++i2) {
                final BaseJunk childInfo = (BaseJunk) level1Info.children.get(i2);
                JunkItem item = null;
                if (childInfo != null) {
                    item = (JunkItem) childInfo.getData();
                }
                final Boolean selected = this.adapter.isSelected(item);
                if (selected) {
                    scrollTarget += i2;
                    this.listView.setSelection(scrollTarget);
                    return;
                }
            }
            scrollTarget += level1Info.children.size();
        }
    }

    public void sendSizeMessage(final long size) {
        // Message 1 carries the size boxed as a Long in obj.
        final Message msg = Message.obtain(null, 1);
        msg.obj = size;
        this.handler.sendMessage(msg);
    }

    public void stopScanning() {
        // Setting finishing last still stops the polling loop, the AppScannedEvent handler and the
        // StartActivityEvent handler on their next check.
        EventBus.getDefault().post(new JunkScanStopEvent());
        EventBus.getDefault().post(new BoostFinishEvent());
        this.finishing = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ProcessKillerReadyEvent event) {
        this.processKillerReady = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ScanPathEvent event) {
        // Forwards the scanned path as message 5 unless canceled is set.
        if (!this.canceled) {
            final String path = event.getPath();
            final Message msg = Message.obtain(null, 5);
            msg.obj = path;
            this.handler.sendMessage(msg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final AppScannedEvent event) {
        // Ignored once finishing or once a result has been cached. The package name is sent as
        // message 5, the same as scanned paths. A JunkItem sized by the app's memory figure is
        // sent as message 7; the cast truncates the float to whole units.
        if (!this.finishing && !DefaultWhitelist.resultsCached) {
            final float size = event.getItem().getMemory();
            final String identifier = event.getItem().getPackageName();
            final String pkg = event.getItem().getPackageName();
            Message msg = Message.obtain(null, 5);
            msg.obj = pkg;
            this.handler.sendMessage(msg);
            final JunkItem item = new JunkItem(4, null, (long) size, identifier, 2, true, "", pkg, null, null);
            event.getItem().getAppName();
            msg = Message.obtain(null, 7);
            msg.obj = item;
            this.handler.sendMessage(msg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ProgressStartEvent event) {
        // Each step sets its own flag and calls notifyScanDone only if the other four are already
        // set, so whichever step arrives last ends the scan.
        switch (event.getStep()) {
            case 5: {
                final boolean done = JCActivity.stepTwoDone;
                JCActivity.stepFiveDone = true;
                if (done && JCActivity.stepThreeDone && JCActivity.stepOneDone && JCActivity.stepFourDone) {
                    this.notifyScanDone();
                    break;
                }
                break;
            }
            case 2: {
                final boolean done = JCActivity.stepFiveDone;
                JCActivity.stepTwoDone = true;
                if (JCActivity.stepOneDone && JCActivity.stepThreeDone && JCActivity.stepFourDone && done) {
                    this.notifyScanDone();
                    break;
                }
                break;
            }
            case 4: {
                JCActivity.stepFourDone = true;
                if (JCActivity.stepTwoDone && JCActivity.stepThreeDone && JCActivity.stepOneDone && JCActivity.stepFiveDone) {
                    this.notifyScanDone();
                    break;
                }
                break;
            }
            case 3: {
                JCActivity.stepThreeDone = true;
                if (JCActivity.stepTwoDone && JCActivity.stepOneDone && JCActivity.stepFourDone && JCActivity.stepFiveDone) {
                    this.notifyScanDone();
                    break;
                }
                break;
            }
            case 1: {
                // Non-empty clipboard text becomes a checked item whose size is its character
                // count; for example "hello world" gives 11.
                final String str = this.getClipboardText();
                if (!TextUtils.isEmpty(str)) {
                    final JunkItem item = new JunkItem(4, null, str.length(), null, 2, true, "", this.getString(R.string.clipboard_content), null, null);
                    item.checked = true;
                    final Message msg = Message.obtain(null, 7);
                    msg.obj = item;
                    this.handler.sendMessage(msg);
                }
                JCActivity.stepOneDone = true;
                if (JCActivity.stepTwoDone && JCActivity.stepThreeDone && JCActivity.stepFourDone && JCActivity.stepFiveDone) {
                    this.notifyScanDone();
                    break;
                }
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final JunkItemEvent event) {
        // Maps the junk's cjType to a handler message code; a type not listed here is sent with
        // code 0.
        if (!this.canceled) {
            int what = 0;
            switch (event.getJunk().cjType) {
                case 1: {
                    what = 3;
                    break;
                }
                case 2: {
                    what = 2;
                    final List<AppItem> apps = event.getJunk().subItems;
                    break;
                }
                case 3: {
                    what = 4;
                    break;
                }
                case 8: {
                    what = 12;
                    break;
                }
                case 5: {
                    // Type 5 junk is dropped when its path lies under the Android/data folder of a
                    // package already in the application cache.
                    if (event.getJunk().path != null && this.isInAndroidDataPath(event.getJunk().path)) {
                        return;
                    }
                    what = 8;
                    break;
                }
                case 10: {
                    what = 16;
                    break;
                }
            }
            final Message msg = Message.obtain(null, what);
            msg.obj = event.getJunk();
            this.handler.sendMessage(msg);
        }
    }

    /**
     * Uses the same scaling as updateSizeText but with literal unit strings. Without a thread mode
     * it runs on whichever thread posted the event.
     */
    @Subscribe
    public void onEventMainThread(final JunkSizeEvent event) {
        long size = event.size;
        String postfix = "B";
        if (size >= 1073741824L) {
            size >>= 30;
            postfix = "GB";
        }
        else if (size >= 1048576L) {
            size >>= 20;
            postfix = "MB";
        }
        else if (size >= 1024L) {
            size >>= 10;
            postfix = "KB";
        }
        this.sizeText.setText(String.format(Locale.getDefault(), "%d", size));
        this.unitText.setText(postfix);
    }

    @Subscribe
    public void onEventMainThread(final StartActivityEvent finishEvent) {
        // After stopScanning no new screen is opened from this activity.
        if (this.finishing) {
            return;
        }
        final Intent intent = new Intent(this, finishEvent.getActivityClass());
        intent.putExtra("size", this.sizeText.getText().toString() + this.unitText.getText().toString());
        intent.putExtra("from", JCActivity.class.getSimpleName());
        final boolean fromInnerButton = this.getIntent().getBooleanExtra("flag_from_inner_button", false);
        if (fromInnerButton) {
            intent.putExtra("flag_from_inner_button", true);
        }
        this.startActivity(intent);
        this.finish();
    }

    static {
        // The lists start empty. selectedStates starts as five false entries, so a first launch
        // within five minutes of a clean counts 0 and rescans with every step pending.
        JCActivity.pendingPaths = new ArrayList<String>();
        JCActivity.pendingNames = new ArrayList<String>();
        JCActivity.pendingIds = new ArrayList<String>();
        JCActivity.selectedStates = new boolean[] { false, false, false, false, false };
    }
}
