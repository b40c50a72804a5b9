/*
 * Collects junk children under one category whose data is a JunkStats running total, and folds
 * duplicates into existing children as they arrive. addChild matches a new child by its cjType,
 * name or secondaryName. addGroupItem merges ItemGroup entries by name and label. Both update
 * JunkStats.totalSize before handing new children to JunkGroup, which keeps the visible mirror in
 * step. The category's data must be a JunkStats and every child's data a JunkItem, or the casts
 * fail. getTotalSize and getCheckedSize recompute their sums from the children instead of reading
 * the stats.
 */
package com.apps.boosts.cleans.junk.model;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;

public final class JunkCategory extends JunkGroup {
    /**
     * Zeroes both stored totals before emptying the lists, so a cleared category counts again from
     * 0.
     */
    @Override
    public final void clear() {
        ((JunkStats) this.getData()).totalSize = 0L;
        ((JunkStats) this.getData()).checkedSize = 0L;
        super.clear();
    }

    @Override
    public final void addChild(BaseJunk junk) {
        // Scans children in order. The first match ends the loop with merged left true, whatever
        // the match did to the sizes.
        Iterator<BaseJunk> iterator = this.children.iterator();

        boolean merged;
        while (true) {
            boolean hasNext = iterator.hasNext();
            merged = true;
            if (!hasNext) {
                merged = false;
                break;
            }

            BaseJunk existing = iterator.next();
            // The rule is chosen from the new item's cjType only; the existing child's cjType is
            // not checked. For type 1, an equal, nonempty absPath is a match, and the new item is
            // dropped without its size being counted.
            if (((JunkItem) junk.getData()).cjType == 1) {
                if (TextUtils.isEmpty(((JunkItem) existing.getData()).absPath)
                        || TextUtils.isEmpty(((JunkItem) junk.getData()).absPath)
                        || !((JunkItem) existing.getData()).absPath.equals(((JunkItem) junk.getData()).absPath)) {
                    continue;
                }
            } else if (((JunkItem) junk.getData()).cjType == 5) {
                // Type 5 matches on an equal, non-null secondaryName, and only if the new item has
                // an absPath.
                if (TextUtils.isEmpty(((JunkItem) junk.getData()).absPath)
                        || ((JunkItem) junk.getData()).secondaryName == null
                        || ((JunkItem) existing.getData()).secondaryName == null
                        || !((JunkItem) existing.getData()).secondaryName.equals(((JunkItem) junk.getData()).secondaryName)) {
                    continue;
                }
                // A child that matches here must be a PathJunk, or the cast throws.
                PathJunk pathJunk = (PathJunk) existing;
                List paths = pathJunk.getPaths();
                // Example: a child with paths [/a] and size 10 receives /b with size 4. Its size
                // becomes 14, totalSize grows by 4 and the paths become [/a, /b]. Adding /b again
                // changes nothing but still counts as merged.
                if (!paths.contains(((JunkItem) junk.getData()).absPath)) {
                    ((JunkItem) pathJunk.getData()).size += ((JunkItem) junk.getData()).size;
                    ((JunkStats) this.getData()).totalSize += ((JunkItem) junk.getData()).size;
                    paths.add(((JunkItem) junk.getData()).absPath);
                }
            } else if (((JunkItem) junk.getData()).name != null) {
                // With a non-null name, an equal name is a match and the new item is discarded.
                if (!((JunkItem) junk.getData()).name.equals(((JunkItem) existing.getData()).name)) {
                    continue;
                }
            } else {
                // With no name, secondaryName decides, and a null secondaryName never matches.
                if (((JunkItem) junk.getData()).secondaryName == null
                        || !((JunkItem) junk.getData()).secondaryName.equals(((JunkItem) existing.getData()).secondaryName)) {
                    continue;
                }

                // Duplicates merge only when the existing item's type is 4 and both
                // duplicates lists are non-null. On a match that does not merge, nothing is added.
                if (((JunkItem) existing.getData()).type == 4 && ((JunkItem) existing.getData()).duplicates != null
                        && ((JunkItem) junk.getData()).duplicates != null
                        && !((JunkItem) existing.getData()).duplicates.containsAll(((JunkItem) junk.getData()).duplicates)) {
                    ((JunkItem) existing.getData()).duplicates.addAll(((JunkItem) junk.getData()).duplicates);
                    ((JunkStats) this.getData()).totalSize += ((JunkItem) junk.getData()).size;
                    ((JunkItem) existing.getData()).size += ((JunkItem) junk.getData()).size;
                }
            }
            break;
        }

        // Only unmatched items are counted into totalSize and appended through JunkGroup, which
        // also updates the visible list.
        if (!merged) {
            ((JunkStats) this.getData()).totalSize += ((JunkItem) junk.getData()).size;
            super.addChild(junk);
        }
    }

    /**
     * Inserts at a position with no duplicate check, counting the size first. The index must be
     * valid for children and, while visible, for the visible list as well.
     */
    @Override
    public final void addChildAt(BaseJunk junk, int index) {
        ((JunkStats) this.getData()).totalSize += ((JunkItem) junk.getData()).size;
        super.addChildAt(junk, index);
    }

    /**
     * A group whose type is not 1 is folded into an existing ItemGroup with the same
     * name, or else added as a new child. A type 1 group can only sit at index 0.
     */
    public final void addGroupItem(ItemGroup group) {
        // For a group that is not type 1, the group's JunkItem is turned into one JunkEntry. A
        // selected item also gets its desc as label and an empty subPaths list.
        JunkItem item = (JunkItem) group.getData();
        if (((JunkItem) group.getData()).type != 1) {
            JunkEntry entry = new JunkEntry();
            entry.icon = item.thumbnail;
            entry.size = item.size;
            boolean hidden = item.hidden;
            if (entry.selected = item.selected) {
                entry.initSubPaths();
                entry.label = item.desc;
            }
            String displayName = !TextUtils.isEmpty(item.path) ? item.path : item.secondaryName;
            entry.path = item.absPath;
            // Only the first ItemGroup child whose item has the same name is used. Once it is
            // found, the method returns whatever the entry loop decides.
            int index = 0;
            while (index < this.children.size()) {
                if (this.children.get(index) instanceof ItemGroup) {
                    ItemGroup existingGroup = (ItemGroup) this.children.get(index);
                    JunkItem existingItem = (JunkItem) existingGroup.getData();
                    if (existingItem.isSameName(item)) {
                        for (JunkEntry existingEntry : (List<JunkEntry>) existingGroup.getItems()) {
                            // A selected entry joins an existing entry with the same label, adding
                            // its path to that entry's subPaths. Sizes are added to the stats, the
                            // entry and the group item. A path that entry already lists adds nothing.
                            if (entry.selected) {
                                if (!TextUtils.isEmpty(existingEntry.path) && !TextUtils.isEmpty(entry.path)
                                        && !TextUtils.isEmpty(entry.label) && !TextUtils.isEmpty(existingEntry.label)
                                        && entry.label.equals(existingEntry.label)) {
                                    List subPaths = existingEntry.subPaths;
                                    if (subPaths != null && subPaths.contains(entry.path)) {
                                        return;
                                    }
                                    if (subPaths != null) {
                                        existingEntry.subPaths.add(entry.path);
                                        ((JunkStats) this.getData()).totalSize += item.size;
                                        existingEntry.size += item.size;
                                        existingItem.size += item.size;
                                        return;
                                    }
                                }
                                continue;
                            }

                            // An unselected entry joins the group at the first existing entry that
                            // has a nonempty path different from its own. An entry with a null
                            // path never joins here.
                            if (!TextUtils.isEmpty(existingEntry.path)) {
                                if (entry.path != null && !existingEntry.path.equals(entry.path)) {
                                    ((JunkStats) this.getData()).totalSize += item.size;
                                    existingItem.size += item.size;
                                    existingGroup.addEntry(entry);
                                    return;
                                }
                            }
                        }

                        // No existing entry took it. A selected entry is added with its own path
                        // as its first subPath; an unselected one is not added.
                        if (entry.selected) {
                            entry.initSubPaths();
                            ((JunkStats) this.getData()).totalSize += item.size;
                            existingItem.size += item.size;
                            entry.subPaths.add(entry.path);
                            existingGroup.addEntry(entry);
                        }
                        return;
                    }
                }
                ++index;
            }
            // No same-name group exists, so the group becomes a new child holding this entry. Only
            // a selected entry adds its size to totalSize here.
            if (entry.selected) {
                entry.initSubPaths();
                ((JunkStats) this.getData()).totalSize += item.size;
                entry.subPaths.add(entry.path);
            }

            group.addEntry(entry);
            super.addChild(group);
            return;
        }
        boolean firstIsSingle = true;
        // Inserted only if the list is empty or its first child is not itself a type 1
        // group. A second such group is dropped.
        if ((this.children.size() <= 0 || (((JunkItem) this.children.get(0).getData()).type != 1))) {
            firstIsSingle = false;
        }

        // The type 1 group is counted and placed at the front.
        if (!firstIsSingle) {
            ((JunkStats) this.getData()).totalSize += item.size;
            super.addChildAt(group, 0);
        }
    }

    /**
     * Sums the sizes of checked children and ignores JunkStats.checkedSize. Example: children of
     * 100 (checked) and 50 (unchecked) give 100.
     */
    public final long getCheckedSize() {
        long total = 0L;
        for (BaseJunk junk : this.children) {
            if (junk.checked) {
                total = ((JunkItem) junk.getData()).size + total;
            }
        }
        return total;
    }

    /**
     * Recomputes the total from the children's current sizes, including growth from merges,
     * instead of reading JunkStats.totalSize.
     */
    public final long getTotalSize() {
        long total = 0L;
        for (BaseJunk junk : this.children) {
            total += ((JunkItem) junk.getData()).size;
        }
        return total;
    }
}
