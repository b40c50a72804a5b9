/*
 * Finds junk on the external storage volumes and in installed packages' data, and reports it as
 * JunkItemEvent, ScanPathEvent and ProgressStartEvent posts. The constructor snapshots the rule
 * maps and the package list. startScan then launches the threads: ApkCacheTask ends with step 5,
 * MainScanTask with step 4, ResidualScanTask with step 3 and CustomScanTask with step 2. Every
 * finding goes through an add helper, which builds a JunkItem and hands it to postJunkItem. The
 * threads share fields without locks: both the step-4 and step-3 passes assign and fill
 * residualFiles, and the volatile stopped flag is what every loop polls and what cancelScan writes
 * from outside.
 */
package com.apps.boosts.cleans.junk.scan;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.apps.boosts.cleans.R;
import com.apps.boosts.cleans.common.bean.AppItem;
import com.apps.boosts.cleans.common.event.JunkItemEvent;
import com.apps.boosts.cleans.common.event.ProgressStartEvent;
import com.apps.boosts.cleans.common.event.ScanDoneEvent;
import com.apps.boosts.cleans.common.event.ScanFinishedEvent;
import com.apps.boosts.cleans.common.event.ScanPathEvent;
import com.apps.boosts.cleans.common.util.AppLabelUtil;
import com.apps.boosts.cleans.common.util.AppProcessUtil;
import com.apps.boosts.cleans.common.util.AppSizeComparator;
import com.apps.boosts.cleans.common.util.CacheItem;
import com.apps.boosts.cleans.common.util.CleanerLists;
import com.apps.boosts.cleans.common.util.DB_PW_Assistant;
import com.apps.boosts.cleans.common.util.PackageNameMatcher;
import com.apps.boosts.cleans.common.util.ResidualRule;
import com.apps.boosts.cleans.common.util.ScanConfig;
import com.apps.boosts.cleans.junk.JCActivity;
import com.apps.boosts.cleans.junk.bean.ApkScanRule;
import com.apps.boosts.cleans.junk.bean.CustomFolderRule;
import com.apps.boosts.cleans.junk.model.JunkItem;
import com.apps.boosts.cleans.main.CleanApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects junk candidates on four worker threads and reports each find as an EventBus event. A
 * result is posted only while this is the newest instance and the scan has not been stopped, so a
 * superseded or cancelled scanner may keep walking but stays silent.
 */
final class JunkScanCore {
	/**
	 * Used for resources, labels and the package manager. scanApkFiles casts its application
	 * context to CleanApplication, while scanResidualFiles reaches the application through
	 * CleanApplication.getInstance instead.
	 */
	Context context;

	/**
	 * Keys are paths that scanCustomFolders appends straight to each volume path. Each value
	 * supplies that folder's label and dbOnly flag.
	 */
	private Map<String, CustomFolderRule> customFolders;
	/**
	 * Holds absolute paths. The plain isIgnored test asks only for an exact entry, while the
	 * pattern form of isIgnored runs an expression over every entry.
	 */
	private Set<String> ignorePaths;
	/**
	 * Maps a package name to its cache rules. Each CacheItem path is volume-relative: pathType 0
	 * marks a fixed path, and any other value a template carrying a "<<<" segment. A non-empty map
	 * also switches on the checks in isCacheNotLarge.
	 */
	private Map<String, List<CacheItem>> cacheRules;
	/**
	 * Raw map from a volume-relative folder key, which may carry "<<<" or ">>>" markers, to a List
	 * of ResidualRule; only scanResidualFiles reads it.
	 */
	private Map residualRules;
	/**
	 * Raw map keyed by package name. Most passes test only its keys, either exactly or through
	 * PackageNameMatcher. scanResidualFiles also compares its values with lower-cased app names,
	 * and its size sets how many size results ApkCacheTask waits for.
	 */
	private Map installedApps;
	/**
	 * Supplies the fallback package labels in the constructor. It also supplies removePrefixes,
	 * which the template and ignore checks apply to absolute paths before matching.
	 */
	private AppProcessUtil pathMatcher;
	long packageCacheSize;
	/**
	 * Entries are used as APK file paths: scanApkFiles reports one only when it exists and ends in
	 * ".apk", and each entry is read once per scan.
	 */
	private Set observedApkDirs;
	/**
	 * The resource label for thumbnails, used as the name of the thumbnail item; addPackageItem
	 * has a local of the same name that hides it.
	 */
	private String appName;
	/**
	 * Kept by reference and prefixed to every relative path. Most passes loop over all volumes, so
	 * a folder present on two volumes yields two items, and an empty list makes those passes do
	 * nothing.
	 */
	private List<String> volumePaths;
	/**
	 * Filled in scanApkFiles from CleanApplication.getHiddenItems. Each entry is listed one level
	 * deep as an absolute path, without a volume prefix.
	 */
	private Set appDirs;
	private PackageManager packageManager;
	/**
	 * Null until ApkCacheTask replaces it with a synchronized list, which happens before any
	 * PackageSizeObserver is built with it. postApkCacheResult later sorts this list and attaches
	 * it to the combined item.
	 */
	private List<AppItem> apkCacheData;
	private boolean apkCacheDone = false;
	/**
	 * Starts true. queryAllPackages clears it, and it turns true again in any of these cases:
	 * above API level 22, on a reflection failure, when the wait in ApkCacheTask first ends, or in
	 * cancelScan. The wait loop treats true as finished.
	 */
	boolean scanFinished = true;
	/**
	 * Start of the 30000 ms budget for the wait in ApkCacheTask. Only queryAllPackages sets it, so
	 * until then it is 0.
	 */
	private long scanBeginMillis = 0L;

	/**
	 * Collector filled by the recursive helpers and handed to addCacheItem or to the scanApkCache
	 * item. The step-4 thread assigns and fills it through scanCustomFolders and scanApkCache, and
	 * the step-3 thread does the same through scanAndroidDataCaches.
	 */
	private Set residualFiles;
	/**
	 * residualPaths, logPaths and tempPaths stay null until ResidualScanTask creates them.
	 * scanDirRecursive fills them, and the grouped items posted by scanSdCard hold these same
	 * sets, not copies.
	 */
	private Set residualPaths;
	private Set logPaths;
	private Set tempPaths;
	/**
	 * Set by scanSdCard and read by every scanDirRecursive call, so all roots together share one
	 * 30000 ms budget rather than one budget each.
	 */
	private long scanStartTime;

	long unusedSize = 0L;
	/**
	 * packageCacheSizePlus and finishedQueryCount are only ever reset to zero in this class. They
	 * are package-private, and every size request hands this instance to a PackageSizeObserver.
	 * ApkCacheTask reads both once its wait ends.
	 */
	long packageCacheSizePlus = 0L;
	int finishedQueryCount = 0;

	/**
	 * Read by all four worker threads and written by startScan and cancelScan, which may run on
	 * another thread. Because the field is volatile, the loops see a cancel without any locking.
	 */
	private volatile boolean stopped = false;

	/**
	 * Static, so it counts constructions across every JunkScanCore in the process. Each new
	 * instance raises it, which makes every older instance's instanceId stale at once.
	 */
	private static long instanceCounter = 0L;

	// only the most recently created scanner posts its results
	private long instanceId = ++instanceCounter;

	/**
	 * Running total for scanApkCache only. It is reset at the start of each call and becomes the
	 * size of the combined APK-rule item.
	 */
	private long apkTotalSize = 0L;

	private static final String TAG = "GCCore";

	/**
	 * Each task thread is built once with the instance. A Java thread can be started only once, so
	 * each thread runs at most once per scanner.
	 */
	private Thread mainScanThread = new Thread(new MainScanTask());

	private final class MainScanTask implements Runnable {

		@Override
		public final void run() {
			// Order within this thread: APK files, custom and owner-less folders, known folders,
			// thumbnails, and only then the step-4 event. That event therefore means all four
			// passes have returned.
			scanApkFiles(JunkScanCore.this);
			// Each later pass still runs after a stop and returns at its own stopped checks.
			// scanKnownFolders has no such check, so it walks all its folders, though every post
			// it makes is dropped.
			JunkScanCore.this.scanCustomFolders();
			scanKnownFolders(JunkScanCore.this);
			scanThumbnails(JunkScanCore.this);
			postScanFolderDone(JunkScanCore.this);
		}
	}

	private Thread apkCacheThread = new Thread(new ApkCacheTask());

	private final class ApkCacheTask implements Runnable {

		@Override
		public final void run() {
			// A fresh list on every run, created before queryAllPackages builds any
			// PackageSizeObserver with it, so all observers of this run share the same list.
			JunkScanCore.this.apkCacheData = Collections.synchronizedList(new ArrayList<AppItem>());
			JunkScanCore.queryAllPackages(JunkScanCore.this);
			// Waits, polling every 50 ms, until as many size results have been counted as there
			// are installed apps. It also gives up when scanFinished is set or 30000 ms have
			// passed since queryAllPackages reset scanBeginMillis. For example, 300 apps whose
			// results never arrive cost at most 30 s.
			while (JunkScanCore.this.finishedQueryCount < JunkScanCore.this.installedApps.size()) {
				// Above API level 22, queryAllPackages sets scanFinished straight away, so this
				// loop ends on its first pass.
				if (JunkScanCore.this.scanFinished || System.currentTimeMillis() - JunkScanCore.this.scanBeginMillis > 30000L) {
					break;
				}
				try {
					Thread.sleep(50L);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// apkCacheDone makes the result and the step-5 event go out at most once per
			// startScan; startScan resets it.
			if (!JunkScanCore.this.apkCacheDone) {
				JunkScanCore.this.apkCacheDone = true;
				// Marks the size phase over even when the wait ended by timeout, so any later
				// check of scanFinished sees it as done.
				JunkScanCore.this.scanFinished = true;

				// postApkCacheResult drops the item when packageCacheSizePlus is not positive.
				// That is the case whenever no size result has added to the total since
				// queryAllPackages reset it.
				JunkScanCore.postApkCacheResult(JunkScanCore.this, JunkScanCore.this.packageCacheSizePlus);
				// Same newest-instance and not-stopped test as postJunkItem, so a cancelled scan
				// does not post step 5 after cancelScan already did.
				if ((JunkScanCore.this.instanceId == JunkScanCore.instanceCounter) && (!JunkScanCore.this.stopped)) {
					EventBus.getDefault().post(new ProgressStartEvent(5));
				}
			}
		}
	}

	private Thread customScanThread = new Thread(new CustomScanTask());

	private final class CustomScanTask implements Runnable {

		@Override
		public final void run() {
			// Reports rule-based caches of installed packages. postScanProgress then posts step 2,
			// applying its own freshness and stopped checks.
			JunkScanCore.this.scanInstalledRules();
			JunkScanCore.this.postScanProgress();
		}
	}

	private Thread residualScanThread = new Thread(new ResidualScanTask());

	private final class ResidualScanTask implements Runnable {

		@Override
		public final void run() {
			// A malformed stored residual list ends only the residual-file pass; the Android/data
			// and storage passes below still run.
			try {
				// Runs two passes in turn: the stored uninstall list from preferences, then the
				// residual folder rules. Both return at once when stopped.
				JunkScanCore.scanResidualFiles(JunkScanCore.this);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Returns early on a stop. Its pooled items are posted only when the loop over volumes
			// completes.
			JunkScanCore.this.scanAndroidDataCaches();
			try {
				// scanSdCard clears these sets first, so they must exist before it runs.
				JunkScanCore.this.residualPaths = new HashSet();
				JunkScanCore.this.logPaths = new HashSet();
				JunkScanCore.this.tempPaths = new HashSet();
				JunkScanCore.this.scanSdCard();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Reached even after the residual pass threw, because both catches above keep the
			// thread going. postScanDone still drops the event when this instance is stale or
			// stopped.
			JunkScanCore.postScanDone(JunkScanCore.this);
		}
	}

	/**
	 * volumePaths and customFolders are kept by reference; the other collections are copied, so
	 * later changes by the caller are not seen. The copied arguments must not be null, since the
	 * copy constructors throw on null. A null or empty installedApps falls back to the labels from
	 * getInstalledAppLabels.
	 */
	public JunkScanCore(Context context, List volumePaths, Map<String, CustomFolderRule> customFolders, Set observedApkDirs, Set<String> ignorePaths, Map installedApps, Map<String, List<CacheItem>> cacheRules, Map residualMap) {
		this.context = context;
		// Created before the installedApps branch, because the fallback reads labels through it.
		this.pathMatcher = new AppProcessUtil(context);
		this.appName = this.context.getResources().getString(R.string.thumbnails);
		if ((installedApps == null) || (installedApps.size() == 0)) {
			// The fallback replaces the argument entirely; nothing from an empty argument map is
			// merged into it.
			this.installedApps = this.pathMatcher.getInstalledAppLabels();
		} else {
			this.installedApps = new HashMap(installedApps);
		}

		this.observedApkDirs = new HashSet(observedApkDirs);
		this.volumePaths = volumePaths;
		this.customFolders = customFolders;
		this.ignorePaths = new HashSet(ignorePaths);
		this.cacheRules = new HashMap(cacheRules);
		this.residualRules = new HashMap(residualMap);

		this.packageManager = this.context.getPackageManager();

		// toString dereferences every collection, so this log line also needs volumePaths and
		// customFolders to be non-null.
		Log.i(TAG, " [GCCore Object is Created] " + toString());
	}

	/**
	 * Each volume path is prefixed to the rule path directly, so rule paths are expected to start
	 * with a separator, e.g. "/storage/emulated/0" + "/foo".
	 */
	protected final void scanCustomFolders() {
		// Every rule key is tried on every volume. A stop seen here abandons the rest of the
		// method, including the APK rules and the named-folder checks below.
		for (String filePath : this.customFolders.keySet()) {
			if (this.stopped) {
				return;
			}
			for (String volumePath : this.volumePaths) {
				String path = volumePath + filePath;
				if (!isIgnored(path, null)) {
					File dir = new File(path);
					// exists also passes for a plain file. collectAllFiles adds such a file as it
					// is, while collectDbFiles adds it only when its path ends in "db".
					if (dir.exists()) {
						// residualFiles is replaced, not cleared, before each folder, because
						// addCacheItem stores this very set in the posted item. Clearing it would
						// empty items that were already sent.
						this.residualFiles = new HashSet();
						postScanPath(path);
						// dbOnly rules collect only paths ending in "db" plus empty directories.
						// Other rules collect every file and directory.
						if (customFolders.get(filePath).dbOnly) {
							collectDbFiles(dir);
						} else {
							collectAllFiles(dir);
						}
						// Posted whatever residualFiles ended up holding, even nothing, because
						// addCacheItem does not look at the set's size.
						addCacheItem(residualFiles, dir, customFolders.get(filePath));
					}
				}
			}
		}

		// A failure in the APK-cache rules is swallowed so the folder checks below still run.
		try {
			scanApkCache();
		} catch (Exception e) {
		}

		// The icloudzone folder on each volume is reported only when no installed package matches
		// "com.libiitech(.*)", and only when it is non-empty and not ignored.
		if (!hasLibiitechApp()) {
			for (String volumePath : this.volumePaths) {
				// Here the name is joined with File.separator, unlike the custom rule keys, which
				// carry their own leading separator.
				File sourceDir = new File(volumePath + File.separator + "icloudzone");
				if ((sourceDir.exists()) && (!isDirEmpty(sourceDir.getAbsolutePath())) && (!isIgnored(sourceDir.getAbsolutePath(), null))) {
					postScanPath(sourceDir.getAbsolutePath());

					long size = fileSize(sourceDir);
					addFolderItem(sourceDir, this.context.getResources().getString(R.string.folder_icloudzone), this.context.getResources().getString(R.string.folder_icloudzone), size);
				}
			}
		}

		// These checks share one try block, so an exception in one skips every check after it in
		// this block.
		try {
			// Each helper below decides from installedApps keys alone whether a folder's owner is
			// present, before it reports that folder.
			scanDegooFolders();
			scanMultiAppFolders();
			scanPokerCityFolders();
			scanGameloftFolders();
			scanYodawnlaFolders();
			scanVolumeSubdirs("vn.weplay.", "/WePlay", context.getResources().getString(R.string.folder_weplay));

			scanSygicFolders();
			// Each of these calls reports one fixed volume-relative path on each volume when no
			// installed package matches its pattern. The second path is read under data/data on
			// the volume, not the device's own data folder.
			scanFolderIfNotInstalled("com.glu.*", "/Android/data/com.glu.android.gwallet", context.getResources().getString(R.string.folder_glu_wallet));
			scanFolderIfNotInstalled("com.tuyoo.*", "/data/data/com.tuyoo.game", context.getResources().getString(R.string.folder_tuyoo));

			scanQqGameFolders();
		} catch (Exception e) {
		}

		// Entries under data/build on each volume named like "com." plus 32 hex digits are
		// reported as leftover folders. This applies only when the name is not an installed
		// package and the folder is non-empty and not ignored.
		for (String volumePath : this.volumePaths) {
			String buildDir = volumePath + File.separator + "data/build";

			File dirBuild = new File(buildDir);
			// This continue moves to the next volume, so a volume without data/build never has its
			// system/data folder checked either.
			if (!dirBuild.exists()) {
				continue;
			}
			File[] buildFiles = dirBuild.listFiles();
			if ((buildFiles != null) && (buildFiles.length != 0)) {
				for (File buildFile : buildFiles) {
					// A stop returns from the whole method, abandoning the remaining entries, the
					// system/data folder and all later volumes.
					if (this.stopped) {
						return;
					}
					if ((buildFile != null) && (buildFile.exists())) {
						String name = buildFile.getName();
						// isInstalledPackage looks the name up exactly, so a leftover folder is
						// skipped only when a package of that very name is installed.
						if ((!TextUtils.isEmpty(name)) && (PackageNameMatcher.matches("com.[0-9a-f]{32}", name)) && (!isInstalledPackage(name))) {
							File currDir = new File(buildDir + File.separator + name);
							if ((currDir.exists()) && (!isIgnored(currDir.getAbsolutePath(), null)) && (!isDirEmpty(currDir.getAbsolutePath()))) {
								this.residualFiles = new HashSet();
								postScanPath(name);
								collectAllFiles(currDir);
								// The synthetic rule carries the folder's absolute path and the
								// residual-cache label, with checked left false.
								addCacheItem(this.residualFiles, currDir, new CustomFolderRule(currDir.getAbsolutePath(), this.context.getString(R.string.residual_cache)));
							}
						}
					}
				}

				// system/data is only looked at when data/build holds entries
				String systemDataDir = volumePath + File.separator + "system/data";

				File systemDataFolder = new File(systemDataDir);
				if (!systemDataFolder.exists()) {
					continue;
				}

				File[] systemDataFiles = systemDataFolder.listFiles();
				if ((systemDataFiles != null) && (systemDataFiles.length != 0)) {
					for (File systemDataFile : systemDataFiles) {
						if (this.stopped) {
							return;
						}
						if ((systemDataFile != null) && (systemDataFile.exists())) {
							String name = systemDataFile.getName();
							if ((!TextUtils.isEmpty(name)) && (PackageNameMatcher.matches("com.[0-9a-f]{32}", name)) && (!isInstalledPackage(name))) {
								File currDir = new File(systemDataDir + File.separator + name);
								if ((currDir.exists()) && (!isIgnored(currDir.getAbsolutePath(), null)) && (!isDirEmpty(currDir.getAbsolutePath()))) {
									this.residualFiles = new HashSet();
									postScanPath(name);
									collectAllFiles(currDir);
									addCacheItem(this.residualFiles, currDir, new CustomFolderRule(currDir.getAbsolutePath(), this.context.getString(R.string.residual_cache)));
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Scans the whole key set; the result is true if any installed package matches.
	 */
	private boolean hasLibiitechApp() {
		// Does not stop at the first hit; the loop visits every key, and the result is the same
		// either way.
		boolean found = false;
		for (String packageName : (Set<String>) this.installedApps.keySet()) {
			if (PackageNameMatcher.matches("com.libiitech(.*)", packageName)) {
				found = true;
			}
		}
		return found;
	}

	/**
	 * Builds one combined item from the APK rules loaded by CustomFolderLoader. apkTotalSize adds
	 * the size of each rule's top path, not of the collected entries. For example, a 10 MB rule
	 * folder where only two .apk files are collected still adds 10 MB. Nothing is posted when no
	 * path was collected.
	 */
	private void scanApkCache() {
		apkTotalSize = 0L;
		// Each element is cast to ApkScanRule in the loop below. Any exception this method throws
		// is swallowed by the catch around its call in scanCustomFolders.
		ArrayList rules = CustomFolderLoader.loadCustomFolders(this.context);
		if (rules.size() <= 0) {
			return;
		}
		// One set for all rules, so every rule's paths end up in the same item.
		this.residualFiles = new HashSet();
		for (ApkScanRule rule : (ArrayList<ApkScanRule>) rules) {
			// A stop returns before the post below, so a partly filled set is never sent.
			if (this.stopped) {
				return;
			}
			// Rules that are null or have no path are skipped, and a path that no longer exists
			// adds nothing.
			if ((rule == null) || (TextUtils.isEmpty(rule.path))) {
				continue;
			}
			File file = new File(rule.path);
			if (!file.exists()) {
				continue;
			}
			apkTotalSize += fileSize(file);
			if (file.isDirectory()) {
				collectApkFiles(rule.path, rule, rule.noRecursion);
				// includeRoot also lists the rule folder itself. A rule that names a plain file
				// lists that file.
				if (rule.includeRoot) {
					this.residualFiles.add(rule.path);
				}
			} else {
				this.residualFiles.add(rule.path);
			}
		}
		if (this.residualFiles.size() > 0) {
			Set paths = this.residualFiles;
			long size = this.apkTotalSize;
			// The item's size comes from apkTotalSize, set below, not from the constructor. Its
			// paths travel in duplicates, which holds residualFiles itself rather than a copy.
			JunkItem item = new JunkItem(2, null, 0L, null, 2, true, null, "", "", null);
			item.type = 41;
			item.duplicates = paths;
			item.size = size;
			item.checkState = 2;
			postJunkItem(item);
		}
	}

	/**
	 * Subfolders are listed and descended only when noRecursion is false. Files are all taken when
	 * rule.allFiles is set, otherwise they are filtered by extension. With allFiles false and an
	 * empty or null extension list, no files are taken.
	 */
	private void collectApkFiles(String dirPath, ApkScanRule rule, boolean noRecursion) {
		if (this.stopped) {
			return;
		}
		File dir = new File(dirPath);
		if ((!dir.exists()) || (!dir.isDirectory())) {
			return;
		}
		// An OutOfMemoryError or StackOverflowError is caught in the frame where it happens, and
		// that frame abandons its remaining entries. The calling frame then goes on with the next
		// sibling.
		try {
			File[] files = dir.listFiles();
			if ((files == null) || (files.length <= 0)) {
				return;
			}
			for (File child : files) {
				if (this.stopped) {
					return;
				}
				if ((child != null) && (child.exists())) {
					if (child.isDirectory()) {
						// Each subfolder's own path is added before its contents are collected, so
						// the set lists folders as well as matched files.
						if (!noRecursion) {
							this.residualFiles.add(child.getAbsolutePath());
							collectApkFiles(child.getAbsolutePath(), rule, noRecursion);
						}
					} else if (rule.allFiles) {
						this.residualFiles.add(child.getAbsolutePath());
					} else if ((rule.extensions != null) && (rule.extensions.size() > 0)) {
						String name = child.getName();
						// The extension is the text after the last dot, without the dot:
						// "a.tar.gz" gives "gz", ".nomedia" gives "" because the dot is first, and
						// "README" gives "". The lookup uses the string as it stands, with no case
						// folding here.
						String extension = name.lastIndexOf(".") != -1 ? name.lastIndexOf(".") != 0 ? name.substring(1 + name.lastIndexOf(".")) : "" : "";
						if (rule.extensions.contains(extension)) {
							this.residualFiles.add(child.getAbsolutePath());
						}
					}
				}
			}
		} catch (OutOfMemoryError e) {
		} catch (StackOverflowError e) {
		}
	}

	/**
	 * Collects files whose path ends in "db", so "x.db" and also "mydb", and any directory with no
	 * listable entries, which covers empty and unreadable folders. Non-empty folders themselves
	 * are not added.
	 */
	private void collectDbFiles(File file) {
		if ((this.stopped) || (!file.exists())) {
			return;
		}
		// Anything that is not a plain file is treated as a folder and listed.
		if (!file.isFile()) {
			try {
				File[] files = file.listFiles();
				if ((files != null) && (files.length > 0)) {
					for (File child : files) {
						collectDbFiles(child);
					}
				} else {
					this.residualFiles.add(file.getAbsolutePath());
				}
			} catch (OutOfMemoryError e) {
			}
		} else if ((!TextUtils.isEmpty(file.getAbsolutePath())) && (file.getAbsolutePath().endsWith("db"))) {
			this.residualFiles.add(file.getAbsolutePath());
		}
	}

	/**
	 * Collects every file and every directory, the root included; a directory is added after its
	 * children.
	 */
	private void collectAllFiles(File file) {
		if ((this.stopped) || (!file.exists())) {
			return;
		}
		if (file.isFile()) {
			this.residualFiles.add(file.getAbsolutePath());
			return;
		}
		try {
			File[] files = file.listFiles();
			if ((files != null) && (files.length > 0)) {
				for (File child : files) {
					collectAllFiles(child);
				}
			}
			// Added even when listFiles returned null, so an unreadable folder is still listed. An
			// OutOfMemoryError while listing skips the folder's own path.
			this.residualFiles.add(file.getAbsolutePath());
		} catch (OutOfMemoryError e) {
		}
	}

	/**
	 * Dropped when this scanner is no longer the newest, when it is stopped, or when absPath
	 * contains any excluded cache path, compared case-insensitively. Items with a null absPath,
	 * such as the grouped items, are never excluded here.
	 */
	private void postJunkItem(JunkItem item) {
		// Compared at post time with the static counter, so constructing a newer scanner silences
		// this one mid-walk, not just at its next start.
		if (this.instanceId != instanceCounter)
			return;
		if (this.stopped)
			return;
		// Only whether this stays null is tested below; it is never set to false.
		Boolean excluded = null;
		if (item.absPath != null) {
			String path = item.absPath;
			for (String folder : CleanerLists.getExcludedCachePaths()) {
				// Both sides are lower-cased and tested with contains. For example, an excluded
				// entry "abc" drops "/sdcard/x/ABC/cache" and also "/sdcard/xabcy".
				if (path.toLowerCase().contains(folder.toLowerCase())) {
					excluded = true;
					break;
				}
			}
		}
		if (excluded != null) {
			return;
		}
		// The only place items leave this class; every add helper and postApkCacheResult end here.
		EventBus.getDefault().post(new JunkItemEvent(item));
	}

	/**
	 * Checks only stopped, not instanceId, so a superseded scanner still posts path events while
	 * its items are dropped.
	 */
	private void postScanPath(String path) {
		if (this.stopped) {
			return;
		}
		EventBus.getDefault().post(new ScanPathEvent(path));
	}

	/**
	 * Static entry so other classes can report a path; the path is dropped once stopped.
	 */
	public static void reportPath(JunkScanCore scanner, String path) {
		scanner.postScanPath(path);
	}

	private void addApkItem(File file, boolean selected) {
		// selected lands in the constructor's hidden slot, so item.hidden carries it. The APK
		// label is looked up twice, once for name and once for secondaryName.
		JunkItem item = new JunkItem(1, null, file.length(), AppLabelUtil.getApkLabel(this.context, file.getAbsolutePath()), 2, selected, file.getPath(), AppLabelUtil.getApkLabel(this.context, file.getAbsolutePath()), file.getAbsolutePath(), null);

		postJunkItem(item);
	}

	/**
	 * The size comes from the folder as a whole, not from the collected paths, and the paths set
	 * is stored by reference.
	 */
	private void addCacheItem(Set paths, File file, CustomFolderRule rule) {
		// rule.checked only feeds the constructor's checkState argument, which JunkItem does not
		// store. The item ends up with checkState 2 from the assignment below.
		JunkItem item = new JunkItem(10, null, 0L, null, rule.checked ? 2 : 1, true, null, rule.label, file.getAbsolutePath(), null);

		item.type = 4;
		item.duplicates = paths;
		// Walks the whole folder, so the size includes files that the dbOnly collector left out of
		// the path set.
		item.size = fileSize(file);
		item.checkState = 2;
		postJunkItem(item);
	}

	private void addFolderItem(File file, String label, String displayName, long size) {
		// label becomes the name, and displayName fills both path and secondaryName. The folder's
		// own path goes to absPath, which is the field postJunkItem checks against its exclusions.
		JunkItem item = new JunkItem(5, null, size, label, 2, true, displayName, displayName, file.getPath(), null);
		postJunkItem(item);
	}

	/**
	 * The name falls back from the given label to the label looked up for packageName, then to
	 * "Application". All whitespace is removed before the suffix string is appended, so "My Game"
	 * becomes "MyGame". A folder is posted only if it lists at least one entry, and a file only if
	 * its size is above zero.
	 */
	private void addPackageItem(final File f, final String label, final String packageName, final String display, final boolean isSystem) {
		// This local hides the appName field, which holds the thumbnails label.
		String appName = label;
		if (TextUtils.isEmpty(appName)) {
			appName = AppLabelUtil.getAppLabel(context, packageName);
			if (TextUtils.isEmpty(appName))
				appName = "Application";
		}

		// packageName becomes the name, display fills the path slot and isSystem decides hidden;
		// the zero size passed here is replaced below.
		JunkItem item = new JunkItem(2, null, 0L, packageName, isSystem ? 2 : 1, isSystem, display, AppLabelUtil.formatName(appName).replaceAll("\\s*", "") + this.context.getString(R.string.junk_cache_suffix), f.getAbsolutePath(), null);
		item.type = 0;
		final long size = fileSize(f);
		item.size = size;
		// A folder is judged by its listing alone, so one holding only empty subfolders is posted
		// even when its size is zero.
		if (f.isDirectory()) {
			try {
				File[] files = f.listFiles();
				if ((files != null) && (files.length > 0)) {
					postJunkItem(item);
				}
			} catch (OutOfMemoryError e) {
			}
		} else if (size > 0L) {
			postJunkItem(item);
		}
	}

	/**
	 * Missing paths add nothing to the total, and the item is dropped when the total is zero.
	 */
	private void addDirsItem(Set paths) {
		if (paths.size() == 0) {
			return;
		}
		// Name, path and absPath are all null, so postJunkItem never runs its exclusion test on
		// this item.
		JunkItem item = new JunkItem(10, null, 0L, null, 2, true, null, null, null, null);
		item.type = 2;
		item.children = paths;
		item.secondaryName = this.context.getResources().getString(R.string.uninstalled_app_folders);
		long total = 0L;
		// Each path is sized with fileSize, so folders are walked. For example, two existing
		// folders of 3 MB and 1 MB plus one missing path give a total of 4 MB.
		for (String path : (Set<String>) paths) {
			File file = new File(path);
			if (file.exists()) {
				total += fileSize(file);
			}
		}
		item.size = total;
		item.checkState = 2;

		if (total > 0L) {
			postJunkItem(item);
		}
	}

	/**
	 * Unlike addDirsItem, this posts even with a zero total, since these are empty folders; the
	 * caller skips an empty set.
	 */
	private void addEmptyDirsItem(Set<String> paths) {
		JunkItem item = new JunkItem(10, null, 0L, null, 2, true, null, null, null, null);
		item.type = 2;
		// children holds residualPaths itself, not a copy.
		item.children = paths;
		item.secondaryName = this.context.getResources().getString(R.string.empty_folders);
		long total = 0L;

		for (String path : paths) {
			File file = new File(path);
			if (file.exists()) {
				total += fileSize(file);
			}
		}
		item.size = total;
		item.checkState = 2;
		postJunkItem(item);
	}

	/**
	 * Sizes are taken with file.length(), since these paths are files. A path that has vanished
	 * adds zero.
	 */
	private void addTempFilesItem(Set paths) {
		JunkItem item = new JunkItem(10, null, 0L, null, 2, true, null, null, null, null);
		item.type = 6;
		// Temp files ride in selectedPaths, while the log group uses hiddenPaths and the app cache
		// group uses extraPaths.
		item.selectedPaths = paths;
		item.secondaryName = this.context.getResources().getString(R.string.temp_files);
		long total = 0L;
		for (String path : (Set<String>) paths) {
			File file = new File(path);
			if (file.exists()) {
				total += file.length();
			}
		}
		item.size = total;
		item.checkState = 2;
		postJunkItem(item);
	}

	/**
	 * Same rule as addTempFilesItem, applied to the log files collected in logPaths.
	 */
	private void addLogFilesItem(Set<String> paths) {
		JunkItem item = new JunkItem(10, null, 0L, null, 2, true, null, null, null, null);
		item.type = 5;
		item.hiddenPaths = paths;
		item.secondaryName = this.context.getResources().getString(R.string.log_files);
		long total = 0L;

		for (String path : paths) {
			File file = new File(path);
			if (file.exists()) {
				total += file.length();
			}
		}
		item.size = total;
		item.checkState = 2;
		postJunkItem(item);
	}

	/**
	 * Unlike addDirsItem, this posts even when the total is zero. Its only caller passes a
	 * non-empty set.
	 */
	private void addFilesItem(Set paths) {
		JunkItem item = new JunkItem(2, null, 0L, null, 2, true, null, null, null, null);
		item.type = 7;
		item.extraPaths = paths;
		item.secondaryName = this.context.getResources().getString(R.string.app_cache_folders);
		long total = 0L;
		for (String path : (Set<String>) paths) {
			File file = new File(path);
			if (file.exists()) {
				total += fileSize(file);
			}
		}
		item.size = total;
		item.checkState = 2;
		postJunkItem(item);
	}

	/**
	 * True when the name, or any part of a "+"-joined list, is a key of installedApps. "com.a +
	 * com.b" is checked as "com.a" and "com.b", since the parts are trimmed. A single name is
	 * looked up exactly, without trimming. An empty or null name gives false.
	 */
	private boolean isInstalledPackage(String packageNames) {
		boolean empty = TextUtils.isEmpty(packageNames);
		// several package names may be joined with "+"
		if ((!empty) && (packageNames.indexOf("+") != -1)) {
			// The backslash is needed because split takes a regular expression, in which a bare
			// "+" is a quantifier.
			String[] names = packageNames.split("\\+");
			if (names == null) {
				return false;
			}
			for (String name : names) {
				if ((!TextUtils.isEmpty(name)) && (this.installedApps.containsKey(name.trim()))) {
					return true;
				}
			}
			return false;
		}
		return (!TextUtils.isEmpty(packageNames)) && (this.installedApps.containsKey(packageNames));
	}

	/**
	 * Treats a missing path, a plain file and an unreadable folder as empty, since listFiles gives
	 * null for all of them.
	 */
	private static boolean isDirEmpty(String path) {
		boolean empty = true;
		try {
			File[] files = new File(path).listFiles();
			if ((files != null) && (files.length != 0)) {
				empty = false;
			}
		} catch (OutOfMemoryError e) {
		}
		return empty;
	}

	/**
	 * Walks the primary external storage and every volume path, each once, since the roots form a
	 * set. Roots containing "android/data" (any case) or "cougarbackup" are not walked. The start
	 * time set here is the 30000 ms budget shared by the whole recursive walk.
	 */
	protected final void scanSdCard() {
		scanStartTime = System.currentTimeMillis();
		// Harmless in a normal run, because ResidualScanTask has just created these sets. A
		// repeated call would also empty the sets held by items already posted.
		residualPaths.clear();
		logPaths.clear();
		tempPaths.clear();

		Set roots = new HashSet();
		// Duplicates merge only when the strings are equal, so a volume path spelled differently
		// from the primary storage path would be walked twice.
		roots.add(Environment.getExternalStorageDirectory().getPath());
		if (volumePaths != null) {
			for (String volumePath : volumePaths) {
				roots.add(volumePath);
			}
		}
		for (String root : (Set<String>) roots) {
			if (stopped) {
				return;
			}
			if ((!TextUtils.isEmpty(root)) && (!isIgnored(root, null))) {
				if (root.toLowerCase().indexOf("android/data") == -1) {
					File rootDir = new File(root);
					if ((rootDir.exists()) && (rootDir.isDirectory()) && (!rootDir.getPath().contains("cougarbackup"))) {
						try {
							// A root with no entries is itself reported as an empty folder.
							if (rootDir.listFiles() == null || rootDir.listFiles().length == 0) {
								postScanPath(root);
								// The root joins residualPaths, so it is posted in the
								// empty-folder group along with the others.
								residualPaths.add(root);
							} else {
								scanDirRecursive(rootDir);
							}
						} catch (OutOfMemoryError e) {
						}
					}
				}
			}
		}
		// Each group is posted only when non-empty, after all roots are walked.
		if (residualPaths.size() > 0) {
			addEmptyDirsItem(residualPaths);
		}
		if (logPaths.size() > 0) {
			addLogFilesItem(logPaths);
		}
		if (tempPaths.size() > 0) {
			addTempFilesItem(tempPaths);
		}
	}

	/**
	 * Files ending in ".log" go to logPaths, and ".temp" or ".tmp" to tempPaths; the suffix
	 * test is case-sensitive. Folders with entries are only descended. A folder with no listable
	 * entries is reported as empty unless it lies under a known cache dir, under android/data or
	 * on the ignore list. Every branch stops once 30000 ms have passed since scanSdCard began.
	 */
	protected final void scanDirRecursive(File file) {
		// The 30000 ms budget is measured from scanSdCard's start. Once it passes, every pending
		// call returns at this test, and any roots not yet walked are cut short too.
		if ((stopped) || (System.currentTimeMillis() - scanStartTime > 30000L) || (file == null) || (!file.exists()))
			return;
		// A file is only sorted into a group by its suffix; other files are left alone, and only
		// folders are descended.
		if (!file.isDirectory()) {
			if (file.getAbsolutePath().endsWith(".log")) {
				String absolutePath = file.getAbsolutePath();
				List worldPaths = new ArrayList();
				worldPaths.add("games/com.mojang/minecraftWorlds/");
				Iterator iterator = worldPaths.iterator();
				// the lookup result is not used; every log file is collected
				while (iterator.hasNext() && !absolutePath.contains((String) iterator.next())) {
				}
				logPaths.add(file.getAbsolutePath());
			} else if (file.getAbsolutePath().endsWith(".temp") || file.getAbsolutePath().endsWith(".tmp")) {
				tempPaths.add(file.getAbsolutePath());
			}
			return;
		}

		// Checked again here because the root test looks only at the root's path; a nested backup
		// folder is cut off at this point.
		if (file.getPath().contains("cougarbackup"))
			return;

		// pathDepth counts the leading empty segment, so a folder at depth 6 is five levels below
		// the volume. Deeper folders are neither descended nor reported. Depth 0 means the file is
		// missing or its path could not be read.
		if (pathDepth(file) == 0 || pathDepth(file) > 6)
			return;

		File[] children = null;
		try {
			// listFiles gives null for an unreadable folder, which then falls through to the
			// empty-folder report below.
			children = file.listFiles();
		} catch (OutOfMemoryError e) {
		}
		try {
			// Any listed entry makes this folder count as non-empty, so it is never reported
			// itself, even when every child is skipped.
			if ((children != null) && (children.length != 0)) {
				for (File child : children) {
					if (this.stopped) {
						return;
					}
					if ((System.currentTimeMillis() - this.scanStartTime) > 30000L) {
						return;
					}
					try {
						if ((child != null) && (child.exists()) && (!child.getName().equals(".")) && (!child.getName().equals("..")))
							scanDirRecursive(child);
					} catch (Exception e) {
						e.printStackTrace();
						// An exception from one child ends the listing of this whole folder, not
						// just that child.
						return;
					}
				}
				return;
			}
		} catch (OutOfMemoryError e) {
			return;
		}

		// Empty folders inside a known cache dir are left out here, matched case-insensitively as
		// substrings of the path.
		for (String cacheDir : CleanerLists.getCacheDirs()) {
			if (file.getAbsolutePath().toLowerCase().contains(cacheDir.toLowerCase())) {
				return;
			}
		}

		// Only the exact ignore list applies, so an empty folder inside an ignored folder is still
		// reported.
		if ((!isIgnored(file.getAbsolutePath(), null)) && (file.getAbsolutePath().toLowerCase().indexOf("android/data") == -1)) {
			postScanPath(file.getAbsolutePath());
			residualPaths.add(file.getAbsolutePath());
		}
	}

	/**
	 * With rules null, only an exact entry of ignorePaths counts, so a child of an ignored folder
	 * is not itself ignored. With rules given, each rule path carrying "<<<" becomes a regular
	 * expression once "<<<" is removed. The path then counts as ignored when that expression
	 * matches the path with its volume prefix removed and also matches some ignored path.
	 */
	private boolean isIgnored(String path, List<CacheItem> rules) {
		if (rules == null) {
			try {
				if ((this.ignorePaths != null) && (this.ignorePaths.contains(path))) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			if (TextUtils.isEmpty(path)) {
				return false;
			}
			String relativePath = this.pathMatcher.removePrefixes(this.volumePaths, path);
			for (CacheItem cacheItem : rules) {
				String rulePath = cacheItem.path;
				if ((!TextUtils.isEmpty(rulePath)) && (rulePath.indexOf("<<<") >= 0)) {
					rulePath = rulePath.replace("<<<", "");
					// Compiled for each rule on every call. A rule that is not a valid expression
					// throws PatternSyntaxException to the caller.
					Pattern pattern = Pattern.compile(rulePath);
					if (pattern.matcher(relativePath).find()) {
						for (String ignorePath : this.ignorePaths) {
							if (pattern.matcher(ignorePath).find()) {
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Looks at each package folder under each volume's Android/data. Folders of installed packages
	 * become per-package items. Folders of packages not installed are pooled into commonDirs and
	 * posted as one item at the end.
	 */
	protected final void scanAndroidDataCaches() {
		// commonDirs pools the subfolders of packages that are not installed. dirs collects whole
		// cache folders of installed packages above API level 22.
		Set commonDirs = new HashSet();
		Set dirs = new HashSet();
		for (String volumePath : this.volumePaths) {
			// Joined with File.separator; each entry listed under it is a folder whose name is
			// then treated as a package name.
			String adPath = volumePath + File.separator + "Android/data";
			File dataFolder = new File(adPath);
			if (!dataFolder.exists()) {
				continue;
			}
			// An OutOfMemoryError while handling a volume abandons its remaining package folders,
			// but whatever was pooled still goes out after the loop.
			try {
				File[] folders = dataFolder.listFiles();
				if ((folders == null) || (folders.length == 0)) {
					continue;
				}
				for (File folderPackage : folders) {
					if (this.stopped) {
						// A stop returns without posting either pooled group.
						return;
					}

					if (folderPackage == null) {
						continue;
					}

					if (!folderPackage.exists()) {
						continue;
					}

					String packageName = folderPackage.getName();
					if (TextUtils.isEmpty(packageName)) {
						continue;
					}

					// Fetched for every package folder, even though they do not change between
					// folders.
					String qqExtDesc = this.context.getString(R.string.desc_extension_data);
					String qqExtName = this.context.getString(R.string.tencent_extension);
					// Both "-ext" patterns are tried first for every package folder. A folder
					// handled by either one gets no further checks.
					if (scanPackageDir(packageName, adPath, "^com.tencent(.*)-ext", qqExtDesc, qqExtName)) {
						continue;
					}

					if (scanPackageDir(packageName, adPath, "com.qqgame(.*)-ext", this.context.getString(R.string.desc_extension_data), this.context.getString(R.string.folder_qqgame))) {
						continue;
					}

					// A folder named like "com." plus 32 hex digits whose name is not installed is
					// a leftover as a whole and is reported with every path in it.
					if (PackageNameMatcher.matches("com.[0-9a-f]{32}", packageName)) {
						if (!isInstalledPackage(packageName)) {
							File unityCacheFolder = new File(adPath + File.separator + packageName);
							if (unityCacheFolder.exists()) {
								if (isIgnored(unityCacheFolder.getAbsolutePath(), null)) {
									continue;
								}

								if (isDirEmpty(unityCacheFolder.getAbsolutePath())) {
									continue;
								}

								// A fresh set for each folder, since addCacheItem keeps the set in
								// the posted item.
								this.residualFiles = new HashSet();
								postScanPath(packageName);
								collectAllFiles(unityCacheFolder);
								// No continue follows, so the same folder still goes through every
								// subfolder check below, and its contents can appear there as
								// well.
								addCacheItem(this.residualFiles, unityCacheFolder, new CustomFolderRule(unityCacheFolder.getAbsolutePath(), this.context.getString(R.string.residual_cache)));
							}
						}
					}

					// Starts true and is cleared when any known cache subfolder below has content.
					// The whole cache folder is offered only while it stays true, so its size is
					// not counted again on top of a subfolder already reported. The
					// UnityShaderCache check must stay first, since it assigns the flag instead of
					// only clearing it.
					boolean offerWholeCache = true;
					// Each fixed subfolder check below has the same shape. An installed owner gets
					// its own item through addPackageItem with isSystem true, and any other
					// package's folder joins commonDirs. Only existence and the exact ignore list
					// are tested first; emptiness is left to addPackageItem or addDirsItem.
					File UnityShaderCacheFolder = new File(adPath + File.separator + packageName + "/cache/UnityShaderCache");
					if ((UnityShaderCacheFolder.exists()) && (!isIgnored(UnityShaderCacheFolder.getAbsolutePath(), null))) {
						offerWholeCache = isDirEmpty(UnityShaderCacheFolder.getAbsolutePath());

						if (isInstalledPackage(packageName)) {
							addPackageItem(UnityShaderCacheFolder, "", packageName, this.context.getString(R.string.desc_cache_files), true);
						} else {
							commonDirs.add(UnityShaderCacheFolder.getAbsolutePath());
						}
					}

					File ChartboostImagesDirectoryCacheFolder = new File(adPath + File.separator + packageName + "/cache/__chartboost/CBImagesDirectory");
					if ((ChartboostImagesDirectoryCacheFolder.exists()) && (!isIgnored(ChartboostImagesDirectoryCacheFolder.getAbsolutePath(), null))) {
						if (!isDirEmpty(ChartboostImagesDirectoryCacheFolder.getAbsolutePath())) {
							offerWholeCache = false;
						}

						if (isInstalledPackage(packageName)) {
							addPackageItem(ChartboostImagesDirectoryCacheFolder, "", packageName, this.context.getString(R.string.desc_image_cache), true);
						} else {
							commonDirs.add(ChartboostImagesDirectoryCacheFolder.getAbsolutePath());
						}
					}
					File ChartboostImagesVideoDirectoryCacheFolder = new File(adPath + File.separator + packageName + "/cache/__chartboost/CBVideoDirectory");
					if ((ChartboostImagesVideoDirectoryCacheFolder.exists()) && (!isIgnored(ChartboostImagesVideoDirectoryCacheFolder.getAbsolutePath(), null))) {
						if (!isDirEmpty(ChartboostImagesVideoDirectoryCacheFolder.getAbsolutePath())) {
							offerWholeCache = false;
						}

						if (isInstalledPackage(packageName)) {
							addPackageItem(ChartboostImagesVideoDirectoryCacheFolder, "", packageName, this.context.getString(R.string.desc_video_cache), true);
						} else {
							commonDirs.add(ChartboostImagesVideoDirectoryCacheFolder.getAbsolutePath());
						}
					}
					File UilCacheFolder = new File(adPath + File.separator + packageName + "/cache/uil-images");
					if ((UilCacheFolder.exists()) && (!isIgnored(UilCacheFolder.getAbsolutePath(), null))) {
						if (!isDirEmpty(UilCacheFolder.getAbsolutePath())) {
							offerWholeCache = false;
						}

						if (isInstalledPackage(packageName)) {
							addPackageItem(UilCacheFolder, "", packageName, this.context.getString(R.string.desc_image_cache), true);
						} else {
							commonDirs.add(UilCacheFolder.getAbsolutePath());
						}
					}
					File QmiPluginsCacheFolder = new File(adPath + File.separator + packageName + "/cache/qmi-plugins");
					if ((QmiPluginsCacheFolder.exists()) && (!isIgnored(QmiPluginsCacheFolder.getAbsolutePath(), null))) {
						if (!isDirEmpty(QmiPluginsCacheFolder.getAbsolutePath())) {
							offerWholeCache = false;
						}

						if (isInstalledPackage(packageName)) {
							addPackageItem(QmiPluginsCacheFolder, "", packageName, this.context.getString(R.string.desc_cache_files), true);
						} else {
							commonDirs.add(QmiPluginsCacheFolder.getAbsolutePath());
						}
					}
					File VungleCacheFolder = new File(adPath + File.separator + packageName + "/cache/.vungle");
					if ((VungleCacheFolder.exists()) && (!isIgnored(VungleCacheFolder.getAbsolutePath(), null))) {
						if (!isDirEmpty(VungleCacheFolder.getAbsolutePath())) {
							offerWholeCache = false;
						}

						if (isInstalledPackage(packageName)) {
							addPackageItem(VungleCacheFolder, "", packageName, this.context.getString(R.string.desc_cache_files), true);
						} else {
							commonDirs.add(VungleCacheFolder.getAbsolutePath());
						}
					}
					File VungleCacheDirFolder = new File(adPath + File.separator + packageName + "/cache/.VungleCacheDir");
					if ((VungleCacheDirFolder.exists()) && (!isIgnored(VungleCacheDirFolder.getAbsolutePath(), null))) {
						if (!isDirEmpty(VungleCacheDirFolder.getAbsolutePath())) {
							offerWholeCache = false;
						}

						if (isInstalledPackage(packageName)) {
							addPackageItem(VungleCacheDirFolder, "", packageName, this.context.getString(R.string.desc_cache_files), true);
						} else {
							commonDirs.add(VungleCacheDirFolder.getAbsolutePath());
						}
					}
					// isCacheNotLarge can also withhold the whole cache folder, when a cache rule
					// for this package points at a large folder under it.
					if ((offerWholeCache) && (isCacheNotLarge(packageName, "Android/data" + File.separator + packageName + "/cache", volumePath))) {
						// Reached only while offerWholeCache held and isCacheNotLarge allowed it.
						// So the whole folder is never offered alongside a known subfolder that
						// had content.
						File CacheShaderCacheFolder = new File(adPath + File.separator + packageName + "/cache");
						if ((CacheShaderCacheFolder.exists()) && (!isIgnored(CacheShaderCacheFolder.getAbsolutePath(), null))) {
							// Above API level 22, whole cache folders of installed packages go to
							// dirs, except packages on the skipped list. At 22 and below, only
							// folders of packages that are not installed are taken here.
							if (Build.VERSION.SDK_INT > 22) {
								if (!isInstalledPackage(packageName)) {
									commonDirs.add(CacheShaderCacheFolder.getAbsolutePath());
								} else if (!PackageNameMatcher.getSkippedCachePackages().contains(packageName)) {
									dirs.add(CacheShaderCacheFolder.getAbsolutePath());
								}
							} else if (!isInstalledPackage(packageName)) {
								commonDirs.add(CacheShaderCacheFolder.getAbsolutePath());
							}
						}
					}
					// When a package listed by hasFilesCache has a non-empty files folder, that
					// folder is reported whole. The narrower files subfolders below are then
					// skipped, so nothing is counted twice.
					boolean flag = false;
					// Only packages for which hasFilesCache is true have their whole files folder
					// checked; every other package goes straight to the narrower checks.
					if (PackageNameMatcher.hasFilesCache(packageName)) {
						File FilesShaderCacheFolder = new File(adPath + File.separator + packageName + "/files");
						if ((FilesShaderCacheFolder.exists()) && (!isIgnored(FilesShaderCacheFolder.getAbsolutePath(), null))) {
							if (!isDirEmpty(FilesShaderCacheFolder.getAbsolutePath())) {
								flag = true;
							}

							if (isInstalledPackage(packageName)) {
								addPackageItem(FilesShaderCacheFolder, "", packageName, this.context.getString(R.string.desc_cache_files), true);
							} else {
								commonDirs.add(FilesShaderCacheFolder.getAbsolutePath());
							}
						}
					}
					// Every files subfolder check in this block runs only while flag is false,
					// including the two under the first pattern.
					if (!flag) {
						if (PackageNameMatcher.matches("com.tabtale(.*)", packageName)) {
							File TabTaleShaderCacheFolder = new File(adPath + File.separator + packageName + "/files/repository");
							if ((TabTaleShaderCacheFolder.exists()) && (!isIgnored(TabTaleShaderCacheFolder.getAbsolutePath(), null))) {
								if (isInstalledPackage(packageName)) {
									addPackageItem(TabTaleShaderCacheFolder, "", packageName, this.context.getString(R.string.desc_cache_files), true);
								} else {
									commonDirs.add(TabTaleShaderCacheFolder.getAbsolutePath());
								}
							}
							TabTaleShaderCacheFolder = new File(adPath + File.separator + packageName + "/files/bundle");
							if ((TabTaleShaderCacheFolder.exists()) && (!isIgnored(TabTaleShaderCacheFolder.getAbsolutePath(), null))) {
								if (isInstalledPackage(packageName)) {
									addPackageItem(TabTaleShaderCacheFolder, "", packageName, this.context.getString(R.string.desc_cache_files), true);
								} else {
									commonDirs.add(TabTaleShaderCacheFolder.getAbsolutePath());
								}
							}
						}
						File ShaderCacheFolder = new File(adPath + File.separator + packageName + "/files/shader");
						if ((ShaderCacheFolder.exists()) && (!isIgnored(ShaderCacheFolder.getAbsolutePath(), null))) {
							if (isInstalledPackage(packageName)) {
								addPackageItem(ShaderCacheFolder, "", packageName, this.context.getString(R.string.desc_shader_files), true);
							} else {
								commonDirs.add(ShaderCacheFolder.getAbsolutePath());
							}
						}
						ShaderCacheFolder = new File(adPath + File.separator + packageName + "/files/yume_android_sdk");
						if ((ShaderCacheFolder.exists()) && (!isIgnored(ShaderCacheFolder.getAbsolutePath(), null))) {
							if (isInstalledPackage(packageName)) {
								addPackageItem(ShaderCacheFolder, "", packageName, this.context.getString(R.string.desc_cache_files), true);
							} else {
								commonDirs.add(ShaderCacheFolder.getAbsolutePath());
							}
						}
						ShaderCacheFolder = new File(adPath + File.separator + packageName + "/files/.vungle");
						if ((ShaderCacheFolder.exists()) && (!isIgnored(ShaderCacheFolder.getAbsolutePath(), null))) {
							if (isInstalledPackage(packageName)) {
								addPackageItem(ShaderCacheFolder, "", packageName, this.context.getString(R.string.desc_cache_files), true);
							} else {
								commonDirs.add(ShaderCacheFolder.getAbsolutePath());
							}
						}
						ShaderCacheFolder = new File(adPath + File.separator + packageName + "/files/unitycache/temp");
						if ((ShaderCacheFolder.exists()) && (!isIgnored(ShaderCacheFolder.getAbsolutePath(), null))) {
							if (isInstalledPackage(packageName)) {
								addPackageItem(ShaderCacheFolder, "", packageName, this.context.getString(R.string.desc_cache_files), true);
							} else {
								commonDirs.add(ShaderCacheFolder.getAbsolutePath());
							}
						}
						ShaderCacheFolder = new File(adPath + File.separator + packageName + "/files/al");
						if (ShaderCacheFolder.exists()) {
							if (packageName != null) {
								try {
									packageName.equalsIgnoreCase(this.context.getPackageName());
								} catch (Exception e) {
								}
							}
							if (!isIgnored(ShaderCacheFolder.getAbsolutePath(), null)) {
								if (isInstalledPackage(packageName)) {
									addPackageItem(ShaderCacheFolder, "", packageName, this.context.getString(R.string.desc_image_cache), true);
								} else {
									commonDirs.add(ShaderCacheFolder.getAbsolutePath());
								}
							}
						}
						ShaderCacheFolder = new File(adPath + File.separator + packageName + "/files/MiPushLog");
						if ((ShaderCacheFolder.exists()) && (!isIgnored(ShaderCacheFolder.getAbsolutePath(), null))) {
							if (isInstalledPackage(packageName)) {
								addPackageItem(ShaderCacheFolder, "", packageName, this.context.getString(R.string.desc_push_logs), true);
							} else {
								commonDirs.add(ShaderCacheFolder.getAbsolutePath());
							}
						}
						// A non-empty files/cache folder sets flag too, which keeps the two
						// folders nested in it from being reported separately.
						if (PackageNameMatcher.hasFilesCacheDir(packageName)) {
							ShaderCacheFolder = new File(adPath + File.separator + packageName + "/files/cache");
							if ((ShaderCacheFolder.exists()) && (!isIgnored(ShaderCacheFolder.getAbsolutePath(), null))) {
								if (!isDirEmpty(ShaderCacheFolder.getAbsolutePath())) {
									flag = true;
								}
								if (isInstalledPackage(packageName)) {
									addPackageItem(ShaderCacheFolder, "", packageName, this.context.getString(R.string.desc_cache_files), true);
								} else {
									commonDirs.add(ShaderCacheFolder.getAbsolutePath());
								}
							}
						}
						ShaderCacheFolder = new File(adPath + File.separator + packageName + "/files/cache/.fcaches");
						if ((ShaderCacheFolder.exists()) && (!flag) && (!isIgnored(ShaderCacheFolder.getAbsolutePath(), null))) {
							if (isInstalledPackage(packageName)) {
								addPackageItem(ShaderCacheFolder, "", packageName, this.context.getString(R.string.desc_cache_files), true);
							} else {
								commonDirs.add(ShaderCacheFolder.getAbsolutePath());
							}
						}
						ShaderCacheFolder = new File(adPath + File.separator + packageName + "/files/cache/__chartboost/images");
						if ((ShaderCacheFolder.exists()) && (!flag) && (!isIgnored(ShaderCacheFolder.getAbsolutePath(), null)))
							if (isInstalledPackage(packageName)) {
								addPackageItem(ShaderCacheFolder, "", packageName, this.context.getString(R.string.desc_image_cache), true);
							} else
								commonDirs.add(ShaderCacheFolder.getAbsolutePath());
					}
					// The testdata and debug checks run for every package folder, outside both the
					// offerWholeCache and flag conditions.
					File TestdataShaderCacheFolder = new File(adPath + File.separator + packageName + "/testdata");
					if ((TestdataShaderCacheFolder.exists()) && (!isIgnored(TestdataShaderCacheFolder.getAbsolutePath(), null))) {
						if (isInstalledPackage(packageName)) {
							addPackageItem(TestdataShaderCacheFolder, "", packageName, this.context.getString(R.string.desc_test_data), true);
						} else {
							commonDirs.add(TestdataShaderCacheFolder.getAbsolutePath());
						}
					}
					File DebugShaderCacheFolder = new File(adPath + File.separator + packageName + "/debug");
					if ((DebugShaderCacheFolder.exists()) && (!isIgnored(DebugShaderCacheFolder.getAbsolutePath(), null))) {
						if (isInstalledPackage(packageName)) {
							addPackageItem(DebugShaderCacheFolder, "", packageName, this.context.getString(R.string.desc_debug_files), true);
						} else {
							commonDirs.add(DebugShaderCacheFolder.getAbsolutePath());
						}
					}
				}
			} catch (OutOfMemoryError e) {
			}
		}
		// All folders of packages that are not installed go out as one item. A zero total drops
		// it.
		if (commonDirs.size() > 0) {
			addDirsItem(commonDirs);
		}
		// needsPermission returns false, so this item is posted whenever dirs has entries.
		if ((dirs.size() > 0) && (!needsPermission(this.context))) {
			addFilesItem(dirs);
		}
	}

	/**
	 * Returns false, meaning the cache folder must not be offered whole, when a cache rule for the
	 * package names a path containing the given one (case-insensitive) that exists as a folder of
	 * more than 4096 bytes. For example, a rule "/Android/data/p/cache/img" holding 8 KB blocks
	 * "Android/data/p/cache". While any cache rules are loaded, one fixed package name is always
	 * blocked. With no cache rules at all, every folder passes.
	 */
	private boolean isCacheNotLarge(String pkgName, String path, String volumePath) {
		if (this.cacheRules.size() != 0) {
			if (pkgName.toLowerCase().equals("com.ea.game.simcitymobile_row")) {
				return false;
			}
			if (this.cacheRules.containsKey(pkgName)) {
				for (CacheItem cacheItem : this.cacheRules.get(pkgName)) {
					String rulePath = cacheItem.path;
					// The path passed in has no leading separator while rule paths do, so this is
					// a substring test: any rule beneath that folder counts.
					if (rulePath.toLowerCase().contains(path.toLowerCase())) {
						File dir = new File(volumePath + rulePath);
						if ((dir.exists()) && (dir.isDirectory()) && (DB_PW_Assistant.getInstance().getFolderSize(dir.getAbsolutePath()) > 4096L)) {
							return false;
						}
					}
				}
			}
		}
		return true;
	}

	/**
	 * Returns true when pkgName matches the pattern and its folder is non-empty and not ignored,
	 * telling the caller the folder is handled. The folder is reported against the owning package
	 * when that package is installed, else as a plain folder item. Any exception yields false, so
	 * the caller goes on with its other checks.
	 */
	private boolean scanPackageDir(String pkgName, String path, String filterPattern, String itemDesc, String folderLabel) {
		try {
			if (PackageNameMatcher.matches(filterPattern, pkgName)) {
				File file = new File(path + File.separator + pkgName);
				if ((file.exists()) && (file.isDirectory()) && (!isDirEmpty(file.getAbsolutePath())) && (!isIgnored(file.getAbsolutePath(), null))) {
					// strip the trailing "-ext"
					String ownerPackage = pkgName.substring(0, pkgName.length() - 4);
					// For example, "com.x.app-ext" becomes "com.x.app".
					if (this.installedApps.containsKey(ownerPackage)) {
						// The installed branch posts no path event, unlike the folder-item branch
						// below.
						addPackageItem(file, "", ownerPackage, itemDesc, true);
						return true;
					}
					postScanPath(file.getAbsolutePath());
					addFolderItem(file, folderLabel, folderLabel, fileSize(file));
					return true;
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	public static boolean needsPermission(Context context) {
		return false;
	}

	/**
	 * Null gives 0, and a plain file gives its length. Anything else, including a path that does
	 * not exist, goes to the folder-size helper.
	 */
	private static long fileSize(File file) {
		if (file == null) {
			return 0L;
		}
		if (file.isFile()) {
			return file.length();
		}
		return DB_PW_Assistant.getInstance().getFolderSize(file.getPath());
	}

	/**
	 * Walks the whole tree under dir with no depth limit. APKs in a folder on the skip list are
	 * offered unselected; the rest are selected unless their folder is whitelisted. stopped is
	 * checked only between files, so a tree of folders alone is walked to the end.
	 */
	private static void scanApkRecursive(File dir, File lastFile, JunkScanCore scanner, List<String> whitelist, Context context) {
		// listFiles gives null for an unreadable folder or a plain file, which ends only this
		// branch.
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				scanApkRecursive(file, lastFile, scanner, whitelist, context);
			} else {
				if (scanner.stopped) {
					return;
				}
				// The ignore test uses the APK's parent folder exactly. Ignoring a folder
				// therefore hides APKs directly in it, but not those in its subfolders.
				if ((file != null) && (file.exists()) && (file.getAbsolutePath().endsWith(".apk")) && (file.isFile()) && (!scanner.isIgnored(file.getParentFile().getAbsolutePath(), null))) {
					scanner.postScanPath(file.getPath());
					if (PackageNameMatcher.isSkippedApkDir(file.getParentFile().getAbsolutePath()))
						scanner.addApkItem(file, false);
					else {
						scanner.addApkItem(file, !PackageNameMatcher.isWhitelisted(context, file.getParentFile().getAbsolutePath(), whitelist, true));
					}
				}
				lastFile = file;
			}
		}
	}

	/**
	 * Gathers APKs from three sources. The first is the observed APK paths. The second is the
	 * configured APK dirs, listed one level deep, plus every volume root, walked fully. The third
	 * is the hidden folders given by the application. The application context must be a
	 * CleanApplication for the cast.
	 */
	static void scanApkFiles(JunkScanCore scanner) {
		Context appContext = scanner.context.getApplicationContext();
		if (appContext != null) {
			scanner.appDirs = ((CleanApplication) appContext).getHiddenItems();
		}

		// appContext is passed on even when null. The whitelist is fetched once and reused for
		// every APK below.
		List whitelist = IgnoreListManager.getInstance(appContext).queryJunkWhitelist();
		File apkFile = null;
		for (String apkPath : (Set<String>) scanner.observedApkDirs) {
			apkFile = new File(apkPath);
			if (scanner.stopped) {
				return;
			}
			if ((apkFile.exists()) && (apkPath.endsWith(".apk")) && (!scanner.isIgnored(apkFile.getParentFile().getAbsolutePath(), null))) {
				scanner.postScanPath(apkFile.getPath());
				// Observed paths skip the skip-list check and pass false as the whitelist's last
				// argument, whereas the folder passes below pass true.
				scanner.addApkItem(apkFile, !PackageNameMatcher.isWhitelisted(appContext, apkFile.getParentFile().getAbsolutePath(), whitelist, false));
			}
		}

		// Folders from ScanConfig and ScanTargets are merged into one set, so a folder named by
		// both is listed only once per volume.
		HashSet apkDirs = new HashSet(ScanConfig.getInstance().getApkDirs());
		apkDirs.addAll(ScanTargets.getApkDirs());
		// "/" stands for each volume root, e.g. "/storage/emulated/0" + "/". It is the only entry
		// walked recursively.
		apkDirs.add("/");
		for (String apkDir : (HashSet<String>) apkDirs) {
			for (String volumePath : scanner.volumePaths) {
				if (apkDir.equals("/")) {
					// The recursive root walk also reaches every configured folder. An APK
					// directly inside one of them can therefore be posted twice: once by the
					// listing below and once by this walk.
					scanApkRecursive(new File(volumePath + apkDir), apkFile, scanner, whitelist, appContext);
					continue;
				}
				apkFile = new File(volumePath + apkDir);
				File[] files = apkFile.listFiles();
				if ((files != null) && (files.length > 0)) {
					for (int i = 0; i < files.length; i++) {
						if (scanner.stopped) {
							return;
						}
						if ((files[i] != null) && (files[i].exists()) && (files[i].getAbsolutePath().endsWith(".apk")) && (files[i].isFile()) && (!scanner.isIgnored(files[i].getParentFile().getAbsolutePath(), null))) {
							scanner.postScanPath(files[i].getPath());
							// Same selection rule as in scanApkRecursive: the skip list wins;
							// otherwise the whitelist decides, with true as its last argument.
							if (PackageNameMatcher.isSkippedApkDir(files[i].getParentFile().getAbsolutePath())) {
								scanner.addApkItem(files[i], false);
							} else {
								boolean selected = !PackageNameMatcher.isWhitelisted(appContext, files[i].getParentFile().getAbsolutePath(), whitelist, true);
								scanner.addApkItem(files[i], selected);
							}
						}
					}
				}
			}
		}

		// hiddenDirs is the set read at the start. Each entry is used as an absolute path without
		// a volume prefix, and APKs found here get no skip-list check.
		Set hiddenDirs = scanner.appDirs;
		if ((hiddenDirs != null) && (hiddenDirs.size() > 0)) {
			for (String hiddenDir : (Set<String>) scanner.appDirs) {
				File[] files = new File(hiddenDir).listFiles();
				if (files == null) {
					continue;
				}
				for (int i = 0; i < files.length; i++) {
					if (scanner.stopped) {
						return;
					}
					if ((files[i] != null) && (files[i].exists()) && (files[i].getAbsolutePath().endsWith(".apk")) && (files[i].isFile()) && (!scanner.isIgnored(files[i].getParentFile().getAbsolutePath(), null))) {
						scanner.postScanPath(files[i].getPath());
						boolean selected = !PackageNameMatcher.isWhitelisted(appContext, files[i].getParentFile().getAbsolutePath(), whitelist, true);
						scanner.addApkItem(files[i], selected);
					}
				}
			}
		}
	}

	/**
	 * Reported only when no installed package, lower-cased, starts with the prefix tested below.
	 */
	private void scanPokerCityFolders() {
		boolean installed = false;
		for (String packageName : (Set<String>) this.installedApps.keySet()) {
			if ((packageName != null) && (packageName.toLowerCase().startsWith("com.pokercity."))) {
				installed = true;
			}
		}
		if (!installed) {
			for (String volumePath : this.volumePaths) {
				File folder = new File(volumePath + File.separator + "pokercity");
				if ((folder.exists()) && (folder.isDirectory()) && (!isDirEmpty(folder.getAbsolutePath())) && (!isIgnored(folder.getAbsolutePath(), null))) {
					postScanPath(folder.getAbsolutePath());
					addFolderItem(folder, this.context.getResources().getString(R.string.folder_pokercity), this.context.getResources().getString(R.string.folder_pokercity), fileSize(folder));
				}
			}
		}
	}

	/**
	 * The two groups are checked independently. The first folders are checked only when no package
	 * matches either of the first two patterns, and the last only when none matches the third.
	 * Subfolders of the second folder are skipped one by one when the prefix plus their own name
	 * is installed.
	 */
	private void scanQqGameFolders() {
		try {
			int qqgameInstall = 0;
			int mobisystemsInstall = 0;
			for (String packageName : (Set<String>) this.installedApps.keySet()) {
				// Only whether each count is zero is used below.
				if ((PackageNameMatcher.matches("com.tencent.qqgame(.*)", packageName)) || (PackageNameMatcher.matches("com.qqgame(.*)", packageName))) {
					qqgameInstall++;
				}
				if (PackageNameMatcher.matches("com.mobisystems(.*)", packageName)) {
					mobisystemsInstall++;
				}
			}

			if (qqgameInstall == 0) {
				for (String volumePath : this.volumePaths) {
					File folderQQGame = new File(volumePath + File.separator + ".QQGame");
					if ((folderQQGame.exists()) && (folderQQGame.isDirectory()) && (!isDirEmpty(folderQQGame.getAbsolutePath())) && (!isIgnored(folderQQGame.getAbsolutePath(), null))) {
						postScanPath(folderQQGame.getAbsolutePath());
						addFolderItem(folderQQGame, this.context.getResources().getString(R.string.folder_qqgame), this.context.getResources().getString(R.string.folder_qqgame), fileSize(folderQQGame));
					}

					// The literal already starts with a separator, so the joined string has two in
					// a row, which java.io.File collapses.
					File tencentQQGame = new File(volumePath + File.separator + "/tencent/QQGame");
					if ((tencentQQGame.exists()) && (tencentQQGame.isDirectory())) {
						// listFiles gives null for an unreadable folder. The loop then throws, and
						// the outer catch ends the method, skipping the second group too.
						for (File subFolderQQGame : tencentQQGame.listFiles()) {
							if ((subFolderQQGame != null) && (subFolderQQGame.isDirectory()) && (!this.installedApps.keySet().contains("com.qqgame." + subFolderQQGame.getName())) && (!isDirEmpty(subFolderQQGame.getAbsolutePath())) && (!isIgnored(subFolderQQGame.getAbsolutePath(), null))) {
								postScanPath(subFolderQQGame.getAbsolutePath());
								addFolderItem(subFolderQQGame, this.context.getResources().getString(R.string.folder_qqgame), this.context.getResources().getString(R.string.folder_qqgame), fileSize(subFolderQQGame));
							}
						}
					}
				}
			}

			if (mobisystemsInstall == 0) {
				for (String volumePath : this.volumePaths) {
					// No separator is added here, because the literal begins with one.
					File mobileSystems = new File(volumePath + "/.Mobile Systems");
					if ((mobileSystems.exists()) && (mobileSystems.isDirectory()) && (!isDirEmpty(mobileSystems.getAbsolutePath())) && (!isIgnored(mobileSystems.getAbsolutePath(), null))) {
						File[] subFolders = mobileSystems.listFiles();
						if ((subFolders != null) && (subFolders.length > 0)) {
							for (File subFolder : subFolders) {
								if ((subFolder != null) && (subFolder.exists()) && (subFolder.isDirectory()) && (!isDirEmpty(subFolder.getAbsolutePath())) && (!isIgnored(subFolder.getAbsolutePath(), null)) && (PackageNameMatcher.matches("com.mobisystems(.*)", subFolder.getName()))) {
									postScanPath(subFolder.getAbsolutePath());
									addFolderItem(subFolder, this.context.getResources().getString(R.string.leftover_files), this.context.getResources().getString(R.string.leftover_files), fileSize(subFolder));
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}

	protected final void scanInstalledPackageRule(CacheItem cacheItem) {
		if ((this.stopped) || (cacheItem.path.indexOf("/<<<") == -1)) {
			return;
		}
		String rulePath = cacheItem.path;
		String prefix = rulePath.substring(0, rulePath.indexOf("/<<<"));
		String[] parts = cacheItem.path.split("/");
		if (parts == null) {
			return;
		}
		for (String volumePath : this.volumePaths) {
			if (this.stopped) {
				return;
			}
			String parentPath = volumePath + prefix;
			File parentDir = new File(parentPath);
			if (!parentDir.exists()) {
				continue;
			}
			File[] children = parentDir.listFiles();
			if ((children == null) || (children.length == 0)) {
				continue;
			}
			for (File child : children) {
				if (this.stopped) {
					return;
				}
				if ((child != null) && (child.exists())) {
					String relativePath = this.pathMatcher.removePrefixes(this.volumePaths, child.getAbsolutePath());
					StringBuilder patternBuilder = new StringBuilder();
					// The pattern is rebuilt for each child, although it depends only on the rule.
					// The loop stops after the first "<<<" segment, so later segments never take
					// part in the match.
					for (int i = 0; i < parts.length; i++) {
						if (this.stopped) {
							return;
						}
						if (!TextUtils.isEmpty(parts[i])) {
							patternBuilder.append("/" + parts[i]);
						}
						if (parts[i].startsWith("<<<")) {
							break;
						}
					}
					// find accepts the pattern anywhere in the relative path, since no anchors are
					// added.
					if (Pattern.compile(patternBuilder.toString().replace("<<<", "")).matcher(relativePath).find()) {
						StringBuilder pathBuilder = new StringBuilder();
						String[] resolvedParts = new String[parts.length];
						for (int i = 0; i < parts.length; i++) {
							if (this.stopped) {
								return;
							}
							// Every "<<<" segment is replaced by the same child name, so a
							// template with two such segments resolves both of them to that one
							// name.
							if ((!TextUtils.isEmpty(parts[i])) && (parts[i].startsWith("<<<"))) {
								resolvedParts[i] = child.getName();
							} else {
								resolvedParts[i] = parts[i];
							}
						}
						for (int i = 0; i < resolvedParts.length; i++) {
							String part = resolvedParts[i];
							if (!TextUtils.isEmpty(part)) {
								pathBuilder.append("/" + part);
							}
						}
						File sourceDir = new File(volumePath + pathBuilder.toString());
						if (!sourceDir.exists()) {
							continue;
						}
						String label = cacheItem.appName;
						String packageName = cacheItem.packageName;
						String description = cacheItem.description;
						String itemRulePath = cacheItem.path;
						// Only a recommended value of 1 puts true into the item's hidden slot.
						boolean recommended = 1 == cacheItem.recommended;
						if (TextUtils.isEmpty(label)) {
							label = AppLabelUtil.getAppLabel(this.context, packageName);
							if (TextUtils.isEmpty(label)) {
								label = "Application";
							}
						}
						JunkItem item = new JunkItem(2, null, 0L, packageName, recommended ? 2 : 1, recommended, description, AppLabelUtil.formatName(label).replaceAll("\\s*", "") + this.context.getString(R.string.junk_cache_suffix), sourceDir.getAbsolutePath(), null);
						item.type = 0;
						// rulePath and fromPattern are set only for template items; addPackageItem
						// leaves both at their defaults.
						item.rulePath = itemRulePath;
						item.fromPattern = true;
						long size = item.size = fileSize(sourceDir);
						if (sourceDir.isDirectory()) {
							try {
								File[] files = sourceDir.listFiles();
								if ((files != null) && (files.length > 0)) {
									postJunkItem(item);
								}
								// This continue, inside the try, skips the size test below for
								// folders, so a folder is posted on the strength of its listing
								// alone.
								continue;
							} catch (OutOfMemoryError e) {
								continue;
							}
						}
						if (size > 0L) {
							postJunkItem(item);
						}
					}
				}
			}
		}
	}

	/**
	 * Same template expansion as scanInstalledPackageRule, but each resolved folder is reported as
	 * a plain folder item under folderLabel and displayName.
	 */
	protected final void scanPackageRule(CacheItem cacheItem, String folderLabel, String displayName) {
		if ((this.stopped) || (cacheItem.path.indexOf("/<<<") == -1)) {
			return;
		}
		String rulePath = cacheItem.path;
		String preStr = rulePath.substring(0, rulePath.indexOf("/<<<"));
		String[] parts = cacheItem.path.split("/");
		if (parts == null) {
			return;
		}
		for (String volumePath : this.volumePaths) {
			if (this.stopped) {
				return;
			}
			String parentPath = volumePath + preStr;
			File parentDir = new File(parentPath);
			if (!parentDir.exists()) {
				continue;
			}
			try {
				File[] children = parentDir.listFiles();
				if ((children != null) && (children.length != 0)) {
					for (File child : children) {
						if (this.stopped) {
							return;
						}

						if ((child != null) && (child.exists())) {
							String relativePath = this.pathMatcher.removePrefixes(this.volumePaths, child.getAbsolutePath());
							StringBuilder patternBuilder = new StringBuilder();
							for (int i = 0; i < parts.length; i++) {
								if (this.stopped) {
									return;
								}

								if (!TextUtils.isEmpty(parts[i])) {
									patternBuilder.append("/" + parts[i]);
								}
								if (parts[i].startsWith("<<<")) {
									break;
								}
							}

							Pattern pattern = Pattern.compile(patternBuilder.toString().replace("<<<", ""));
							if (!pattern.matcher(relativePath).find()) {
								continue;
							}
							StringBuilder appendStr = new StringBuilder();
							String[] resolvedParts = new String[parts.length];
							for (int i = 0; i < parts.length; i++) {
								if (this.stopped) {
									return;
								}

								if ((!TextUtils.isEmpty(parts[i])) && (parts[i].startsWith("<<<"))) {
									resolvedParts[i] = child.getName();
								} else {
									resolvedParts[i] = parts[i];
								}
							}

							for (int i = 0; i < resolvedParts.length; i++) {
								String part = resolvedParts[i];
								if (!TextUtils.isEmpty(part)) {
									appendStr.append("/" + part);
								}
							}
							// Unlike scanInstalledPackageRule, a resolved path is posted whenever
							// it exists, with no emptiness or size test and no path event.
							File sourceDir = new File(volumePath + appendStr.toString());
							if (sourceDir.exists()) {
								addFolderItem(sourceDir, folderLabel, displayName, fileSize(sourceDir));
							}
						}
					}
					continue;
				}
				// A parent folder that lists nothing returns from the whole method, so later
				// volumes are not tried for this rule; scanInstalledPackageRule moves on to the
				// next volume instead.
				return;
			} catch (OutOfMemoryError e) {
			}
		}
	}

	/**
	 * Covers each installed package that has cache rules. A rule is skipped when its path on any
	 * volume is exactly on the ignore list. Fixed paths (pathType 0) are reported per volume where
	 * they exist. Other paths are templates: they are also checked against the ignore list as
	 * patterns and then resolved by scanInstalledPackageRule. An exception from one rule is logged
	 * and the next rule still runs.
	 */
	protected final void scanInstalledRules() {
		for (String key : (Set<String>) this.installedApps.keySet()) {
			if (this.stopped) {
				return;
			}
			if (TextUtils.isEmpty(key)) {
				continue;
			}
			String pkgName = key.trim();
			// The lookup uses the trimmed key, so a key with surrounding spaces is skipped unless
			// its trimmed form is also a key with a non-null value.
			if ((this.installedApps.get(pkgName) == null) || (!this.cacheRules.containsKey(pkgName))) {
				continue;
			}

			for (CacheItem cacheItem : this.cacheRules.get(pkgName)) {
				boolean ignored = false;
				for (String volumePath : this.volumePaths) {
					if (isIgnored(volumePath + cacheItem.path, null)) {
						ignored = true;
						break;
					}
				}
				if (ignored) {
					continue;
				}

				if (cacheItem.pathType == 0) {
					// The path event carries the rule's relative path once, before the per-volume
					// items.
					postScanPath(cacheItem.path);
					for (String volumePath : this.volumePaths) {
						File file = new File(volumePath + cacheItem.path);
						if (!file.exists()) {
							continue;
						}

						// The label comes from getAppLabel, not from cacheItem.appName, and only a
						// recommended value of 1 makes the item hidden; addPackageItem still falls
						// back to "Application" for an empty label.
						addPackageItem(file, AppLabelUtil.getAppLabel(this.context, cacheItem.packageName), cacheItem.packageName, cacheItem.description, 1 == cacheItem.recommended);
					}

					continue;
				}

				for (String volumePath : this.volumePaths) {
					// Checks the package's template rules against this rule's path and the ignore
					// list, so an ignored folder that one of its templates covers can skip the
					// rule.
					if (isIgnored(volumePath + cacheItem.path, this.cacheRules.get(pkgName))) {
						ignored = true;
						break;
					}
				}
				if (ignored) {
					continue;
				}

				try {
					scanInstalledPackageRule(cacheItem);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * A subfolder is skipped when packagePrefix plus its name is installed; for example, prefix
	 * "p." and folder "game" look up "p.game". Empty or ignored subfolders are skipped too.
	 */
	private void scanVolumeSubdirs(String packagePrefix, String folderPath, String label) {
		for (String volumePath : this.volumePaths) {
			File folder = new File(volumePath + folderPath);
			if ((!folder.exists()) || (!folder.isDirectory())) {
				continue;
			}
			// An exception abandons the remaining subfolders of this volume only; the next volume
			// is still tried.
			try {
				File[] subFolders = folder.listFiles();
				if (subFolders == null) {
					continue;
				}
				for (File subFolder : subFolders) {
					if ((subFolder == null) || (!subFolder.exists()) || (!subFolder.isDirectory()) || (this.installedApps.containsKey(packagePrefix + subFolder.getName())) || (isDirEmpty(subFolder.getAbsolutePath())) || (isIgnored(subFolder.getAbsolutePath(), null))) {
						continue;
					}
					postScanPath(subFolder.getAbsolutePath());
					addFolderItem(subFolder, label, label, fileSize(subFolder));
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Reported on each volume only when no installed package matches packagePattern. An error on
	 * one volume is dropped and the next volume is tried.
	 */
	private void scanFolderIfNotInstalled(String packagePattern, String folderPath, String label) {
		boolean installed = false;
		for (String packageName : (Set<String>) this.installedApps.keySet()) {
			if (PackageNameMatcher.matches(packagePattern, packageName)) {
				installed = true;
			}
		}
		if (!installed) {
			for (String volumePath : this.volumePaths) {
				File folder = new File(volumePath + folderPath);
				if ((folder.exists()) && (folder.isDirectory())) {
					try {
						if ((!isDirEmpty(folder.getAbsolutePath())) && (!isIgnored(folder.getAbsolutePath(), null))) {
							postScanPath(folder.getAbsolutePath());
							addFolderItem(folder, label, label, fileSize(folder));
						}
					} catch (Exception e) {
					}
				}
			}
		}
	}

	/**
	 * When neither auraInstalled nor sygicInstalled is set, both folders are reported. When only
	 * auraInstalled is set, only the first folder is. When sygicInstalled is set, neither is. The
	 * separate folder is governed by its own two patterns.
	 */
	private void scanSygicFolders() {
		// An exact key lookup for one package, unlike the pattern tests in the loop below.
		boolean auraInstalled = this.installedApps.containsKey("com.aideronrobotics.android.aura");
		boolean tuomiInstalled = false;
		boolean sygicInstalled = false;
		for (String packageName : (Set<String>) this.installedApps.keySet()) {
			if (PackageNameMatcher.matches("com.sygic.*", packageName)) {
				sygicInstalled = true;
			}
			if ((PackageNameMatcher.matches("com.tuomi(.*)", packageName)) || (PackageNameMatcher.matches("com.tencent.tmgp(.*)", packageName))) {
				tuomiInstalled = true;
			}
		}
		if (!tuomiInstalled) {
			for (String volumePath : this.volumePaths) {
				File folder = new File(volumePath + "/tuo3");
				if ((folder.exists()) && (folder.isDirectory()) && (!isDirEmpty(folder.getAbsolutePath())) && (!isIgnored(folder.getAbsolutePath(), null))) {
					postScanPath(folder.getAbsolutePath());
					addFolderItem(folder, this.context.getResources().getString(R.string.folder_tuomi), this.context.getResources().getString(R.string.folder_tuomi), fileSize(folder));
				}
			}
		}
		if ((!auraInstalled) && (!sygicInstalled)) {
			for (String volumePath : this.volumePaths) {
				File sygicFolder = new File(volumePath + "/Sygic");
				File auraFolder = new File(volumePath + "/Aura");
				if ((sygicFolder.exists()) && (sygicFolder.isDirectory()) && (!isDirEmpty(sygicFolder.getAbsolutePath())) && (!isIgnored(sygicFolder.getAbsolutePath(), null))) {
					postScanPath(sygicFolder.getAbsolutePath());
					addFolderItem(sygicFolder, this.context.getResources().getString(R.string.folder_sygic_aura), this.context.getResources().getString(R.string.folder_sygic_aura), fileSize(sygicFolder));
				}
				if ((auraFolder.exists()) && (auraFolder.isDirectory()) && (!isDirEmpty(auraFolder.getAbsolutePath())) && (!isIgnored(auraFolder.getAbsolutePath(), null))) {
					postScanPath(auraFolder.getAbsolutePath());
					addFolderItem(auraFolder, this.context.getResources().getString(R.string.folder_sygic_aura), this.context.getResources().getString(R.string.folder_sygic_aura), fileSize(auraFolder));
				}
			}
		} else if ((auraInstalled) && (!sygicInstalled)) {
			for (String volumePath : this.volumePaths) {
				File sygicFolder = new File(volumePath + "/Sygic");
				if ((sygicFolder.exists()) && (sygicFolder.isDirectory()) && (!isDirEmpty(sygicFolder.getAbsolutePath())) && (!isIgnored(sygicFolder.getAbsolutePath(), null))) {
					postScanPath(sygicFolder.getAbsolutePath());
					addFolderItem(sygicFolder, this.context.getResources().getString(R.string.folder_sygic_aura), this.context.getResources().getString(R.string.folder_sygic_aura), fileSize(sygicFolder));
				}
			}
		}
	}

	/**
	 * Reports the fixed folder on each volume only when no installed package matches the pattern.
	 * The loop keeps going after a match, with the same result.
	 */
	private void scanGameloftFolders() {
		boolean installed = false;
		for (String packageName : (Set<String>) this.installedApps.keySet()) {
			if (PackageNameMatcher.matches("com.gameloft(.*)", packageName)) {
				installed = true;
			}
		}
		if (!installed) {
			for (String volumePath : this.volumePaths) {
				File folder = new File(volumePath + File.separator + "gameloft/games");
				if ((folder.exists()) && (folder.isDirectory()) && (!isDirEmpty(folder.getAbsolutePath())) && (!isIgnored(folder.getAbsolutePath(), null))) {
					postScanPath(folder.getAbsolutePath());
					addFolderItem(folder, this.context.getResources().getString(R.string.folder_gameloft), this.context.getResources().getString(R.string.folder_gameloft), fileSize(folder));
				}
			}
		}
	}

	private void scanYodawnlaFolders() {
		boolean installed = false;
		for (String packageName : (Set<String>) this.installedApps.keySet()) {
			if (PackageNameMatcher.matches("com.yodawnla(.*)", packageName)) {
				installed = true;
			}
		}
		if (!installed) {
			for (String volumePath : this.volumePaths) {
				// The literal starts with a separator right after File.separator, giving a doubled
				// one that java.io.File collapses.
				File folder = new File(volumePath + File.separator + "/Android/data/com.yodawnla");
				if ((folder.exists()) && (folder.isDirectory()) && (!isDirEmpty(folder.getAbsolutePath())) && (!isIgnored(folder.getAbsolutePath(), null))) {
					postScanPath(folder.getAbsolutePath());
					addFolderItem(folder, this.context.getResources().getString(R.string.folder_yodawnla), this.context.getResources().getString(R.string.folder_yodawnla), fileSize(folder));
				}
			}
		}
	}

	/**
	 * With an owner installed, the temporary subfolder is reported once per matching package, each
	 * time as that package's item, and the whole folder is left alone. With no owner installed,
	 * the whole folder is reported.
	 */
	private void scanDegooFolders() {
		List degooPackages = new ArrayList();
		for (String packageName : (Set<String>) this.installedApps.keySet()) {
			if (PackageNameMatcher.matches("com.degoo.android(.*)", packageName)) {
				degooPackages.add(packageName);
			}
		}
		if (degooPackages.size() > 0) {
			for (String volumePath : this.volumePaths) {
				File folder = new File(volumePath + File.separator + "DegooGame/.tmp");
				if ((folder.exists()) && (folder.isDirectory()) && (!isDirEmpty(folder.getAbsolutePath())) && (!isIgnored(folder.getAbsolutePath(), null))) {
					// This branch posts no path event.
					for (String packageName : (List<String>) degooPackages) {
						addPackageItem(folder, "", packageName, this.context.getString(R.string.desc_degoo_temp), true);
					}
				}
			}
			return;
		}
		for (String volumePath : this.volumePaths) {
			File folder = new File(volumePath + File.separator + "DegooGame");
			if ((folder.exists()) && (folder.isDirectory()) && (!isDirEmpty(folder.getAbsolutePath())) && (!isIgnored(folder.getAbsolutePath(), null))) {
				postScanPath(folder.getAbsolutePath());

				long size = fileSize(folder);
				addFolderItem(folder, this.context.getResources().getString(R.string.folder_degoo), this.context.getResources().getString(R.string.folder_degoo), size);
			}
		}
	}

	/**
	 * Each installed package sets at most one flag, the first pattern it matches in this order.
	 * Each folder is then reported only while its flag is unset.
	 */
	private void scanMultiAppFolders() {
		boolean smallGamesInstalled = false;
		boolean sinyeeInstalled = false;
		boolean mominisInstalled = false;
		boolean herocraftInstalled = false;
		boolean translatorInstalled = false;
		for (String packageName : (Set<String>) this.installedApps.keySet()) {
			if ((PackageNameMatcher.matches("com.g6677.android(.*)", packageName)) || (PackageNameMatcher.matches("com.tp.android(.*)", packageName))) {
				smallGamesInstalled = true;
			} else if (PackageNameMatcher.matches("com.sinyee(.*)", packageName)) {
				sinyeeInstalled = true;
			} else if (PackageNameMatcher.matches("mominis.Generic_Android(.*)", packageName)) {
				mominisInstalled = true;
			} else if (PackageNameMatcher.matches("com.herocraft.game(.*)", packageName)) {
				herocraftInstalled = true;
			} else if (PackageNameMatcher.matches("com.greenleaf.android.translator(.*)", packageName)) {
				translatorInstalled = true;
			}
		}
		if (!smallGamesInstalled) {
			for (String volumePath : this.volumePaths) {
				File folder = new File(volumePath + File.separator + "6677Game");
				if ((folder.exists()) && (folder.isDirectory()) && (!isDirEmpty(folder.getAbsolutePath())) && (!isIgnored(folder.getAbsolutePath(), null))) {
					postScanPath(folder.getAbsolutePath());
					addFolderItem(folder, this.context.getResources().getString(R.string.folder_6677game), this.context.getResources().getString(R.string.folder_6677game), fileSize(folder));
				}
			}
		}
		if (!sinyeeInstalled) {
			for (String volumePath : this.volumePaths) {
				File folder = new File(volumePath + File.separator + "com.sinyee.babybus");
				if ((folder.exists()) && (folder.isDirectory()) && (!isDirEmpty(folder.getAbsolutePath())) && (!isIgnored(folder.getAbsolutePath(), null))) {
					postScanPath(folder.getAbsolutePath());
					addFolderItem(folder, this.context.getResources().getString(R.string.folder_babybus), this.context.getResources().getString(R.string.folder_babybus), fileSize(folder));
				}
			}
		}
		if (!mominisInstalled) {
			for (String volumePath : this.volumePaths) {
				File folder = new File(volumePath + File.separator + ".mominis_playscape");
				if ((folder.exists()) && (folder.isDirectory()) && (!isDirEmpty(folder.getAbsolutePath())) && (!isIgnored(folder.getAbsolutePath(), null))) {
					postScanPath(folder.getAbsolutePath());
					addFolderItem(folder, this.context.getResources().getString(R.string.folder_mominis), this.context.getResources().getString(R.string.folder_mominis), fileSize(folder));
				}
			}
		}
		if (!herocraftInstalled) {
			for (String volumePath : this.volumePaths) {
				File folder = new File(volumePath + File.separator + "herocraft");
				if ((folder.exists()) && (folder.isDirectory()) && (!isDirEmpty(folder.getAbsolutePath())) && (!isIgnored(folder.getAbsolutePath(), null))) {
					postScanPath(folder.getAbsolutePath());
					addFolderItem(folder, this.context.getResources().getString(R.string.folder_herocraft), this.context.getResources().getString(R.string.folder_herocraft), fileSize(folder));
				}
			}
		}
		// Both folders share the one flag and the same label.
		if (!translatorInstalled) {
			for (String volumePath : this.volumePaths) {
				File folder = new File(volumePath + File.separator + "offlineDict");
				if ((folder.exists()) && (folder.isDirectory()) && (!isDirEmpty(folder.getAbsolutePath())) && (!isIgnored(folder.getAbsolutePath(), null))) {
					postScanPath(folder.getAbsolutePath());
					addFolderItem(folder, this.context.getResources().getString(R.string.folder_offline_dict), this.context.getResources().getString(R.string.folder_offline_dict), fileSize(folder));
				}
				File folder2 = new File(volumePath + File.separator + "flashcards");
				if ((folder2.exists()) && (folder2.isDirectory()) && (!isDirEmpty(folder2.getAbsolutePath())) && (!isIgnored(folder2.getAbsolutePath(), null))) {
					postScanPath(folder2.getAbsolutePath());
					addFolderItem(folder2, this.context.getResources().getString(R.string.folder_offline_dict), this.context.getResources().getString(R.string.folder_offline_dict), fileSize(folder2));
				}
			}
		}
	}

	/**
	 * A folder is reported when it is a non-empty, not ignored directory and no installed package
	 * matches any of its owner patterns. The label is the one of the last owner pattern visited.
	 * Any exception ends the whole pass.
	 */
	static void scanKnownFolders(JunkScanCore scanner) {
		try {
			// folder path -> (owner package pattern -> label)
			Map folders = new ArrayMap<>();
			Map owners = new ArrayMap<>();
			owners.put("com.greenleaf.android.*", scanner.context.getResources().getString(R.string.owner_greenleaf));
			folders.put("/offlineDict", owners);
			owners = new ArrayMap<>();
			owners.put("com.greenleaf.android.*", scanner.context.getResources().getString(R.string.owner_greenleaf));
			folders.put("/flashcards", owners);
			owners = new ArrayMap<>();
			owners.put("jp.mbga.*", scanner.context.getResources().getString(R.string.owner_mobage));
			folders.put("/.dena/mobage", owners);
			owners = new ArrayMap<>();
			owners.put("com.herocraft.*", scanner.context.getResources().getString(R.string.owner_herocraft));
			folders.put("/herocraft", owners);
			owners = new ArrayMap<>();
			owners.put("mominis.Generic_Android.*", scanner.context.getResources().getString(R.string.owner_mominis));
			folders.put("/.mominis_playscape", owners);
			owners = new ArrayMap<>();
			owners.put("com.zoiper.android.*", scanner.context.getResources().getString(R.string.owner_zoiper));
			folders.put("/zoiper", owners);
			owners = new ArrayMap<>();
			owners.put("com.acer.*", scanner.context.getResources().getString(R.string.owner_acer));
			folders.put("/AOP/acer", owners);
			owners = new ArrayMap<>();
			owners.put("com.xunlei.*", scanner.context.getResources().getString(R.string.owner_xunlei));
			folders.put("/CLOUDPLAY", owners);
			owners = new ArrayMap<>();
			owners.put("com.xunlei.*", scanner.context.getResources().getString(R.string.owner_xunlei));
			folders.put("/.thunder_backup", owners);
			owners = new ArrayMap<>();
			owners.put("com.netease.*", scanner.context.getResources().getString(R.string.owner_netease));
			folders.put("/netease/mpay/preference", owners);
			owners = new ArrayMap<>();
			owners.put("com.pk51.snk.*", scanner.context.getResources().getString(R.string.owner_pk51));
			folders.put("/51PK", owners);
			owners = new ArrayMap<>();
			owners.put("org.cocos2d.*", scanner.context.getResources().getString(R.string.owner_cocos2d));
			folders.put("/Android/data/com.cocospay", owners);
			owners = new ArrayMap<>();
			owners.put("com.ubisoft.*", scanner.context.getResources().getString(R.string.owner_ubisoft));
			folders.put("/ubisoft", owners);
			owners = new ArrayMap<>();
			owners.put("com.KodGames.QinMoon.*", scanner.context.getResources().getString(R.string.owner_qinmoon));
			folders.put("/QinMoonMBI", owners);
			owners = new ArrayMap<>();
			owners.put("com.dreambrother.*", scanner.context.getResources().getString(R.string.owner_dreambrother));
			folders.put("/com.dreambrother", owners);
			owners = new ArrayMap<>();
			owners.put("com.kongregate.mobile.*", scanner.context.getResources().getString(R.string.owner_kongregate));
			folders.put("/.kongregate", owners);
			owners = new ArrayMap<>();
			owners.put("com.pocketgems.android.secretpassages.*", scanner.context.getResources().getString(R.string.owner_pocketgems));
			folders.put("/pocketgems", owners);
			owners = new ArrayMap<>();
			owners.put("com.scoompa.*", scanner.context.getResources().getString(R.string.owner_scoompa));
			folders.put("/scoompa_backup_id", owners);
			owners = new ArrayMap<>();
			owners.put("com.netease.*", scanner.context.getResources().getString(R.string.owner_netease));
			folders.put("/netease/mcount/logs", owners);
			owners = new ArrayMap<>();
			owners.put("com.runtastic.android.*", scanner.context.getResources().getString(R.string.owner_runtastic));
			folders.put("/runtastic", owners);
			owners = new ArrayMap<>();
			owners.put("eu.livesport.*", scanner.context.getResources().getString(R.string.owner_livesport));
			folders.put("/flashscore", owners);
			owners = new ArrayMap<>();
			owners.put("com.bf.*", scanner.context.getResources().getString(R.string.owner_bianfeng));
			folders.put("/bianfeng", owners);
			owners = new ArrayMap<>();
			owners.put("jp.colopl.*", scanner.context.getResources().getString(R.string.owner_colopl));
			folders.put("/Colopl", owners);
			owners = new ArrayMap<>();
			owners.put("com.YouXin.sunny.*", scanner.context.getResources().getString(R.string.owner_sunny_kitty));
			folders.put("/Sunnykitty", owners);
			owners = new ArrayMap<>();
			owners.put("com.YouXin.sunny.*", scanner.context.getResources().getString(R.string.owner_sunny_puppies));
			folders.put("/SunnyPuppies", owners);
			owners = new ArrayMap<>();
			owners.put("com.mojang.*", scanner.context.getResources().getString(R.string.owner_mojang));
			owners.put("D623com.mojang.minecraftpe", scanner.context.getResources().getString(R.string.owner_mojang));
			folders.put("/games/com.mojang", owners);
			Map palmpleOwners = new ArrayMap<>();
			palmpleOwners.put("com.palmple.*", scanner.context.getResources().getString(R.string.owner_palmple));
			palmpleOwners.put("com.stove.gsptt.googlelive", scanner.context.getResources().getString(R.string.owner_palmple));
			folders.put("/.Palmple", palmpleOwners);
			owners = new ArrayMap<>();
			owners.put("com.zeptolab.*", scanner.context.getResources().getString(R.string.owner_zeptolab));
			owners.put("com.tencent.tmgp.CTRO", scanner.context.getResources().getString(R.string.owner_zeptolab));
			owners.put("com.yodo1.ctrexperiments.YODO1_01", scanner.context.getResources().getString(R.string.owner_zeptolab));
			owners.put("com.yodo1.ctr_original.QIHU360_01", scanner.context.getResources().getString(R.string.owner_zeptolab));
			folders.put("/ZeptoLab/Cut the Rope", owners);
			owners = new ArrayMap<>();
			owners.put("com.snailgame.*", scanner.context.getResources().getString(R.string.owner_snailgame));
			owners.put("com.tencent.tmgp.tjxm", scanner.context.getResources().getString(R.string.owner_snailgame));
			owners.put("com.snailgameusa.tp", scanner.context.getResources().getString(R.string.owner_snailgame));
			owners.put("com.kimi.linetw.tjxm", scanner.context.getResources().getString(R.string.owner_snailgame));
			owners.put("com.kimi.ggplay.tjxmtw", scanner.context.getResources().getString(R.string.owner_snailgame));
			folders.put("/SnailGame", owners);
			owners = new ArrayMap<>();
			owners.put("com.catstudio.*", scanner.context.getResources().getString(R.string.owner_catstudio));
			owners.put("com.dreamstudio.epicdefense0", scanner.context.getResources().getString(R.string.owner_catstudio));
			folders.put("/catstudio", owners);
			owners = new ArrayMap<>();
			owners.put("com.mantano.reader.*", scanner.context.getResources().getString(R.string.owner_ebook_reader));
			owners.put("com.digibooks4all.tradebit2", scanner.context.getResources().getString(R.string.owner_ebook_reader));
			owners.put("com.android.aldiko", scanner.context.getResources().getString(R.string.owner_ebook_reader));
			owners.put("com.txtr.android.lenovo", scanner.context.getResources().getString(R.string.owner_ebook_reader));
			owners.put("com.aldiko.android", scanner.context.getResources().getString(R.string.owner_ebook_reader));
			owners.put("com.txtr.android", scanner.context.getResources().getString(R.string.owner_ebook_reader));
			folders.put("/.adobe-digital-editions", owners);
			owners = new ArrayMap<>();
			owners.put("com.catstudio.*", scanner.context.getResources().getString(R.string.owner_catstudio));
			owners.put("com.dreamstudio.epicdefense", scanner.context.getResources().getString(R.string.owner_ebook_reader));
			owners.put("com.dreamstudio.epicdefense2", scanner.context.getResources().getString(R.string.owner_ebook_reader));
			owners.put("com.dreamstudio.bubblebear", scanner.context.getResources().getString(R.string.owner_ebook_reader));
			owners.put("com.dreamstudio.ageofwar", scanner.context.getResources().getString(R.string.owner_ebook_reader));
			owners.put("com.dreamstudio.magicdefender1", scanner.context.getResources().getString(R.string.owner_ebook_reader));
			owners.put("com.dreamstudio.epicdefense0", scanner.context.getResources().getString(R.string.owner_ebook_reader));
			folders.put("/Android/data/com.catstudio.promo", owners);
			owners = new ArrayMap<>();
			owners.put("com.jingdong.*", scanner.context.getResources().getString(R.string.owner_palmple));
			owners.put("com.jd.*", scanner.context.getResources().getString(R.string.owner_palmple));
			folders.put("/.Palmple", palmpleOwners);
			owners = new ArrayMap<>();
			owners.put("com.zdworks.*", scanner.context.getResources().getString(R.string.owner_zdworks));
			folders.put("/.zdworks", owners);
			owners = new ArrayMap<>();
			owners.put("com.zdworks.*", scanner.context.getResources().getString(R.string.owner_zdworks));
			folders.put("/.zdclock", owners);
			owners = new ArrayMap<>();
			owners.put("com.ulmon.android.*", scanner.context.getResources().getString(R.string.owner_ulmon));
			folders.put("/Android/data/com.ulmon.android", owners);
			owners = new ArrayMap<>();
			owners.put("com.camelgames.*", scanner.context.getResources().getString(R.string.owner_camelgames));
			folders.put("/.camelgames", owners);
			owners = new ArrayMap<>();
			owners.put("com.mfw.*", scanner.context.getResources().getString(R.string.owner_mfw));
			folders.put("/mfw/traveldiary", owners);
			owners = new ArrayMap<>();
			owners.put("com.mfw.*", scanner.context.getResources().getString(R.string.owner_mfw));
			folders.put("/mfo", owners);
			owners = new ArrayMap<>();
			owners.put("com.mfw.*", scanner.context.getResources().getString(R.string.owner_mfw));
			folders.put("/.mfw", owners);
			owners = new ArrayMap<>();
			owners.put("com.telltalegames.*", scanner.context.getResources().getString(R.string.owner_telltale));
			folders.put("/Telltale", owners);
			owners = new ArrayMap<>();
			owners.put("com.pokercity.bydrqp.*", scanner.context.getResources().getString(R.string.owner_pokercity_bydrqp));
			folders.put("/pokercity_bydrqp", owners);
			owners = new ArrayMap<>();
			owners.put("org.cocos2dx.FishingJoy2.*", scanner.context.getResources().getString(R.string.owner_fishingjoy));
			folders.put("/fishingJoy2Backup", owners);
			owners = new ArrayMap<>();
			owners.put("com.boyaa.*", scanner.context.getResources().getString(R.string.owner_boyaa));
			folders.put("/.boyaa_private", owners);
			owners = new ArrayMap<>();
			owners.put("com.qqgame.*", scanner.context.getResources().getString(R.string.owner_qqgame));
			folders.put("/happyGame", owners);
			owners = new ArrayMap<>();
			owners.put("com.pape.nuannew.*", scanner.context.getResources().getString(R.string.owner_nuannew));
			folders.put("/NuanNuanNew", owners);
			owners = new ArrayMap<>();
			owners.put("com.douguo.*", scanner.context.getResources().getString(R.string.owner_douguo));
			folders.put("/douguo", owners);
			owners = new ArrayMap<>();
			owners.put("com.moqikaka.*", scanner.context.getResources().getString(R.string.owner_moqikaka));
			owners.put("com.heitao.*", scanner.context.getResources().getString(R.string.owner_moqikaka));
			folders.put("/.moqikaka", owners);
			owners = new ArrayMap<>();
			owners.put("com.vxinyou.mof.*", scanner.context.getResources().getString(R.string.owner_vxinyou));
			folders.put("/com.vxinyou.mof", owners);
			owners = new ArrayMap<>();
			owners.put("com.qihoo.*", scanner.context.getResources().getString(R.string.owner_qihoo));
			folders.put("/360/sdk", owners);
			owners = new ArrayMap<>();
			owners.put("lsh.*", scanner.context.getResources().getString(R.string.owner_emulator));
			owners.put("com.androidemu.*", scanner.context.getResources().getString(R.string.owner_emulator));
			folders.put("/lsh", owners);
			owners = new ArrayMap<>();
			owners.put("com.androidemu.*", scanner.context.getResources().getString(R.string.owner_emulator));
			folders.put("/lshpsrom", owners);
			owners = new ArrayMap<>();
			owners.put("com.locojoy.*", scanner.context.getResources().getString(R.string.owner_locojoy));
			folders.put("/JoyUCResource", owners);
			owners = new ArrayMap<>();
			owners.put("main.org_alone*", scanner.context.getResources().getString(R.string.owner_org_alone));
			folders.put("/AvgOrange", owners);
			owners = new ArrayMap<>();
			owners.put("com.king2.*", scanner.context.getResources().getString(R.string.owner_king2));
			folders.put("/KingII", owners);
			owners = new ArrayMap<>();
			owners.put("com.cutt.*", scanner.context.getResources().getString(R.string.owner_cutt));
			folders.put("/cutt", owners);
			owners = new ArrayMap<>();
			owners.put("com.hytc.*", scanner.context.getResources().getString(R.string.owner_hytc));
			folders.put("/lwsgdata", owners);
			owners = new ArrayMap<>();
			owners.put("com.dianxinos.*", scanner.context.getResources().getString(R.string.owner_dianxinos));
			owners.put("cn.opda.a.phonoalbumshoushou", scanner.context.getResources().getString(R.string.owner_dianxinos));
			owners.put("com.ljmobile.yjb.root.uninstall", scanner.context.getResources().getString(R.string.owner_dianxinos));
			folders.put("/dianxin", owners);
			owners = new ArrayMap<>();
			owners.put("com.playrix.township.chukong.*", scanner.context.getResources().getString(R.string.owner_township));
			folders.put("/Android/data/township_chukong", owners);
			owners = new ArrayMap<>();
			owners.put("com.shinian.wineleven.*", scanner.context.getResources().getString(R.string.owner_wineleven));
			folders.put("/shinian", owners);
			owners = new ArrayMap<>();
			owners.put("com.hjwl.newox.*", scanner.context.getResources().getString(R.string.owner_newox));
			folders.put("/NiuPic", owners);
			owners = new ArrayMap<>();
			owners.put("com.lop.*", scanner.context.getResources().getString(R.string.owner_lop));
			folders.put("/MOGO_AUDIANCE", owners);
			owners = new ArrayMap<>();
			owners.put("com.hsh.rxgx.*", scanner.context.getResources().getString(R.string.owner_mobile_games));
			folders.put("/com.hsh.rxgx", owners);
			owners = new ArrayMap<>();
			owners.put("com.hilink.*", scanner.context.getResources().getString(R.string.owner_hilink));
			owners.put("cc.hilink.*", scanner.context.getResources().getString(R.string.owner_hilink));
			folders.put("/hilink", owners);
			owners = new ArrayMap<>();
			owners.put("com.lechao.ball.*", scanner.context.getResources().getString(R.string.owner_mobile_games));
			folders.put("/.com.lechao.ball", owners);
			owners = new ArrayMap<>();
			owners.put("com.yiyouworld.youybs.*", scanner.context.getResources().getString(R.string.owner_mobile_games));
			folders.put("/Youybs", owners);
			owners = new ArrayMap<>();
			owners.put("db.sevenq.*", scanner.context.getResources().getString(R.string.owner_sevenq));
			folders.put("/DB7Q", owners);
			owners = new ArrayMap<>();
			owners.put("com.playcrab.crius.*", scanner.context.getResources().getString(R.string.owner_playcrab));
			folders.put("/.com.playcrab.crius", owners);
			owners = new ArrayMap<>();
			owners.put("com.lakoo.mozu.*", scanner.context.getResources().getString(R.string.owner_lakoo));
			folders.put("/mozu", owners);
			owners = new ArrayMap<>();
			owners.put("com.joypiegame.msg*", scanner.context.getResources().getString(R.string.owner_joypie));
			folders.put("/joypiegame", owners);
			owners = new ArrayMap<>();
			owners.put("com.sporemiracle.dmw.*", scanner.context.getResources().getString(R.string.owner_sporemiracle));
			folders.put("/.com.sporemiracle.dmw", owners);
			owners = new ArrayMap<>();
			owners.put("com.iugame.g2.ld.*", scanner.context.getResources().getString(R.string.owner_iugame));
			folders.put("/com.iugame.g2", owners);
			owners = new ArrayMap<>();
			owners.put("com.weckj.shenhua.*", scanner.context.getResources().getString(R.string.owner_shenhua));
			folders.put("/com.weckj.myth217", owners);
			owners = new ArrayMap<>();
			owners.put("ru.yandex.*", scanner.context.getResources().getString(R.string.owner_yandex));
			folders.put("/yandexmaps", owners);
			owners = new ArrayMap<>();
			owners.put("air.com.spilgames.*", scanner.context.getResources().getString(R.string.owner_spilgames));
			folders.put("/spilgames", owners);
			owners = new ArrayMap<>();
			owners.put("com.appxy.*", scanner.context.getResources().getString(R.string.owner_appxy));
			folders.put("/MyTinyScan", owners);
			owners = new ArrayMap<>();
			owners.put("com.touchtao.*", scanner.context.getResources().getString(R.string.owner_touchtao));
			folders.put("/touchtao", owners);
			owners = new ArrayMap<>();
			owners.put("us.kick9.*", scanner.context.getResources().getString(R.string.owner_kick9));
			folders.put("/com.kick9.platform", owners);
			// Every folder key is tried on each volume, and the owner test is repeated per volume
			// even though it does not depend on the volume.
			for (String folderPath : (Set<String>) folders.keySet()) {
				for (String volumePath : scanner.volumePaths) {
					File folder = new File(volumePath + folderPath);
					// isDirectory also fails for a missing path, so no separate exists test is
					// needed.
					if ((folder.isDirectory()) && (!isDirEmpty(folder.getAbsolutePath())) && (!scanner.isIgnored(folder.getAbsolutePath(), null))) {
						// Counts matches over all owner patterns and all installed packages; only
						// whether the count stays zero matters.
						int installedCount = 0;
						Map folderOwners = (Map) folders.get(folderPath);
						Iterator iterator = folderOwners.keySet().iterator();
						String label = null;
						while (iterator.hasNext()) {
							String ownerPattern = (String) iterator.next();
							label = (String) folderOwners.get(ownerPattern);
							for (String packageName : (Set<String>) scanner.installedApps.keySet()) {
								if (PackageNameMatcher.matches(ownerPattern, packageName)) {
									installedCount++;
								}
							}
						}
						if (installedCount == 0) {
							scanner.postScanPath(folder.getAbsolutePath());
							scanner.addFolderItem(folder, label, label, fileSize(folder));
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Only DCIM/.thumbnails is checked. It is reported once, as a whole, when it lists any entry.
	 */
	static void scanThumbnails(JunkScanCore scanner) {
		Set thumbnailDirs = new HashSet();
		// Built from the primary external storage only, not from volumePaths, so thumbnail folders
		// on other volumes are not checked.
		thumbnailDirs.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + ".thumbnails");
		for (String path : (Set<String>) thumbnailDirs) {
			if (scanner.stopped) {
				return;
			}
			File dir = new File(path);
			if ((dir.exists()) && (dir.isDirectory())) {
				try {
					File[] files = dir.listFiles();
					if ((files != null) && (files.length > 0)) {
						scanner.postScanPath(path);
						// The dir.length() passed here is replaced by the folder walk below, and
						// appName supplies both name and secondaryName.
						JunkItem item = new JunkItem(10, null, dir.length(), scanner.appName, 2, true, dir.getPath(), scanner.appName, dir.getAbsolutePath(), null);
						item.type = 3;
						item.size = fileSize(dir);
						item.checkState = 2;
						scanner.postJunkItem(item);
						// Returns after the first post; a folder with no entries posts nothing.
						return;
					}
				} catch (OutOfMemoryError e) {
				}
			}
		}
	}

	/**
	 * Each thread is started only when its step is not yet marked done in JCActivity's static
	 * flags. A second call on the same instance throws IllegalThreadStateException for any thread
	 * it already started.
	 */
	public final void startScan() {
		Log.i(TAG, "GCCore START SCAN");
		// Clearing stopped and apkCacheDone re-enables this instance's posts and the single step-5
		// result before any thread starts.
		this.stopped = false;
		this.apkCacheDone = false;

		// The step flags are static fields of JCActivity, read once here. A step already marked
		// done gets no thread, so for that step only cancelScan would post its event. Threads
		// start in the order step 5, 4, 3, 2.
		if (!JCActivity.stepFiveDone) {
			this.apkCacheThread.start();
		}

		if (!JCActivity.stepFourDone) {
			this.mainScanThread.start();
		}

		if (!JCActivity.stepThreeDone) {
			this.residualScanThread.start();
		}

		if (!JCActivity.stepTwoDone) {
			this.customScanThread.start();
		}
	}

	/**
	 * Setting stopped makes every loop return and silences this instance, so the four step events
	 * and both finish events are posted here rather than by the threads. These posts do not check
	 * whether this instance is the newest.
	 */
	public final void cancelScan() {
		this.stopped = true;
		// Also marks the size phase finished, which ends the wait in ApkCacheTask on its next
		// poll.
		this.scanFinished = true;
		EventBus.getDefault().post(new ProgressStartEvent(5));
		EventBus.getDefault().post(new ProgressStartEvent(3));
		EventBus.getDefault().post(new ProgressStartEvent(4));
		EventBus.getDefault().post(new ProgressStartEvent(2));

		// These finish events go out unconditionally, even from a scanner that is no longer the
		// newest or was never started.
		EventBus.getDefault().post(new ScanFinishedEvent());
		EventBus.getDefault().post(new ScanDoneEvent(2));
	}

	/**
	 * Resets the counters and the 30 s clock used by the wait in ApkCacheTask. Sizes are requested
	 * one by one only at API level 22 or lower; otherwise scanFinished is set at once, which ends
	 * the wait. After the requests scanFinished stays false, so the wait runs until the count or
	 * the timeout is reached.
	 */
	static void queryAllPackages(JunkScanCore scanner) {
		try {
			scanner.scanFinished = false;
			scanner.packageCacheSize = 0L;
			scanner.packageCacheSizePlus = 0L;
			scanner.finishedQueryCount = 0;
			scanner.scanBeginMillis = System.currentTimeMillis();
			// needsPermission always returns false, so only the API level decides.
			if (Build.VERSION.SDK_INT <= 22 || needsPermission(scanner.context)) {
				for (String packageName : (Set<String>) scanner.installedApps.keySet()) {
					if (scanner.stopped) {
						return;
					}

					// Each call hands a new PackageSizeObserver, carrying this instance and
					// apkCacheData, to the size request.
					scanner.queryPackageSize(packageName);
				}
				return;
			}
			scanner.scanFinished = true;
		} catch (Exception e) {
			scanner.scanFinished = true;
			e.printStackTrace();
		}
	}

	/**
	 * The user id passed is the uid divided by 100000, Android's uid range per user. For example,
	 * uid 1010123 gives user 10 and uid 10123 gives user 0. A failed reflective call sets
	 * scanFinished, which ends the wait in ApkCacheTask.
	 */
	protected final void queryPackageSize(String pkgName) {
		if (pkgName != null) {
			try {
				// getPackageSizeInfo is hidden API, so it is called through reflection
				if (Build.VERSION.SDK_INT >= 17) {
					this.packageManager.getClass().getDeclaredMethod("getPackageSizeInfo", new Class[] { String.class, Integer.TYPE, IPackageStatsObserver.class }).invoke(this.packageManager, new Object[] { pkgName, Integer.valueOf(android.os.Process.myUid() / 100000), new PackageSizeObserver(this, pkgName, apkCacheData) });
					return;
				}
				// Below API level 17 the form without a user id is called; both forms take the
				// same observer.
				this.packageManager.getClass().getDeclaredMethod("getPackageSizeInfo", new Class[] { String.class, IPackageStatsObserver.class }).invoke(this.packageManager, new Object[] { pkgName, new PackageSizeObserver(this, pkgName, apkCacheData) });
			} catch (Exception e) {
				this.scanFinished = true;
				e.printStackTrace();
			}
		}
	}

	/**
	 * Counts the segments left after the first volume path found in the file's path, split on the
	 * separator. With volume "/storage/emulated/0", the path "/storage/emulated/0/a/b" leaves
	 * "/a/b", which splits into "", "a", "b" for a depth of 3. The volume root itself gives 1, and
	 * a missing file gives 0.
	 */
	protected final int pathDepth(File file) {
		try {
			if ((file != null) && (file.exists())) {
				String fullPath = file.getAbsolutePath();
				if (this.volumePaths != null) {
					for (String volumePath : this.volumePaths) {
						// The first volume, in list order, whose string occurs in the path is cut
						// from the front of the path by its length.
						if (fullPath.indexOf(volumePath) != -1) {
							fullPath = fullPath.substring(volumePath.length());
							break;
						}
					}
				}
				// String.split drops trailing empty strings, so a trailing separator adds no
				// level. File.separator is used as a regular expression, in which "/" is literal.
				String[] paths = fullPath.split(File.separator);
				return paths != null ? paths.length : 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * The step-3 event from ResidualScanTask, suppressed when this instance is stale or stopped,
	 * since cancelScan posts it in that case.
	 */
	static void postScanDone(JunkScanCore scanner) {
		if ((scanner.instanceId == instanceCounter) && (!scanner.stopped)) {
			EventBus.getDefault().post(new ProgressStartEvent(3));
		}
	}

	/**
	 * The step-4 event from MainScanTask, under the same freshness and stopped test as step 3.
	 */
	static void postScanFolderDone(JunkScanCore scanner) {
		if ((scanner.instanceId == instanceCounter) && (!scanner.stopped)) {
			EventBus.getDefault().post(new ProgressStartEvent(4));
		}
	}

	/**
	 * Posted only for a positive total. apkCacheData is sorted in place and attached by reference.
	 */
	static void postApkCacheResult(JunkScanCore scanner, long totalSize) {
		if (totalSize > 0L) {
			// The attached list is the live apkCacheData, so anything added to it afterwards also
			// appears in the posted item.
			JunkItem item = new JunkItem(2, null, totalSize, "", 2, true, "", "", "", null);
			item.type = 1;

			Collections.sort(scanner.apkCacheData, new AppSizeComparator());
			item.subItems = scanner.apkCacheData;
			item.size = totalSize;
			scanner.postJunkItem(item);
		}
	}

	/**
	 * The step-2 event for the installed-rules thread, suppressed like every other post once stale
	 * or stopped.
	 */
	public final void postScanProgress() {
		if ((this.instanceId != instanceCounter) || (this.stopped)) {
			return;
		}

		EventBus.getDefault().post(new ProgressStartEvent(2));
	}

	/**
	 * Reads from preferences a JSON array of objects holding packageName and appName; "initial" is
	 * the default and means nothing is stored. Packages found in the application's cache map are
	 * skipped. A malformed array throws out of this method. Two passes follow: cache rules of
	 * those packages, then the residual folder rules.
	 */
	static void scanResidualFiles(JunkScanCore scanner) throws JSONException {
		Map residualApps = new HashMap();
		if (scanner.stopped) {
			return;
		}
		SharedPreferences prefs = CleanApplication.getInstance().getPrefs();
		CleanApplication.getInstance();
		// The whole list is stored as one JSON array string under this preference key.
		String uninstallerResidualCacheJSonArray = prefs.getString("uninstall_residual_Cache", "initial");
		if ((!TextUtils.isEmpty(uninstallerResidualCacheJSonArray)) && (!uninstallerResidualCacheJSonArray.equals("initial"))) {
			JSONArray residualArray = new JSONArray(uninstallerResidualCacheJSonArray);
			for (int i = 0; i < residualArray.length(); i++) {
				JSONObject entry = residualArray.getJSONObject(i);
				// getString throws JSONException when either key is missing. That ends the whole
				// method before any rule pass, the folder rules included.
				String packageName = entry.getString("packageName");
				String appName = entry.getString("appName");
				// Packages present in the application's cache map are left out of residualApps.
				if (!CleanApplication.getInstance().getCache().containsKey(packageName)) {
					residualApps.put(packageName, appName);
				}
			}
		}
		for (String key : (Set<String>) residualApps.keySet()) {
			if (scanner.stopped) {
				return;
			}

			if (TextUtils.isEmpty(key)) {
				continue;
			}

			String pkgName = key.trim();
			// Looked up by the trimmed key, so a key with surrounding spaces is skipped unless its
			// trimmed form is also present.
			if (residualApps.get(pkgName) == null) {
				continue;
			}
			String storedAppName = (String) residualApps.get(pkgName);
			if (!scanner.cacheRules.containsKey(pkgName)) {
				continue;
			}

			for (CacheItem cacheItem : scanner.cacheRules.get(pkgName)) {
				boolean ignored = false;
				for (String volumePath : scanner.volumePaths) {
					if (scanner.isIgnored(volumePath + cacheItem.path, null)) {
						ignored = true;
						break;
					}
				}
				if (ignored)
					continue;
				// A fixed path (pathType 0) is reported per volume where it exists, labelled with
				// the package name and shown with the stored app name.
				if (cacheItem.pathType == 0) {
					scanner.postScanPath(cacheItem.path);
					for (String volumePath : scanner.volumePaths) {
						File sourceDir = new File(volumePath + cacheItem.path);
						long size = fileSize(sourceDir);
						if (sourceDir.exists()) {
							scanner.addFolderItem(sourceDir, pkgName, storedAppName, size);
						}
					}

					continue;
				}

				for (String volumePath : scanner.volumePaths) {
					// The same pattern form of isIgnored as in scanInstalledRules, using this
					// package's rules.
					if (scanner.isIgnored(volumePath + cacheItem.path, scanner.cacheRules.get(pkgName))) {
						ignored = true;
						break;
					}
				}
				if (ignored) {
					continue;
				}

				try {
					// Resolved folders are reported as plain folder items, labelled with the
					// package name and shown with the stored app name.
					scanner.scanPackageRule(cacheItem, pkgName, storedAppName);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// A folder rule is skipped in three cases: its path is on the ignore list for any volume,
		// a rule's package is installed, or a rule's app name equals an installed app value. The
		// app name is trimmed and lower-cased before that compare, and the compare is exact, so
		// values held in mixed case never match.
		for (String key : (Set<String>) scanner.residualRules.keySet()) {
			if (scanner.stopped) {
				return;
			}

			if (TextUtils.isEmpty(key)) {
				continue;
			}

			String folder = key.trim();
			// The trimmed key must itself map to a non-null list, as in the passes above.
			if (scanner.residualRules.get(folder) == null) {
				continue;
			}

			boolean skipFolder = false;
			for (String volumePath : scanner.volumePaths) {
				if (scanner.isIgnored(volumePath + folder, null)) {
					skipFolder = true;
					break;
				}
			}
			if (skipFolder) {
				continue;
			}

			for (ResidualRule rule : (List<ResidualRule>) scanner.residualRules.get(folder)) {
				// A key with two ">>>" markers skips these ownership checks; instead, each matched
				// name is checked as a package later.
				if ((folder.indexOf(">>>") != -1) && (folder.lastIndexOf(">>>") != folder.indexOf(">>>"))) {
					break;
				}

				// isInstalledPackage splits a "+"-joined packageName, so one installed part is
				// enough to skip the folder.
				if (scanner.isInstalledPackage(rule.packageName)) {
					skipFolder = true;
					break;
				}

				if (TextUtils.isEmpty(rule.appName)) {
					continue;
				}
				String ruleAppName = rule.appName.trim().toLowerCase();
				if ((!TextUtils.isEmpty(ruleAppName)) && (scanner.installedApps.containsValue(ruleAppName))) {
					skipFolder = true;
					break;
				}
			}

			if (skipFolder) {
				continue;
			}

			for (String volumePath : scanner.volumePaths) {
				// The key is joined with File.separator, unlike the cache rule paths, which carry
				// their own leading separator.
				String folderPath = volumePath + File.separator + folder;
				List foundPaths = new ArrayList();

				// "a>>>b>>>" marks a name pattern matched against the entries of the parent folder
				if ((folderPath.indexOf(">>>") != -1) && (folder.lastIndexOf(">>>") != folder.indexOf(">>>"))) {
					// Worked example: volume "/sdcard" and key "x/pre>>>fix.*>>>" give folderPath
					// "/sdcard/x/pre>>>fix.*>>>", parentPrefix "/sdcard/x/pre" and regex
					// "/sdcard/x/prefix.*". The folder listed is "/sdcard/x/". An entry
					// "/sdcard/x/prefix1" matches and leaves matchedName "fix1".
					String matchedName = folderPath.substring(folderPath.indexOf(">>>")).replace(">>>", "");
					String parentPrefix = folderPath.substring(0, folderPath.indexOf(">>>"));
					String regex = folderPath.replace(">>>", "");
					if ((File.separator + folder).split("/") != null) {
						try {
							File[] files = new File(parentPrefix.substring(0, parentPrefix.lastIndexOf(File.separator) + 1)).listFiles();
							if ((files != null) && (files.length != 0)) {
								for (File file : files) {
									if (scanner.stopped) {
										return;
									}
									if ((file != null) && (file.exists())) {
										Pattern pattern = Pattern.compile(regex);
										scanner.pathMatcher.removePrefixes(scanner.volumePaths, file.getAbsolutePath());
										// The regex is the whole absolute folder path with the
										// markers removed, and it is tested with find against the
										// absolute entry path.
										if (pattern.matcher(file.getAbsolutePath()).find()) {
											matchedName = file.getAbsolutePath().substring(parentPrefix.length());
											// The text after parentPrefix is tested as a package
											// name, so an entry named after an installed package
											// is kept.
											if (!scanner.isInstalledPackage(matchedName)) {
												foundPaths.add(file.getAbsolutePath());
											}
										}
									}
								}
								try {
									if (foundPaths.size() > 0) {
										for (String foundPath : (List<String>) foundPaths) {
											File foundFile = new File(foundPath);
											if (foundFile.exists()) {
												// The path event carries folderPath with its ">>>"
												// markers. The item's name is the part after
												// parentPrefix, which is "fix1" in the example
												// above.
												scanner.postScanPath(folderPath);
												scanner.addFolderItem(foundFile, foundPath.substring(parentPrefix.length()), scanner.context.getResources().getString(R.string.leftover_files), fileSize(foundFile));
											}
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						} catch (OutOfMemoryError e) {
						}
					}
				} else {
					if (folderPath.indexOf("<<<") != -1) {
						// folderPath must contain "/<<<" wherever it contains "<<<". Otherwise
						// indexOf gives -1 and substring throws out of this method, which catches
						// only OutOfMemoryError.
						String parentPath = folderPath.substring(0, folderPath.indexOf("/<<<"));
						String[] parts = (File.separator + folder).split("/");
						if (parts == null) {
							continue;
						}

						try {
							File[] files = new File(parentPath).listFiles();
							if ((files != null) && (files.length != 0)) {
								for (File file : files) {
									if (scanner.stopped) {
										return;
									}

									if ((file == null) || (!file.exists())) {
										continue;
									}

									String relativePath = scanner.pathMatcher.removePrefixes(scanner.volumePaths, file.getAbsolutePath());
									StringBuilder patternStr = new StringBuilder();
									for (int j = 0; j < parts.length; j++) {
										if (scanner.stopped) {
											return;
										}
										if (!TextUtils.isEmpty(parts[j])) {
											patternStr.append("/" + parts[j]);
										}
										if (parts[j].startsWith("<<<")) {
											break;
										}
									}

									Pattern pattern = Pattern.compile(patternStr.toString().replace("<<<", ""));
									if (!pattern.matcher(relativePath).find())
										continue;

									StringBuilder pathBuilder = new StringBuilder();
									String[] resolvedParts = new String[parts.length];
									for (int m = 0; m < parts.length; m++) {
										if (scanner.stopped) {
											return;
										}

										if ((!TextUtils.isEmpty(parts[m])) && (parts[m].startsWith("<<<"))) {
											resolvedParts[m] = file.getName();
										} else {
											resolvedParts[m] = parts[m];
										}
									}

									for (String part : resolvedParts) {
										if (!TextUtils.isEmpty(part)) {
											pathBuilder.append("/" + part);
										}
									}
									// Added without an existence check; the loop below tests each
									// path before reporting it.
									foundPaths.add(volumePath + pathBuilder.toString());
								}
							}
						} catch (OutOfMemoryError e) {
						}
					}

					// For a plain key foundPaths stays empty and the folder itself is checked. A
					// template key with no match is checked literally, markers included.
					if (foundPaths.size() > 0) {
						for (String foundPath : (List<String>) foundPaths) {
							File foundFile = new File(foundPath);
							if (foundFile.exists()) {
								scanner.postScanPath(folderPath);
								long size = fileSize(foundFile);
								Iterator ruleIterator = ((List) scanner.residualRules.get(folder)).iterator();
								// the first non-null rule names the folder's owner
								ResidualRule rule = null;
								while (ruleIterator.hasNext() && (rule = (ResidualRule) ruleIterator.next()) == null) {
								}
								if (rule != null) {
									// The owner's packageName becomes the item's name, and its
									// appName the displayed text.
									scanner.addFolderItem(foundFile, rule.packageName, rule.appName, size);
								}
							}
						}
					} else {
						File sourceDir = new File(folderPath);
						if (sourceDir.exists()) {
							scanner.postScanPath(folderPath);
							long size = fileSize(sourceDir);
							Iterator ruleIterator = ((List) scanner.residualRules.get(folder)).iterator();
							ResidualRule rule = null;
							while (ruleIterator.hasNext() && (rule = (ResidualRule) ruleIterator.next()) == null) {
							}
							if (rule != null) {
								scanner.addFolderItem(sourceDir, rule.packageName, rule.appName, size);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Also called from the constructor's log line, where apkCacheData is still null and the
	 * counters are zero.
	 */
	@Override
	public String toString() {
		// Calls size() on every collection, so each must be non-null. apkCacheData prints through
		// its own toString.
		return "GCCore [apkCacheData=" + apkCacheData + ", cachesMap=" + cacheRules.size() + ", residualMap=" + residualRules.size() + ", ignoreSet="
				+ ignorePaths.size() + ", volumeList=" + volumePaths.size() + ", installedApp=" + installedApps.size() + ", packageCacheSizePlus=" + packageCacheSizePlus
				+ ", finishQueryPkgSizeSize=" + finishedQueryCount + ", observerApkList=" + observedApkDirs.size() + ", initCustomFolder=" + customFolders.size()
				+ "]";
	}
}
