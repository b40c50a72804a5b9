/*
 * A record of one package cache rule with public fields only; callers fill it and read it
 * directly, and nothing here checks or defaults the values.
 */
package com.apps.boosts.cleans.common.util;

/**
 * One cache rule of a package: path is relative to a storage volume; pathType 0 is a fixed path,
 * any other value a template holding "<<<".
 */
public class CacheItem {
    public String packageName;
    public String appName;
    public String path;
    public int pathType;
    public String description;
    public int recommended;
}
