/*
 * Shows the running apps reported by scan events, lets the user choose which to boost, and hands
 * the choice on to a boost screen or a result screen. On each start a background thread pings a
 * local service until it reports ready, then asks for a scan. Scanned entries are merged by
 * package into allItems and copied into the visible items list in batches. A type 2 ScanDoneEvent
 * sorts the final list, may add a clipboard row and enables the boost button. items and allItems
 * are shared by the event handlers, the adapter and the resume-time pruning; a boost less than ten
 * minutes old skips the list entirely.
 */
package com.apps.boosts.cleans.boost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apps.boosts.cleans.boost.bean.ProcessItem;
import com.apps.boosts.cleans.boost.bean.ProcessKinds;
import com.apps.boosts.cleans.common.BaseActivity;
import com.apps.boosts.cleans.common.SecurityLocalService;
import com.apps.boosts.cleans.common.bean.AppItem;
import com.apps.boosts.cleans.common.event.AppAddedEvent;
import com.apps.boosts.cleans.common.event.AppCheckEvent;
import com.apps.boosts.cleans.common.event.AppScannedEvent;
import com.apps.boosts.cleans.common.event.BoostFinishEvent;
import com.apps.boosts.cleans.common.event.ItemsChangedEvent;
import com.apps.boosts.cleans.common.event.ScanDoneEvent;
import com.apps.boosts.cleans.common.util.AppProcessUtil;
import com.apps.boosts.cleans.common.util.AppLabelUtil;
import com.apps.boosts.cleans.common.util.AppSizeComparator;
import com.apps.boosts.cleans.common.util.AppUtils;
import com.apps.boosts.cleans.common.util.RateHelper;
import com.apps.boosts.cleans.common.util.SizeFormatter;
import com.apps.boosts.cleans.junk.model.ProcessKillerPingEvent;
import com.apps.boosts.cleans.junk.model.ProcessKillerReadyEvent;
import com.apps.boosts.cleans.junk.model.ProcessScanStartEvent;
import com.apps.boosts.cleans.main.CleanApplication;
import com.apps.boosts.cleans.main.MainActivity;
import com.apps.boosts.cleans.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PBActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = PBActivity.class.getSimpleName();
	private View spinnerView;
	private View collapseView;
	private ObjectAnimator rotateAnimator;
	/**
	 * Filled by collectVisibleItems with every checked non-clipboard row; an empty list sends the
	 * flow to showResult, which copies it into CleanApplication.lastBoostedItems.
	 */
	ArrayList<AppItem> boostedItems = new ArrayList<AppItem>();
	/**
	 * onActivityResult treats a result carrying this code as a finished boost and opens
	 * DefaultBoostAct.
	 */
	protected int requestCode = 21;
	private View boostButton;
	private TextView countText;
	private ListView listView;
	private PackageManager packageManager;
	private AppProcessUtil appFilter;
	private Drawable defaultIcon;
	private TextView hintView;
	/**
	 * The same list instance is handed to ProcessListAdapter, so it is only cleared and refilled
	 * in place, never replaced, or the adapter would show a stale list.
	 */
	private ArrayList<AppItem> items = null;
	/**
	 * Every scanned entry, one per package; items is rebuilt from it in batches and once more when
	 * the scan completes.
	 */
	private ArrayList<AppItem> allItems = null;
	private String fromSource;
	/**
	 * batchCount is compared with batchSize before it is incremented, so items is refreshed on the
	 * 8th, 15th, 22nd… new package.
	 */
	private int batchCount = 0, batchSize = 7;
	/**
	 * destroyed and processKillerReady end the ping loop in onStart; loadFinished lets the scan
	 * request be posted once; readyToShow keeps launchBoostResult idle until the scan has
	 * completed.
	 */
	private boolean destroyed = false, loadFinished = false,
			readyToShow = false, processKillerReady = false;
	private int totalMb = 0;
	private long totalSize = 0;
	private ProcessItem currentItem = null;
	private int lastEventType = 0;
	/**
	 * removeScannedItems prunes only while one of these is true, and onCreate sets both to false.
	 */
	private boolean pendingRemoval = false, hasPendingRemove = false;
	private View footerView = null;
	private int fromWarning;
	private ViewGroup rootLayout;
	private ProcessListAdapter adapter;
	private CleanApplication app = null;

	/** 从设备信息页面过来的标记，1表示从设备信息过来 */
	private int deviceInfoSource = 0;
	/**
	 * Read from the quick_battery_delay_boost extra; when true, the boost button does nothing and
	 * scheduleBoost runs by itself once the scan completes.
	 */
	private boolean quickBatteryDelay = false;

	/**
	 * Built while the activity object is constructed on the main thread, so hideRunnable runs
	 * there.
	 */
	private Handler handler = new Handler();
	protected ArrayList<String> boostedPackages = new ArrayList<String>();

	/**
	 * Posted after each new scanned package so the hint disappears and the header and count follow
	 * the scan as it runs.
	 */
	private Runnable hideRunnable = new Runnable() {

		@Override
		public final void run() {
			hintView.setVisibility(View.GONE);

			updateTotals();
			updateCountText();

		}

	};

	/**
	 * 从扫描结果中移除已不再运行的条目
	 */
	private synchronized void removeScannedItems() {
		if (items != null) {
			if (pendingRemoval || hasPendingRemove) {
				Iterator<AppItem> iterator = items.iterator();
				while (iterator.hasNext()) {
					AppItem proInfo = iterator.next();

					// A row is dropped only when neither a process nor a service for its package
					// is running; each drop posts ItemsChangedEvent type 0 with the label.
					// Iterator.remove keeps the loop valid while removing.
					if (!appFilter.isProcessRunning(proInfo.packageName)
							&& !appFilter.isServiceRunning(proInfo.packageName)) {
						EventBus.getDefault().post(
								new ItemsChangedEvent(proInfo
										.getLabel(), 0));
						iterator.remove();
						adapter.notifyDataSetChanged();
						try {
							if (getIntent().hasExtra("fromRestartServiceNotify")) {
								hasPendingRemove = false;
							}
						} catch (Exception e) {
						}
					}
				}
				pendingRemoval = false;
			}
		}
	}

	private void updateCountText() {
		if (items != null) {
			countText.setText(String.format(Locale.getDefault(), "%d",
					items.size()));
		}
	}

	/**
	 * 合并同一包名的条目，已合并时返回true。
	 */
	private boolean mergeDuplicate(AppItem newItem) {
		// Linear search by package name; on a match the sizes are added and the text rebuilt, and
		// the caller then skips adding newItem.
		for (AppItem item : allItems) {
			if (item.packageName.equals(newItem.packageName)) {
				item.setSize(item.getSize() + newItem.getSize());
				float size = (float) item.getSize();
				// Sizes above 1.0485E06 are shown in MB, others in KB, rounded to two decimals.
				// Example: 3,145,728 gives 3.0MB and 524,288 gives 512.0KB. The cut-off sits just
				// below 1,048,576, so 1,048,550 already shows as 1.0MB.
				if (size > 1.0485E06) {
					String sizeText = (float) ((float) Math.round(size / 1.048576E06 / 0.01)
							* 0.01) + "MB";
					item.setSizeText(sizeText);
				} else {
					String sizeText = (float) ((float) Math.round(size / 1024.0 / 0.01)
							* 0.01) + "KB";
					item.setSizeText(sizeText);
				}
				return true;
			}
		}
		return false;
	}

	@Override
    public void onClick(View view) {
        int viewId = view.getId();
        // For the toolbar, lock and desktop entry points, MainActivity is brought to the front
        // with CLEAR_TOP before this screen finishes; every other source simply returns.
        if(viewId==R.id.return_back){

            if (!"toolbar".equals(fromSource) && !"lock".equals(fromSource) && !"desktop".equals(fromSource)) {
                onReturn(view);
            } else {
                Intent intent = new Intent(PBActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "onBack");
                startActivity(intent);
                onReturn(view);
            }


        }else if(viewId==R.id.btn_boost){
            // Hiding the button after the first press stops a second boost from being launched.
            startQuickBoost();
            view.setVisibility(View.GONE);
        }
    }

	@SuppressLint("NewApi")
	private String getClipboardText() {
		// Returns an empty string when there is no clip, it is not plain text, or any step throws.
		// The trim means a clipboard holding only whitespace adds no clipboard row.
		String clipboard = "";
		try {
			ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			if (clipboardManager != null
					&& clipboardManager.hasPrimaryClip()) {
				ClipData clip = clipboardManager.getPrimaryClip();

				String text = null;
				if (clip.getDescription().hasMimeType(
						ClipDescription.MIMETYPE_TEXT_PLAIN)) {
					if (clip.getItemCount() > 0) {
						text = clip.getItemAt(0).coerceToText(this)
								.toString();
					}
				}
				if (text != null) {
					clipboard = text;
				}
			}
		} catch (Exception e) {

		}
		return clipboard.trim();
	}

	/**
	 * 底部按钮：显示加速后的结果。
	 */
	private void launchBoostResult() {

		// Stays false until a type 2 ScanDoneEvent, so presses made during the scan are ignored.
		if (readyToShow == false) {
			return;
		}

		scrollToFirstChecked();

		// Posted to the list so that the work runs after the selection set by scrollToFirstChecked
		// has been applied.
		Runnable run = new Runnable() {

			@Override
			public void run() {
				listView.setEnabled(false);
				collectVisibleItems();
			}

			/**
			 * 拿出所有被勾选的App，同时收集可见的条目视图。
			 */
			void collectVisibleItems() {
				int min = listView.getFirstVisiblePosition();
				int max = listView.getLastVisiblePosition();
				ArrayList<View> list = new ArrayList<View>();

				for (int k = 0; k < items.size(); k++) {
					if (items.get(k).checked == true) {
						// A checked clipboard row empties the clipboard instead of being boosted,
						// and it is kept out of boostedItems.
						if (items.get(k).isClipboard == true) {
							// Clipboard
							clearClipboard();
						} else {

							AppItem itemTmp = items.get(k);
							boostedItems.add(itemTmp);
							// Each boosted package is announced with ItemsChangedEvent type 2.
							EventBus.getDefault().post(new ItemsChangedEvent(
									itemTmp.packageName, 2));

							// Only packages that have a non-empty label and are not protected go
							// into boostedPackages.
							if (TextUtils.isEmpty(AppUtils.getAppLabel(getApplicationContext(),
									itemTmp.packageName)) == false) {

								if (!AppUtils.isProtected(itemTmp.packageName)) {
									boostedPackages.add(itemTmp.packageName);
									Log.e(TAG, "pkg:" + itemTmp.packageName);
								}

							}

							if (min <= k && k <= max) {
								View view = adapter.getItemView(k);
								if (list.contains(view) == false) {
									list.add(view);
								}
							}
						}
					}
				}

				// After 200 ms, any chosen app leads to DefaultBoostAct with the size text of
				// totalSize. The boost time is stored first, which makes onCreate skip the list
				// for ten minutes. When only the clipboard row was checked, boostedItems is empty
				// and showResult runs instead.
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						if (boostedItems.size() > 0) {

							Intent boostIntent = new Intent(PBActivity.this,
									DefaultBoostAct.class);
							boostIntent.putExtra("size",
									SizeFormatter.toBoostSize(totalSize));
							if (getIntent().getBooleanExtra(
									"flag_from_inner_button", false)) {
								boostIntent
										.putExtra("flag_from_inner_button", true);
							}

							AppUtils.setLastBoostTime(
									getApplicationContext(),
									System.currentTimeMillis());

							startActivity(boostIntent);

							finish();

						} else {
							showResult();
						}
					}
				}, 200);
			}
		};

		listView.post(run);

	}

	public void startQuickBoost() {
		// In quick mode scheduleBoost starts the boost, so a button press is ignored.
		if (quickBatteryDelay == false) {
			launchBoostResult();
		}
	}

	public void scrollToFirstChecked() {
		for (int k = 0; k < items.size(); k++) {
			if (items.get(k).checked && !items.get(k).isClipboard) {
				listView.setSelection(k);
				break;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Opens DefaultBoostAct with the same extras as a normal boost, then closes this screen.
		if (requestCode == this.requestCode) {

			Intent boostIntent = new Intent(PBActivity.this,
					DefaultBoostAct.class);
			boostIntent.putExtra("size", SizeFormatter.toBoostSize(totalSize));
			if (getIntent().getBooleanExtra("flag_from_inner_button", false)) {
				boostIntent.putExtra("flag_from_inner_button", true);
			}

			startActivity(boostIntent);

			finish();
		}

	}

	@Override
	public void onBackPressed() {
		// Uses the same entry-point check as the back view. onReturn posts BoostFinishEvent,
		// unregisters and finishes in both branches.
		if ("toolbar".equals(fromSource) || "lock".equals(fromSource) || "desktop".equals(fromSource)) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("from", "onBack");
			startActivity(intent);
			onReturn(null);
			finish();

		} else {
			super.onBackPressed();
			onReturn(null);
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pbactivity);

		rootLayout = (ViewGroup) findViewById(R.id.rootlayout);

		// fromSource decides where back navigation leads and is forwarded to the result screen as
		// fromTag.
		fromSource = getIntent().getStringExtra("from");
		EventBus.getDefault().register(this);
		app = (CleanApplication) getApplication();

		deviceInfoSource = getIntent().getIntExtra("fromDeviceInfo", 0);
		fromWarning = getIntent().getIntExtra("fromWarning", 0);

		items = new ArrayList<AppItem>();
		allItems = new ArrayList<AppItem>();

		if (getIntent() != null) {
			quickBatteryDelay = getIntent().getBooleanExtra(
					"quick_battery_delay_boost", false);

		}

		pendingRemoval = false;
		hasPendingRemove = false;

		RelativeLayout footerLayout = (RelativeLayout) findViewById(R.id.return_back);
		footerLayout.setOnClickListener(this);

		// 设置ListView的Footer
		LayoutInflater inflaterFooter = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// The footer stays invisible until the scan completes, when it is shown.
		footerView = inflaterFooter
				.inflate(R.layout.activity_pbfinish, null);

		// 设置隐藏，以遍Listview合理呈现布局
		footerView.setVisibility(View.INVISIBLE);

		boostButton = findViewById(R.id.btn_boost);
		// Not clickable until a type 2 ScanDoneEvent; the spinner's end listener also enables it.
		boostButton.setClickable(false);
		boostButton.setOnClickListener(this);
		appFilter = new AppProcessUtil(this);
		defaultIcon = getResources().getDrawable(R.drawable.apk_default_icon);

		hintView = (TextView) findViewById(R.id.aTextView);
		collapseView = findViewById(R.id.return_header);

		// updateHeaderText reads collapseView, so this call must come after collapseView is found;
		// with the list still empty the header shows zero.
		updateTotals();
		View headerView = LayoutInflater.from(PBActivity.this).inflate(
				R.layout.activity_expbieadpter, null);

		countText = (TextView) headerView.findViewById(R.id.process_count);
		listView = (ListView) findViewById(R.id.boostlist);
		// The adapter receives the items reference itself, which is why items is only changed in
		// place.
		adapter = new ProcessListAdapter(this, this, items);

		listView.addHeaderView(headerView);
		listView.addFooterView(footerView);

		listView.setAdapter(adapter);

		int widthPixels = getResources().getDisplayMetrics().widthPixels;

		packageManager = getPackageManager();

		// Opening from the toolbar stores the current time under notify_boost_tip_time in the
		// config store.
		if ("toolbar".equals(fromSource)) {
			AppUtils.putLong(this, "config",
					"notify_boost_tip_time", System.currentTimeMillis());
		}

		spinnerView = findViewById(R.id.inc_progress);
		// Shrinks the header from 230 to 130 dp over 500 ms; the spinner's end listener starts it.
		final ValueAnimator va = ValueAnimator.ofFloat(230, 130);
		va.setDuration(500);
		va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float height = (Float) animation.getAnimatedValue();
				ViewGroup.LayoutParams params = collapseView.getLayoutParams();
				params.height = AppLabelUtil.dpToPx(PBActivity.this, (int) height);
				collapseView.setLayoutParams(params);
			}
		});

		// The spinner makes one turn in 2 s; when it ends the header collapses, the spinner hides
		// and the boost button is enabled.
		rotateAnimator = ObjectAnimator.ofFloat(spinnerView, "rotation", 0, 359);
		rotateAnimator.setDuration(2000);
		rotateAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				va.start();
				spinnerView.setVisibility(View.INVISIBLE);
				boostButton.setEnabled(true);
			}

		});
		rotateAnimator.start();

		final long lastTime = AppUtils.getLastBoostTime(this);
		// A boost less than 600,000 ms (ten minutes) ago goes straight to DefaultBoostAct. The
		// size is random: nextInt(10000) * 1024, so from 0 to 10,238,976 bytes.
		if ((System.currentTimeMillis() - lastTime) < (10 * 60 * 1000)) {
			Intent boostIntent = new Intent(PBActivity.this,
					DefaultBoostAct.class);
			boostIntent.putExtra("size", SizeFormatter.toBoostSize(new Random().nextInt(10000) * 1024));
			if (getIntent().getBooleanExtra("flag_from_inner_button", false)) {
				boostIntent.putExtra("flag_from_inner_button", true);
			}

			startActivity(boostIntent);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Setting destroyed stops the ping thread. Unregistering is guarded because onReturn may
		// already have done it.
		destroyed = true;
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		super.onDestroy();
		if (items != null) {
			items.clear();
		}
		if (allItems != null) {
			allItems.clear();
		}
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEventAsync(ProcessKillerReadyEvent event) {
		// Runs on a bus background thread; the flag ends the ping loop started in onStart.
		processKillerReady = true;
	}

	// 把新加入的App显示出来
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(AppAddedEvent event) {
		// Added as a checked app entry labelled with the package name.
		String packageName = event.getPackageName();
		// 初始化一个条目
		AppItem proItem = new AppItem();
		// The row uses the package name as its label and starts checked. It is added to items
		// only, not allItems, so the next batch copy or scan completion removes it.
		proItem.packageName = packageName;
		proItem.label = packageName;
		proItem.checked = true;

		int type = ProcessKinds.KIND_SINGLE;
		items.add(proItem);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the running-process snapshot and prunes rows whose apps stopped. Any exception
		// is only printed.
		try {
			PackageManager pm = getPackageManager();
			ActivityInfo activityInfo = pm.getActivityInfo(
					getComponentName(), 0);
			String title = activityInfo.loadLabel(pm).toString();
			String name = getResources().getString(R.string.app_name);
			if ("".equals(title) || name.equals(title)) {
				CleanApplication.updateRunningProcesses();
				removeScannedItems();
			}

			CleanApplication.updateRunningProcesses();
			removeScannedItems();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onReturn(View view) {
		// Posts BoostFinishEvent, unregisters from the bus and finishes, whichever
		// deviceInfoSource is.
		EventBus.getDefault().post(new BoostFinishEvent());
		if (EventBus.getDefault().isRegistered(this))
			EventBus.getDefault()
					.unregister(this);
		if (deviceInfoSource == 1) {
			finish();
		} else {
			finish();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Resetting both flags makes every start ping again, and registration is restored if
		// onReturn removed it.
		destroyed = false;
		processKillerReady = false;

		if (!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);

		// Every 200 ms starts SecurityLocalService and posts ProcessKillerPingEvent until a
		// ProcessKillerReadyEvent arrives or the activity is destroyed, then posts
		// ProcessScanStartEvent once unless loading already finished.
		new Thread(new Runnable() {

			@Override
			public final void run() {

				while (processKillerReady == false && destroyed == false) {
					SystemClock.sleep(200);
					startService(new Intent(PBActivity.this,
							SecurityLocalService.class));
					EventBus.getDefault().post(new ProcessKillerPingEvent());
				}

				// Setting loadFinished here means a later onStart never requests a second scan; a
				// type 2 ScanDoneEvent sets it too.
				if (loadFinished == false && destroyed == false) {
					loadFinished = true;
					EventBus.getDefault().post(new ProcessScanStartEvent());
				}
			}
		}).start();

	}

	/** 加速完成后跳转到结果页面 */
	public void showResult() {
		// Reuses the shared static list so lastBoostedItems holds only this boost's entries.
		if (CleanApplication.lastBoostedItems == null) {
			CleanApplication.lastBoostedItems = new ArrayList<AppItem>();
		} else {
			CleanApplication.lastBoostedItems.clear();
		}

		CleanApplication.lastBoostedItems.addAll(boostedItems);

		CleanApplication.processCache.refresh();
		Configuration config = getResources().getConfiguration();
		Locale locale = config.locale;

		// 印尼语不累计评分次数
		if (RateHelper.shouldShowRate(this) && !locale.getLanguage().equals("in")) {
			// Counts one more rate prompt, but only while RateHelper allows prompting.
			int times = RateHelper.getRateCount(this);
			times += 1;
			RateHelper.setRateCount(this, times);
		}

		// 标记加速后保存加速时间
		SharedPreferences.Editor notify = app.getPrefs().edit();
		// Stores the boost time under last_time_mem_boost and increments show_dialog_number by
		// one, starting from 0.
		notify.putLong("last_time_mem_boost", System.currentTimeMillis());
		notify.apply();

		SharedPreferences preferences = app.getPrefs();
		int showdialognumber = preferences.getInt("show_dialog_number", 0);
		preferences.edit().putInt("show_dialog_number", showdialognumber + 1)
				.apply();

		// result_mode 1 and the byte total go to PBFinishActivity along with the entry-point
		// extras, so it can show the result and route back.
		Intent finishIntent = new Intent(this, PBFinishActivity.class);
		finishIntent.putExtra("result_mode", 1);
		finishIntent.putExtra("boostResult", totalSize);
		finishIntent.putExtra("fromDeviceInfo", deviceInfoSource);
		finishIntent.putExtra("fromWarning", fromWarning);
		finishIntent.putExtra("size", SizeFormatter.toBoostSize(totalSize));
		finishIntent.putExtra("quick_battery_delay_boost", quickBatteryDelay);
		finishIntent.putExtra("from", PBActivity.class.getSimpleName());
		finishIntent.putExtra("fromTag", fromSource);

		if (getIntent().getBooleanExtra("flag_from_inner_button", false)) {
			finishIntent.putExtra("flag_from_inner_button", true);
		}
		finishIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// After starting the result screen, the boosted list is posted as ItemsChangedEvent type 1
		// and this screen finishes.
		startActivity(finishIntent);

		// 通知已加速的条目
		EventBus.getDefault().post(new ItemsChangedEvent(boostedItems,
				1));
		finish();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	// 清空剪贴板
	@SuppressLint("NewApi")
	public boolean clearClipboard() {
		try {
			// Replaces the primary clip with empty plain text; any exception, including a missing
			// manager, returns false.
			ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText("", "");
			clipboardManager.setPrimaryClip(clip);

			return true;
		} catch (Exception e) {
			return false;
		}
	}

	protected void updateHeaderText(int total) {
		TextView textView = (TextView) collapseView
				.findViewById(R.id.textviewdatacount);
		// Levels 2 and 3 from SizeFormatter.getSizeLevel have their own strings; every other level
		// uses str_box_details.
		switch (SizeFormatter.getSizeLevel(total)) {
		case 2:
			textView.setText(R.string.str_aspeed);
			break;
		case 3:
			textView.setText(R.string.str_boost_3GMS);
			break;
		default:
			textView.setText(R.string.str_box_details);
			break;
		}
		TextView sizeView = (TextView) collapseView
				.findViewById(R.id.textviewdatasize);
		sizeView.setText(SizeFormatter.formatSize(total));
	}

	/**
	 * 动画延迟加速
	 */
	public void scheduleBoost() {

		// Waits 500 ms and then runs the same path as a button press.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				launchBoostResult();

			}
		}, 500);

	}

	public Drawable getAppIcon(final String packageName) {
		// Falls back to defaultIcon for an empty name, a package that cannot be loaded, or an
		// OutOfMemoryError.
		if (TextUtils.isEmpty(packageName)) {
			return defaultIcon;
		}
		Drawable icon = null;
		try {
			icon = packageManager.getApplicationIcon(packageName);
		} catch (Exception e) {
			// Don't care...
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}

		return icon == null ? defaultIcon : icon;
	}

	public void sortItemsByChecked() {
		// Stable partition: checked rows come first, then unchecked, each keeping its earlier
		// order. Example: [A checked, B, C checked] becomes [A, C, B].
		ArrayList<AppItem> temp = new ArrayList<AppItem>();
		for (AppItem entry : items) {
			if (entry.checked) {
				temp.add(entry);
			}
		}
		for (AppItem entry : items) {
			if (entry.checked == false) {
				temp.add(entry);
			}
		}
		items.clear();
		items.addAll(temp);
		adapter.notifyDataSetChanged();
	}

	public void updateTotals() {

		// 更新总数
		long total = 0;
		totalMb = 0;
		totalSize = 0;

		// Only checked rows count, so unchecked and ignored apps leave the header total unchanged.
		for (AppItem item : items) {
			if (item.checked) {
				total += item.getSize();
			}
		}
		totalSize = total;

		// The long sum goes through Math.round(float) and comes out as an int, which
		// updateHeaderText accepts.
		totalMb = Math.round(total);

		updateHeaderText(totalMb);
	}

	/** Called by the adapter after a row is checked or unchecked: the header total follows. */
	public void onSelectionChanged() {
		updateTotals();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(AppCheckEvent e) {

		// Only type 0 events act; the first row with the package is checked and the list is
		// redrawn.
		if (e.type == 0) {
			String packageName = e.getPackageName();
			for (AppItem item : items) {
				if (item.packageName.equals(packageName)) {
					item.checked = true;
					break;
				}
			}

			adapter.notifyDataSetChanged();
		}

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(AppScannedEvent e) {

		ProcessItem newItem = e.getItem();
		// currentItem records the latest scanned entry, even when it is null.
		currentItem = newItem;

		if (newItem == null) {
			return;
		}

		AppItem tmpItem = new AppItem();
		// Ignored apps start unchecked and gray; all others start checked and white.
		if (newItem.isIgnored()) {
			// This is an ignored one
			tmpItem.checked = false;
			tmpItem
					.setColor(getResources().getColor(R.color.gray));
		} else {
			// This a checked one
			tmpItem.checked = true;
			tmpItem.setColor(getResources().getColor(R.color.white));
		}

		if (newItem.isWhitelisted()) {
			int type = ProcessKinds.KIND_BATCH;
		} else {
			int type = ProcessKinds.KIND_SINGLE;
		}

		tmpItem.appName = newItem.getAppName();
		tmpItem.packageName = newItem.getPackageName();
		// CPU is rounded to two decimals, and the memory text uses the same MB/KB rule as
		// mergeDuplicate.
		tmpItem
				.setCpu((float) (Math.round(newItem.getCpu() / 0.01) * 0.01));
		tmpItem.setSize(newItem.getMemory());

		float size = (float) newItem.getMemory();
		if (size > 1.0485E06) {
			String sizeText = (float) ((float) Math.round(size / 1.048576E06 / 0.01)
					* 0.01) + "MB";
			tmpItem.setSizeText(sizeText);
		} else {
			String sizeText = (float) ((float) Math.round(size / 1024.0 / 0.01)
					* 0.01) + "KB";
			tmpItem.setSizeText(sizeText);
		}
		tmpItem.pid = newItem.getPid();

		// A merged package neither counts toward the batch nor refreshes the header.
		if (mergeDuplicate(tmpItem) == false) {
			allItems.add(tmpItem);

			// allItems already holds the new entry, so the copy includes it. Example: the 8th
			// package finds batchCount at 7, resets it and copies all 8.
			if (batchCount == batchSize) {
				batchCount = 0;

				// Show results in a batch style.
				items.clear();

				items.addAll(allItems);
				adapter.notifyDataSetChanged();

			}
			// hideRunnable runs after every new package, even when items was not refreshed, so the
			// totals follow items, which can lag allItems.
			batchCount++;
			// 用于实时显示更新
			handler.post(hideRunnable);
		}

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ScanDoneEvent e) {
		// Type 1 empties the list; type 2 builds the final list.
		boostButton.setVisibility(View.VISIBLE);
		lastEventType = e.getType();
		if (lastEventType == 1) {
			items.clear();
			adapter.notifyDataSetChanged();
		}
		if (lastEventType == 2) {

			// The final list is all scanned entries sorted by AppSizeComparator and then
			// partitioned so checked rows come first.
			items.clear();
			items.addAll(allItems);

			// Sort items according to their total sizes.
			Collections.sort(items, new AppSizeComparator());
			sortItemsByChecked();

			loadFinished = true;
			readyToShow = true;

			updateTotals();
			updateCountText();

			rotateAnimator.addListener(new AnimatorListenerAdapter() {

				@Override
				public void onAnimationRepeat(Animator animation) {
					spinnerView.startAnimation(AnimationUtils.loadAnimation(PBActivity.this,
                            R.anim.abc_fade_out));
					spinnerView.post(new Runnable() {

						@Override
						public void run() {
							spinnerView.setVisibility(View.GONE);
						}
					});
				}
			});

			// The boost can be started from this point on.
			boostButton.setClickable(true);

			// The clipboard row goes to index 0, after sorting, so it always shows first and
			// starts checked.
			String clipboard = getClipboardText();
			if (TextUtils.isEmpty(clipboard) == false) {
				AppItem proItem = new AppItem();
				proItem.isClipboard = true;
				proItem.label = clipboard;
				proItem.checked = true;

				int type = ProcessKinds.KIND_SINGLE;

				proItem.setColor(getResources().getColor(R.color.white));
				// Its size is the character count. The totals were computed before it was added,
				// so it is counted only at the next updateTotals.
				proItem.setSize(clipboard.length());
				items.add(0, proItem);
			}

			// footer增加，以遍ListView布局合理呈现
			footerView.setVisibility(View.VISIBLE);
			// The redraw makes the visible footer and the clipboard row appear together.
			adapter.notifyDataSetChanged();

			// 快速加速
			if (quickBatteryDelay) {

				// Quick mode starts the boost 500 ms after the list is complete, without a press.
				scheduleBoost();

			}

		}
	}
}
