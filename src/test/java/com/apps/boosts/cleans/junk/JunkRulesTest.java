package com.apps.boosts.cleans.junk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.apps.boosts.cleans.junk.model.BaseJunk;
import com.apps.boosts.cleans.junk.model.ItemGroup;
import com.apps.boosts.cleans.junk.model.JunkCategory;
import com.apps.boosts.cleans.junk.model.JunkHolder;
import com.apps.boosts.cleans.junk.model.JunkItem;
import com.apps.boosts.cleans.junk.model.JunkStats;
import com.apps.boosts.cleans.junk.model.PathJunk;
import com.apps.boosts.cleans.junk.model.SimpleJunk;
import com.apps.boosts.cleans.junk.scan.JunkScanner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the junk job rests on: how a category merges what the scanner reports twice, and what
 * a JunkHolder at level 1 deletes.
 */
@RunWith(RobolectricTestRunner.class)
public class JunkRulesTest {

    @Test
    public void categoryMergesRepeatedJunk() {
        JunkCategory category = category();
        category.addChild(node(new SimpleJunk(), new JunkItem(1, null, 5L, "a", 2, true, "/s/a.apk", "a", "/s/a.apk", null)));
        category.addChild(node(new SimpleJunk(), new JunkItem(1, null, 5L, "a", 2, true, "/s/a.apk", "a", "/s/a.apk", null)));
        assertEquals(1, category.children.size());

        PathJunk folder = new PathJunk();
        folder.getPaths().add("/s/game");
        category.addChild(node(folder, new JunkItem(5, null, 10L, "Game", 2, true, "Game", "Game", "/s/game", null)));
        category.addChild(node(new PathJunk(), new JunkItem(5, null, 4L, "Game", 2, true, "Game", "Game", "/t/game", null)));
        category.addChild(node(new PathJunk(), new JunkItem(5, null, 4L, "Game", 2, true, "Game", "Game", "/t/game", null)));
        assertEquals(2, category.children.size());
        assertEquals(14L, ((JunkItem) folder.getData()).size);
        assertEquals(19L, category.getTotalSize());
        assertEquals(19L, ((JunkStats) category.getData()).totalSize);

        // A nameless match whose existing item keeps no duplicates list takes nothing.
        JunkItem nameless = new JunkItem(2, null, 3L, null, 2, true, null, "Cache", "/s/cache", null);
        nameless.selectedCount = 4;
        category.addChild(node(new SimpleJunk(), nameless));
        JunkItem again = new JunkItem(2, null, 3L, null, 2, true, null, "Cache", "/t/cache", null);
        again.duplicates = new HashSet<String>(Arrays.asList("/t/cache"));
        category.addChild(node(new SimpleJunk(), again));
        assertEquals(3, category.children.size());

        // A selected grouped entry whose path its label's entry already lists is counted once.
        JunkCategory groups = category();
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
        category.addChild(node(new PathJunk(), new JunkItem(5, null, 1L, "Game", 2, true, "Game", "Game", second.getParent(), null)));

        clean(folder);
        assertFalse(first.getParentFile().getParentFile().exists());
        assertFalse(second.getParentFile().exists());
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
        category.addGroupItem(second);
        assertEquals(1, category.children.size());
        assertEquals(2, group.getItems().size());

        clean(group);
        assertFalse(cache.getParentFile().exists());
        assertFalse(files.getParentFile().exists());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Android/data/com.example/files").exists());
    }

    private static JunkCategory category() {
        JunkCategory category = new JunkCategory();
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
        JunkHolder holder = new JunkHolder();
        holder.setLevel(1);
        holder.setJunk(junk);
        EventBus.getDefault().post(holder);
        long end = System.currentTimeMillis() + 10000L;
        while (scanner.isCleaning()) {
            assertFalse("timed out", System.currentTimeMillis() > end);
            Thread.sleep(20L);
        }
    }

    private static File write(File file) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[64]);
        out.close();
        return file;
    }
}
