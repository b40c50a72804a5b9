/*
 * Mutable rule record: the constructor sets path and label, and dbOnly and checked stay false
 * until they are assigned directly.
 */
package com.apps.boosts.cleans.junk.bean;

/**
 * A folder whose content is junk, listed under label. dbOnly takes only database files and empty
 * folders; checked marks the item as selected.
 */
public class CustomFolderRule {
    public String path;
    public String label;
    public boolean dbOnly;
    public boolean checked;

    public CustomFolderRule(String path, String label) {
        this.path = path;
        this.label = label;
    }
}
