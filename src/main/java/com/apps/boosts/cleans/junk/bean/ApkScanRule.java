/*
 * A plain record of one folder rule; the flags are read directly by the scanner, and nothing here
 * checks or defaults them.
 */
package com.apps.boosts.cleans.junk.bean;

import java.util.List;

/**
 * A user's custom clean folder. allFiles takes every file, otherwise only files whose extension is
 * in extensions; noRecursion stays in the folder itself; includeRoot also lists the folder.
 */
public class ApkScanRule {
    public String path;
    public boolean allFiles;
    public boolean noRecursion;
    public boolean includeRoot;
    public List<String> extensions;
}
