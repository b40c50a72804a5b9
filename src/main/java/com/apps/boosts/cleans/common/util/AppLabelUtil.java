/*
 * Android PackageManager helpers for display names: one reads labels from APK archives, one from
 * installed packages. Both turn every failure into a fallback value instead of throwing. There are
 * also small formatting helpers for names and for dp-to-pixel sizes.
 */
package com.apps.boosts.cleans.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

public class AppLabelUtil {
    /**
     * The label inside an APK file, or the file's name when the archive cannot be read.
     */
    public static String getApkLabel(Context context, String apkPath) {
        try {
            PackageManager pm = context.getPackageManager();
            // This gives null for a file that is not a readable archive; the null access that
            // follows throws and falls through to the file-name fallback.
            PackageInfo info = pm.getPackageArchiveInfo(apkPath, 0);
            // Both source paths must point at the archive, or loadLabel cannot load the label
            // resource from the uninstalled APK.
            info.applicationInfo.sourceDir = apkPath;
            info.applicationInfo.publicSourceDir = apkPath;
            return String.valueOf(info.applicationInfo.loadLabel(pm));
        } catch (Exception e) {
            // For example, "/sdcard/Download/game.apk" gives "game.apk".
            return new File(apkPath).getName();
        }
    }

    /**
     * The label of an installed package, or "" when it is not installed.
     */
    public static String getAppLabel(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return String.valueOf(info.loadLabel(pm));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Trims the name and upper-cases its first letter.
     */
    public static String formatName(String name) {
        // The name must not be null. For example, "  hello " becomes "Hello", and all-blank input
        // gives "".
        String trimmed = name.trim();
        if (trimmed.length() == 0) {
            return trimmed;
        }
        return Character.toUpperCase(trimmed.charAt(0)) + trimmed.substring(1);
    }

    public static int dpToPx(Context context, int dp) {
        // The density scales dp to pixels and the result is rounded: at density 2.75, 10dp is
        // 27.5, which rounds to 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
