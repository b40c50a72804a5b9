/*
 * Exercises the junk model and the scanner core without any screen. The merge tests build
 * categories through category() and node() and read their totals. The cleaning tests post a
 * level-1 JunkCleanEvent and poll JunkScanner.isCleaning until the deletion ends. The scanner
 * tests build JunkScanCore by reflection with com.game installed and run chosen passes on the test
 * thread. Every JunkItemEvent those passes post is collected into found through this class's
 * @Subscribe method.
 */
package com.apps.boosts.cleans.junk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.apps.boosts.cleans.common.event.JunkItemEvent;
import com.apps.boosts.cleans.common.util.CacheItem;
import com.apps.boosts.cleans.common.util.ResidualRule;
import com.apps.boosts.cleans.junk.model.BaseJunk;
import com.apps.boosts.cleans.junk.model.ItemGroup;
import com.apps.boosts.cleans.junk.model.JunkCategory;
import com.apps.boosts.cleans.junk.model.JunkCleanEvent;
import com.apps.boosts.cleans.junk.model.JunkItem;
import com.apps.boosts.cleans.junk.model.JunkStats;
import com.apps.boosts.cleans.junk.model.PathJunk;
import com.apps.boosts.cleans.junk.model.SimpleJunk;
import com.apps.boosts.cleans.junk.scan.JunkScanner;
import com.apps.boosts.cleans.main.CleanApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The rules the junk job rests on: how a category merges what the scanner reports twice, and what
 * a JunkCleanEvent at level 1 deletes.
 */
@RunWith(RobolectricTestRunner.class)
public class JunkRulesTest {

    /**
     * JUnit makes a new instance for each test method, so this list starts empty in each test; run
     * returns this same list.
     */
    private final List<JunkItem> found = new ArrayList<>();

    @Subscribe
    public void onEvent(JunkItemEvent event) {
        found.add(event.getJunk());
    }

    @Test
    public void categoryMergesRepeatedJunk() {
        JunkCategory category = category();
        category.addChild(node(new SimpleJunk(), new JunkItem(1, null, 5L, "a", 2, true, "/s/a.apk", "a", "/s/a.apk", null)));
        // An identical SimpleJunk with the same path collapses into the existing child.
        category.addChild(node(new SimpleJunk(), new JunkItem(1, null, 5L, "a", 2, true, "/s/a.apk", "a", "/s/a.apk", null)));
        assertEquals(1, category.children.size());

        PathJunk folder = new PathJunk();
        folder.getPaths().add("/s/game");
        // folder already lists /s/game. The first /t/game item with the same name merges into it
        // and adds 4 bytes, so 10 + 4 = 14. The repeat of /t/game adds nothing. The category total
        // is then 5 + 14 = 19, mirrored in its JunkStats.
        category.addChild(node(folder, new JunkItem(5, null, 10L, "Game", 2, true, "Game", "Game", "/s/game", null)));
        category.addChild(node(new PathJunk(), new JunkItem(5, null, 4L, "Game", 2, true, "Game", "Game", "/t/game", null)));
        category.addChild(node(new PathJunk(), new JunkItem(5, null, 4L, "Game", 2, true, "Game", "Game", "/t/game", null)));
        assertEquals(2, category.children.size());
        assertEquals(14L, ((JunkItem) folder.getData()).size);
        assertEquals(19L, category.getTotalSize());
        assertEquals(19L, ((JunkStats) category.getData()).totalSize);

        // A nameless match whose existing item keeps no duplicates list takes nothing.
        JunkItem nameless = new JunkItem(2, null, 3L, null, 2, true, null, "Cache", "/s/cache", null);
        nameless.type = 4;
        category.addChild(node(new SimpleJunk(), nameless));
        JunkItem again = new JunkItem(2, null, 3L, null, 2, true, null, "Cache", "/t/cache", null);
        again.duplicates = new HashSet<String>(Arrays.asList("/t/cache"));
        category.addChild(node(new SimpleJunk(), again));
        // again is dropped rather than added, so the count is the two earlier children plus
        // nameless.
        assertEquals(3, category.children.size());

        // A selected grouped entry whose path its label's entry already lists is counted once.
        JunkCategory groups = category();
        // The same selected grouped entry is added twice. The second adds neither bytes nor an
        // item, so the total is 7, not 14.
        for (int i = 0; i < 2; ++i) {
            JunkItem grouped = new JunkItem(2, null, 7L, "com.example", 2, true, "cache", "Example", "/s/Android/data/com.example/cache", null);
            grouped.selected = true;
            grouped.desc = "Cache";
            ItemGroup group = new ItemGroup();
            group.setData(grouped);
            groups.addGroupItem(group);
        }
        assertEquals(7L, groups.getTotalSize());
        assertEquals(1, ((ItemGroup) groups.children.get(0)).getItems().size());
    }

    @Test
    public void cleaningDeletesAFolderItemWithItsMergedPaths() throws Exception {
        File first = write(new File(Environment.getExternalStorageDirectory(), "game/a/b.dat"));
        File second = write(new File(Environment.getExternalStorageDirectory(), "more/game/c.dat"));
        JunkCategory category = category();
        PathJunk folder = new PathJunk();
        folder.getPaths().add(first.getParentFile().getParent());
        category.addChild(node(folder, new JunkItem(5, null, 1L, "Game", 2, true, "Game", "Game", first.getParentFile().getParent(), null)));
        // This item at more/game has the same name as folder, so it merges into folder and its
        // path joins folder's paths.
        category.addChild(node(new PathJunk(), new JunkItem(5, null, 1L, "Game", 2, true, "Game", "Game", second.getParent(), null)));

        clean(folder);
        assertFalse(first.getParentFile().getParentFile().exists());
        assertFalse(second.getParentFile().exists());
        // Cleaning folder deletes the game tree and more/game but leaves their parent more in
        // place.
        assertTrue(second.getParentFile().getParentFile().exists());
    }

    @Test
    public void cleaningDeletesEveryFolderOfAGroupedItem() throws Exception {
        File cache = write(new File(Environment.getExternalStorageDirectory(), "Android/data/com.example/cache/a.dat"));
        File files = write(new File(Environment.getExternalStorageDirectory(), "Android/data/com.example/files/shader/b.dat"));
        JunkCategory category = category();
        ItemGroup group = new ItemGroup();
        group.setData(new JunkItem(2, null, 1L, "com.example", 2, true, "cache", "Example", cache.getParent(), null));
        category.addGroupItem(group);
        ItemGroup second = new ItemGroup();
        second.setData(new JunkItem(2, null, 1L, "com.example", 2, true, "shader", "Example", files.getParent(), null));
        // Both entries share package com.example, so addGroupItem merges them into one group
        // holding two items.
        category.addGroupItem(second);
        assertEquals(1, category.children.size());
        assertEquals(2, group.getItems().size());

        clean(group);
        assertFalse(cache.getParentFile().exists());
        assertFalse(files.getParentFile().exists());
        // Only the shader folder goes; its parent files stays.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Android/data/com.example/files").exists());
    }

    /**
     * An installed app's and a removed app's template cache rules, a template residual folder and
     * a plain residual folder each yield the folder they name, and nothing else.
     */
    @Test
    public void scannerResolvesTemplateAndResidualRules() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        for (String path : new String[] { "game/lvl1/a.dat", "gone/lvl1/a.dat", "left/lvl1/a.dat", "plain/a.dat" }) {
            write(new File(root, path));
        }
        Map<String, List<CacheItem>> cacheRules = new HashMap<>();
        // Rule paths start with a slash and are taken under the storage root. In this tree the
        // <<<lvl.* segment must resolve to the lvl1 folder.
        cacheRules.put("com.game", Arrays.asList(rule("com.game", "/game/<<<lvl.*")));
        cacheRules.put("com.gone", Arrays.asList(rule("com.gone", "/gone/<<<lvl.*")));
        Map<String, List<ResidualRule>> residualRules = new HashMap<>();
        residualRules.put("left/<<<lvl.*", Arrays.asList(new ResidualRule()));
        residualRules.put("plain", Arrays.asList(new ResidualRule()));
        // com.gone is absent from the installed map given to the scanner. This JSON entry in the
        // prefs names it by package and app name.
        CleanApplication.getInstance().getPrefs().edit().putString("uninstall_residual_Cache", "[{\"packageName\":\"com.gone\",\"appName\":\"Gone\"}]").commit();

        Object scanner = scanner(cacheRules, residualRules);
        List<String> paths = new ArrayList<>();
        // The passes run in the order given, on this thread.
        for (JunkItem item : run(scanner, "scanInstalledRules", "scanResidualFiles")) {
            paths.add(item.absPath);
        }
        assertTrue(paths.contains(new File(root, "game/lvl1").getPath()));
        assertTrue(paths.contains(new File(root, "gone/lvl1").getPath()));
        assertTrue(paths.contains(new File(root, "left/lvl1").getPath()));
        assertTrue(paths.contains(new File(root, "plain").getPath()));
        // Exactly four paths: each rule yields only the folder it names, and plain is listed once.
        assertEquals(4, paths.size());
    }

    @Test
    public void scannerSizesInstalledAppsCacheFoldersByTheirContent() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        write(new File(root, "Android/data/com.game/cache/img/a.dat"));
        write(new File(root, "Android/data/com.game/cache/b.dat"));

        List<JunkItem> items = run(scanner(new HashMap<String, List<CacheItem>>(), new HashMap<String, List<ResidualRule>>()), "scanAndroidDataCaches");
        assertEquals(1, items.size());
        // Two 64-byte files, one of them in a subfolder, give 128, so nested content is counted in
        // the cache folder's size.
        assertEquals(128L, items.get(0).size);
    }

    /** A scanner over the external storage with com.game installed and the given rules. */
    private static Object scanner(Map<String, List<CacheItem>> cacheRules, Map<String, List<ResidualRule>> residualRules) throws Exception {
        // JunkScanCore is loaded by name and built by reflection. The ClassParameter types and
        // their order must match its constructor exactly: a Context, the list of storage roots, a
        // Map, two Sets, the installed package-to-name map, the cache rules and the residual
        // rules.
        Class<?> type = Class.forName("com.apps.boosts.cleans.junk.scan.JunkScanCore");
        return ReflectionHelpers.callConstructor(type, ClassParameter.from(Context.class, RuntimeEnvironment.getApplication()),
                ClassParameter.from(List.class, Collections.singletonList(Environment.getExternalStorageDirectory().getPath())),
                ClassParameter.from(Map.class, new HashMap<>()), ClassParameter.from(Set.class, new HashSet<>()),
                ClassParameter.from(Set.class, new HashSet<>()), ClassParameter.from(Map.class, Collections.singletonMap("com.game", "game")),
                ClassParameter.from(Map.class, cacheRules), ClassParameter.from(Map.class, residualRules));
    }

    /** Runs the scanner's passes one after another on this thread and returns the items they posted. */
    private List<JunkItem> run(Object scanner, String... passes) {
        // A @Subscribe method with no thread mode receives events on the posting thread. Every
        // item posted by these passes is therefore in found before this class unregisters.
        EventBus.getDefault().register(this);
        for (String pass : passes) {
            if (pass.equals("scanResidualFiles")) {
                // scanResidualFiles is called as a static method that takes the scanner; the other
                // passes are instance methods.
                ReflectionHelpers.callStaticMethod(scanner.getClass(), pass, ClassParameter.from(scanner.getClass(), scanner));
            } else {
                ReflectionHelpers.callInstanceMethod(scanner, pass);
            }
        }
        // Unregistering keeps later posts on the shared default bus out of this test's list.
        EventBus.getDefault().unregister(this);
        return found;
    }

    private static CacheItem rule(String packageName, String path) {
        CacheItem rule = new CacheItem();
        rule.packageName = packageName;
        rule.appName = packageName;
        rule.path = path;
        rule.pathType = 1;
        return rule;
    }

    private static JunkCategory category() {
        JunkCategory category = new JunkCategory();
        // The JunkStats data holds the totals that the tests read back after each addChild.
        category.setData(new JunkStats());
        return category;
    }

    private static BaseJunk node(BaseJunk junk, JunkItem item) {
        junk.setData(item);
        return junk;
    }

    /** Asks for the deletion as JCActivity does, and waits until it is over. */
    private static void clean(BaseJunk junk) throws Exception {
        JunkScanner scanner = JunkScanner.getInstance(RuntimeEnvironment.getApplication());
        JunkCleanEvent event = new JunkCleanEvent();
        event.setLevel(1);
        event.setJunk(junk);
        EventBus.getDefault().post(event);
        long end = System.currentTimeMillis() + 10000L;
        // Polls isCleaning every 20 ms and fails after 10 seconds.
        while (scanner.isCleaning()) {
            assertFalse("timed out", System.currentTimeMillis() > end);
            Thread.sleep(20L);
        }
    }

    private static File write(File file) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // 64 bytes per file, which gives the 128 expected for two files in the size test.
        out.write(new byte[64]);
        out.close();
        return file;
    }
}
