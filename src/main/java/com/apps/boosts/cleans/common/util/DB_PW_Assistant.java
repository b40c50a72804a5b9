/*
 * A lazily created singleton that measures disk usage by walking a directory tree recursively.
 */
package com.apps.boosts.cleans.common.util;

import java.io.File;

public class DB_PW_Assistant {
    private static DB_PW_Assistant instance;

    public static synchronized DB_PW_Assistant getInstance() {
        if (instance == null) {
            // getInstance is synchronized, so concurrent first calls still create only one
            // instance.
            instance = new DB_PW_Assistant();
        }
        return instance;
    }

    /**
     * The summed length of every file under path; a plain file gives its own length and a missing
     * path 0.
     */
    public long getFolderSize(String path) {
        File file = new File(path);
        if (file.isFile()) {
            return file.length();
        }
        long size = 0L;
        // listFiles gives null for a path that is missing or unreadable, so such a path adds 0.
        // For example, a folder holding files of 100 and 200 bytes and a subfolder with a 50-byte
        // file gives 350.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child.getPath());
            }
        }
        return size;
    }
}
