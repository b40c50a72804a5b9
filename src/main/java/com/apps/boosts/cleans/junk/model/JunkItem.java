/*
 * Carries one scan finding to the result list. The constructor sets the identity fields and seeds
 * items, and the scanner then directly assigns type, size, checkState and whichever path
 * collection suits the finding. equals is not overridden, so apart from identity, isSameName is
 * the only comparison this class offers.
 */
package com.apps.boosts.cleans.junk.model;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.apps.boosts.cleans.common.bean.AppItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Holds one scanned junk entry. items always starts with exactly one JunkEntry built from absPath
 * and thumbnail2, so it is never empty after construction.
 */
public class JunkItem implements Serializable {
	public int cjType;
	public Bitmap thumbnail;
	public long size;
	public String name;
	public boolean hidden;
	public String path;
	public String secondaryName;
	/**
	 * Stays 1 until a caller assigns it, because the constructor does not store its checkState
	 * argument.
	 */
	public int checkState = 1;
	public int fileCount;
	public String absPath;
	public String desc = "";
	public Set children;
	public List items;
	public List<AppItem> subItems;
	public Drawable icon;

	/**
	 * duplicates, selectedPaths, hiddenPaths, extraPaths and children are raw sets that the
	 * scanner assigns by reference, one per kind of grouped item.
	 */
	public Set duplicates;

	public Set selectedPaths;
	public int type = 0;
	public boolean checked = false;
	public boolean selected = false;

	public Set hiddenPaths;
	public Set extraPaths;
	public String rulePath;
	public boolean fromPattern;

	/**
	 * The checkState argument is accepted but never assigned, and fileCount always starts at 0.
	 * thumbnail2 goes only into the seeded JunkEntry, never into a field of this item.
	 */
	public JunkItem(int cjType, Bitmap thumbnail, long size, String name, int checkState,boolean hidden, String path,
			String secondaryName,String absPath,Bitmap thumbnail2) {
		this.cjType = cjType;
		this.thumbnail = thumbnail;
		this.size = size;
		this.name = name;
		this.hidden = hidden;
		this.path = path;
		this.secondaryName = secondaryName;
		this.fileCount = 0;
		this.absPath = absPath;
		items = new ArrayList<JunkEntry>();
		JunkEntry junkEntry = new JunkEntry();
		junkEntry.icon = thumbnail2;
		junkEntry.path = this.absPath;
		items.add(junkEntry);
	}

	/**
	 * Compares name only and is case-sensitive, so entries with different paths but equal names
	 * count as the same. this.name must be non-null or this throws.
	 */
	public final boolean isSameName(JunkItem app) {
		if (this.name.equals(app.name)) {
			return true;
		}
		return false;
	}

	@Override
	public String toString() {
		// The labels keep m-prefixed keys that differ from the field names.
		return "JunkItem [mName=" + name + ", mName2=" + secondaryName
				+ ", mPath=" + path + ", mAbsPath=" + absPath + ", cjType=" + cjType
				+ ", mSize=" + size + "]";
	}

}
