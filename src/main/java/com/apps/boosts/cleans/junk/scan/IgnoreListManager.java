/*
 * Keeps each package's ignore state. The sets are loaded once at construction from two databases
 * and package utilities, then updated by EventBus events. In the user database table
 * userigorelist, state 1 marks a package ignored and state 2 marks it excluded. addToIgnored and
 * addToExcluded write the row and move the package between the two in-memory sets. A ScanTypeEvent
 * request is answered by posting a PackageListEvent built from the merged list and the matching
 * query. The methods that read or change the sets are synchronized because the subscribers run on
 * EventBus background threads.
 */
package com.apps.boosts.cleans.junk.scan;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.apps.boosts.cleans.boost.bean.ProcessKiller;
import com.apps.boosts.cleans.common.event.AppCheckEvent;
import com.apps.boosts.cleans.common.events.CleanEvent;
import com.apps.boosts.cleans.common.events.PackageIgnoreEvent;
import com.apps.boosts.cleans.common.events.PackageListEvent;
import com.apps.boosts.cleans.common.events.ScanTypeEvent;
import com.apps.boosts.cleans.common.events.SystemPackageUtil;
import com.apps.boosts.cleans.common.util.DatabaseUtils;
import com.apps.boosts.cleans.common.util.PackageUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IgnoreListManager {

    /**
     * Set by getInstance before construction, because the constructor reads it.
     */
    private static Context context;
    private static IgnoreListManager instance;
    private SQLiteDatabase defaultDb;
    private SQLiteDatabase userDb;
    private Set<String> systemPackages;
    private Set<String> whitelistPackages;
    private Set<String> protectedPackages;
    private Set<String> ignoredPackages;
    private Set<String> excludedPackages;
    /**
     * Shared by both junkwhitelist queries; synchronization keeps them from using it at the same
     * time.
     */
    private Cursor cursor;
    private ScanWatcher scanWatcher;

    public IgnoreListManager() {
        this.defaultDb = null;
        this.userDb = null;
        this.systemPackages = new HashSet<>();
        this.whitelistPackages = new HashSet<>();
        this.protectedPackages = new HashSet<>();
        this.ignoredPackages = new HashSet<>();
        this.excludedPackages = new HashSet<>();
        this.cursor = null;
        // Everything below depends on the static context, so construct this class only through
        // getInstance.
        this.scanWatcher = new ScanWatcher(context);
        this.defaultDb = this.scanWatcher.openDatabase("ignorecougardefdb");
        this.userDb = DatabaseUtils.getInstance(context).openDatabase("cougarigoredb");
        this.protectedPackages = PackageUtils.getProtectedPackages();
        String homePackage = ProcessKiller.getHomePackage(context);
        // The current home package, when one is found, joins the protected set.
        if (homePackage != null)
            this.protectedPackages.add(homePackage);
        this.systemPackages = SystemPackageUtil.getSystemPackages();
        this.whitelistPackages = PackageUtils.getWhitelistPackages(context);
        // The in-memory ignored and excluded sets start as the stored state 1 and state 2 rows.
        this.ignoredPackages = queryIgnoredSet();
        this.excludedPackages = queryExcludedSet();
    }

    private final synchronized void addToIgnored(String packageName) {
        if ((this.userDb != null) && (packageName != null)) {
            try {
                // The sets change only after execSQL returns without throwing. A failure is
                // swallowed and leaves the sets as they were.
                this.userDb.execSQL("insert or replace into userigorelist(pkgname,state) values(?,1);commit;",
                        new Object[]{packageName});
                // Moving the package, rather than only adding it, keeps it in at most one of the
                // two sets.
                this.ignoredPackages.add(packageName);
                this.excludedPackages.remove(packageName);
            } catch (Exception e) {
            }
        }
    }

    private final synchronized void addToExcluded(String packageName) {
        if ((this.userDb != null) && (packageName != null)) {
            try {
                this.userDb.execSQL("insert or replace into userigorelist(pkgname,state) values(?,2);commit;",
                        new Object[]{packageName});
                this.ignoredPackages.remove(packageName);
                this.excludedPackages.add(packageName);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds the instance on first use and keeps it until unregister clears it. A later call then
     * builds a new one, reloading state from the databases with the new context.
     */
    public static synchronized IgnoreListManager getInstance(Context appContext) {
        if (instance == null) {
            context = appContext;
            instance = new IgnoreListManager();
        }
        return instance;
    }

    public void register() {
        // Checking isRegistered first lets register be called repeatedly without EventBus
        // rejecting a second registration.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Combines ignored, system and whitelisted packages, then removes every excluded one;
     * duplicates across the sets remain. Example: ignored {a}, system {a, s} and excluded {s} give
     * [a, a].
     */
    public final synchronized List<String> listIgnoredPackages() {
        List<String> list = new ArrayList<>();
        try {
            list.addAll(this.ignoredPackages);
            list.addAll(this.systemPackages);
            list.addAll(this.whitelistPackages);
            list.removeAll(this.excludedPackages);
        } catch (Exception e) {
        }
        return list;
    }

    /**
     * Reads state 1 rows newest first by id; the Set variant below loses that order. An exception
     * yields the rows read before it.
     */
    public final synchronized List<String> queryIgnoredList() {
        List<String> list = new ArrayList<>();
        try {
            if (this.userDb != null) {
                Cursor result = this.userDb.rawQuery("select pkgname from userigorelist where state=? order by id desc", new String[]{"1"});
                while (result.moveToNext())
                    list.add(result.getString(0));
                result.close();
            }
        } catch (Exception e) {
        }
        return list;
    }

    public final synchronized Set<String> queryIgnoredSet() {
        Set<String> set = new HashSet<>();
        try {
            if (this.userDb != null) {
                Cursor result = this.userDb.rawQuery("select pkgname from userigorelist where state=? order by id desc", new String[]{"1"});
                while (result.moveToNext())
                    set.add(result.getString(0));
                result.close();
            }
        } catch (Exception e) {
        }
        return set;
    }

    /**
     * Collects the patch column of type 1 junkwhitelist rows.
     */
    public final synchronized List<String> queryJunkWhitelist() {
        List<String> list = new ArrayList<>();
        try {
            if (this.userDb != null) {
                this.cursor = this.userDb.query("junkwhitelist", new String[]{"patch"}, "type=?", new String[]{"1"}, null, null, null, null);
                while (this.cursor.moveToNext()) {
                    list.add(this.cursor.getString(this.cursor.getColumnIndex("patch")));
                }
                this.cursor.close();
            }
        } catch (Exception e) {
        }
        return list;
    }

    public final synchronized List<String> queryJunkWhitelistExtra() {
        List<String> list = new ArrayList<>();
        try {
            if (this.userDb != null) {
                // Only patch is collected, from rows of type 2 and 3, ordered by package.
                this.cursor = this.userDb.rawQuery("select  package,patch,descript from  junkwhitelist where type in(2,3)  order by package", null);
                while (this.cursor.moveToNext()) {
                    list.add(this.cursor.getString(this.cursor.getColumnIndex("patch")));
                }
                this.cursor.close();
            }
        } catch (Exception e) {
        }
        return list;
    }

    /**
     * Same as queryIgnoredList, but for state 2 rows.
     */
    public final synchronized List<String> queryExcludedList() {
        List<String> list = new ArrayList<>();
        try {
            if (this.userDb != null) {
                Cursor result = this.userDb.rawQuery("select pkgname from userigorelist where state=? order by id desc", new String[]{"2"});
                while (result.moveToNext())
                    list.add(result.getString(0));
                result.close();
            }
        } catch (Exception e) {
        }
        return list;
    }

    public final synchronized Set<String> queryExcludedSet() {
        Set<String> set = new HashSet<>();
        try {
            if (this.userDb != null) {
                Cursor result = this.userDb.rawQuery("select pkgname from userigorelist where state=? order by id desc", new String[]{"2"});
                while (result.moveToNext())
                    set.add(result.getString(0));
                result.close();
            }
        } catch (Exception e) {
        }
        return set;
    }

    /**
     * Clears the singleton so the next getInstance creates a new manager, then detaches this one
     * from EventBus.
     */
    public void unregister() {
        instance = null;
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * An AppCheckEvent marks its package excluded (state 2), undoing any ignore.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(AppCheckEvent event) {
        try {
            addToExcluded(event.getPackageName());
        } catch (Exception e) {
        }
    }

    /**
     * The request kind comes from the static ScanTypeEvent.getType(), not from this event
     * instance. Each recognised kind posts the merged list, the whitelist and the matching
     * newest-first query, tagged with its type.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(ScanTypeEvent event) {
        if (ScanTypeEvent.getType() == ScanTypeEvent.REQUEST_EXCLUDED)
            EventBus.getDefault().post(new PackageListEvent(listIgnoredPackages(), this.whitelistPackages, queryExcludedList(), PackageListEvent.TYPE_EXCLUDED));
        if (ScanTypeEvent.getType() == ScanTypeEvent.REQUEST_IGNORED)
            EventBus.getDefault().post(new PackageListEvent(listIgnoredPackages(), this.whitelistPackages, queryIgnoredList(), PackageListEvent.TYPE_IGNORED));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(CleanEvent event) {
        int defaultType = CleanEvent.DEFAULT_TYPE;
        event.getType();
        throw null;
    }

    /**
     * A PackageIgnoreEvent marks its package ignored (state 1), undoing any exclusion.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(PackageIgnoreEvent event) {
        try {
            addToIgnored(event.getPackageName());
        } catch (Exception e) {
        }
    }
}
