/*
 * Connects the default event bus to the junk scan engine. A singleton registers itself on the bus
 * when it is created. Start events run on async bus threads and build a fresh JunkScanCore from
 * the storage paths, the junk whitelist, the installed app labels and JunkStore's rules. A stop
 * event cancels that core and drops it. A level 1 clean event collects paths through getPaths and
 * removes each one depth-first with delete, and an atomic counter of running delete threads keeps
 * isCleaning true until every thread has finished.
 */
package com.apps.boosts.cleans.junk.scan;

import android.content.Context;

import com.apps.boosts.cleans.common.util.AppProcessUtil;
import com.apps.boosts.cleans.common.util.ScanConfig;
import com.apps.boosts.cleans.junk.bean.CustomFolderRule;
import com.apps.boosts.cleans.junk.model.BaseJunk;
import com.apps.boosts.cleans.junk.model.ItemList;
import com.apps.boosts.cleans.junk.model.JunkCleanEvent;
import com.apps.boosts.cleans.junk.model.JunkEntry;
import com.apps.boosts.cleans.junk.model.JunkItem;
import com.apps.boosts.cleans.junk.model.JunkScanStartEvent;
import com.apps.boosts.cleans.junk.model.JunkScanStopEvent;
import com.apps.boosts.cleans.junk.model.JunkScannerPingEvent;
import com.apps.boosts.cleans.junk.model.JunkScannerReadyEvent;
import com.apps.boosts.cleans.junk.model.PathJunk;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The face of JunkScanCore on the event bus: JunkScannerPingEvent is answered with
 * JunkScannerReadyEvent, JunkScanStartEvent starts a scan, JunkScanStopEvent stops it, and a
 * JunkCleanEvent at level 1 deletes every path its junk names.
 */
public final class JunkScanner {
    /**
     * Created once under the class lock, so the Context passed to the first getInstance call is
     * the one kept for every later call.
     */
    private static JunkScanner instance;
    private final Context context;
    private JunkScanCore scanner;
    /**
     * Counts delete threads still running. It is raised on the posting thread before the thread
     * starts, so isCleaning already reads true when onEvent returns.
     */
    private final AtomicInteger cleaning = new AtomicInteger();

    private JunkScanner(Context context) {
        this.context = context;
        // Subscription happens only here, so no event is handled until getInstance has been called
        // once.
        EventBus.getDefault().register(this);
    }

    public static synchronized JunkScanner getInstance(Context context) {
        if (instance == null) {
            instance = new JunkScanner(context);
        }
        return instance;
    }

    public ScanConfig getScanConfig() {
        return ScanConfig.getInstance();
    }

    public boolean isCleaning() {
        return this.cleaning.get() > 0;
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(JunkScannerPingEvent event) {
        // Replies to every ping, whatever the scan state, on an async bus thread.
        EventBus.getDefault().post(new JunkScannerReadyEvent());
    }

    /**
     * No folder rules or list of seen APKs ship, so those start empty; the user's custom folders
     * from CustomFolderLoader are read by JunkScanCore's APK-cache pass itself.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(JunkScanStartEvent event) {
        AppProcessUtil util = new AppProcessUtil(this.context);
        JunkStore store = JunkStore.getInstance(this.context);
        // Each start event replaces the field with a new core, so a later stop event cancels only
        // the most recently started one.
        this.scanner = new JunkScanCore(this.context, util.getStoragePaths(), new HashMap<String, CustomFolderRule>(), new HashSet<String>(),
                new HashSet<String>(IgnoreListManager.getInstance(this.context).queryJunkWhitelist()), util.getInstalledAppLabels(),
                store.getCacheRules(), store.getResidualRules());
        this.scanner.startScan();
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(JunkScanStopEvent event) {
        // The null check makes a stop with no scan, or a second stop, do nothing. Clearing the
        // field keeps it that way until the next start.
        if (this.scanner != null) {
            this.scanner.cancelScan();
            this.scanner = null;
        }
    }

    /**
     * Posted from the main thread, counted there, and deleted on a worker thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(final JunkCleanEvent event) {
        if (event.getLevel() != 1) {
            return;
        }
        // Counted before the thread is created, so a caller that checks isCleaning right after
        // posting sees the clean as in progress.
        this.cleaning.incrementAndGet();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The set removes duplicates, but a folder and a file inside it can both appear.
                // Whichever comes second finds nothing left, and its failed delete passes
                // silently.
                for (String path : getPaths(event.getJunk())) {
                    delete(new File(path));
                }
                JunkScanner.this.cleaning.decrementAndGet();
            }
        }).start();
    }

    /**
     * Every file and folder a node names: its own path, the path sets the scanner fills, the paths
     * merged into a PathJunk, and the entries of a grouped item.
     */
    static Set<String> getPaths(BaseJunk junk) {
        Set<String> paths = new HashSet<String>();
        // The node's data must be a JunkItem; any other type throws ClassCastException before
        // anything is collected.
        JunkItem item = (JunkItem) junk.getData();
        paths.add(item.absPath);
        // Null sets are skipped, so a node that fills only some of these still contributes what it
        // has.
        for (Set set : new Set[] { item.duplicates, item.children, item.selectedPaths, item.hiddenPaths, item.extraPaths }) {
            if (set != null) {
                paths.addAll(set);
            }
        }
        if (junk instanceof PathJunk) {
            paths.addAll(((PathJunk) junk).getPaths());
        }
        if (junk instanceof ItemList) {
            for (Object object : ((ItemList) junk).getItems()) {
                // Items of an ItemList must be JunkEntry objects. For example, entries with path
                // "/a" and subPaths {"/a/b"} add both strings.
                JunkEntry entry = (JunkEntry) object;
                paths.add(entry.path);
                if (entry.subPaths != null) {
                    paths.addAll(entry.subPaths);
                }
            }
        }
        // Drops the unset and empty values that absPath or entry paths can add, so no File is ever
        // built from them.
        paths.remove(null);
        paths.remove("");
        return paths;
    }

    private static void delete(File file) {
        // listFiles returns null for plain files and unreadable folders, which ends the recursion.
        // Children go first because File.delete removes a directory only when it is empty. The
        // return value is ignored, so failures are silent.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child);
            }
        }
        file.delete();
    }
}
