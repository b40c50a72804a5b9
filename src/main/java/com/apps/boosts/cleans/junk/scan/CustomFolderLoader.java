/*
 * Builds ApkScanRule objects from the JSON array of custom folders saved in preferences under
 * jsonCustomfolders. Each array object becomes one rule. Its path, allFiles, noRecursion and
 * includeRoot come from the object's keys, and its extensions from typeslist. A value of "[]",
 * which is also the default when nothing is stored, yields an empty list.
 */
package com.apps.boosts.cleans.junk.scan;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.text.TextUtils;

import com.apps.boosts.cleans.junk.bean.ApkScanRule;
import com.apps.boosts.cleans.main.CleanApplication;

import java.util.ArrayList;

import org.json.JSONArray;

public final class CustomFolderLoader {
    public static ArrayList loadCustomFolders(Context context) {
        ArrayList list = new ArrayList<>();
        // Activities read the application's preferences; services read the named preference file.
        String json = (context instanceof Activity ? ((CleanApplication) ((Activity) context).getApplication()).getPrefs()
                : context instanceof Service ? context.getSharedPreferences("com.cougarmobi.preferences", 0) : null)
                .getString("jsonCustomfolders", "[]");
        if (!json.equals("[]")) {
            // Any parse failure is logged and ends the loop, keeping the rules added before the
            // failing element.
            try {
                JSONArray folders = new JSONArray(json);
                for (int i = 0; i < folders.length(); i++) {
                    ApkScanRule rule = new ApkScanRule();
                    folders.getJSONObject(i).optString("desc");
                    // optString and optBoolean give "" and false for missing keys, so an object
                    // with few keys still yields a rule.
                    rule.path = folders.getJSONObject(i).optString("path");
                    folders.getJSONObject(i).optBoolean("isDir");
                    rule.allFiles = folders.getJSONObject(i).optBoolean("isAllFiletypes");
                    folders.getJSONObject(i).optBoolean("isCustomtypes");
                    rule.noRecursion = folders.getJSONObject(i).optBoolean("isFilesonly");
                    folders.getJSONObject(i).optBoolean("isFilesAndSubs");
                    rule.includeRoot = folders.getJSONObject(i).optBoolean("isFilesAndSubsAll");
                    // extensions is set only when "typeslist" is present, and empty strings in it
                    // are dropped. A non-array value fails the cast and ends up in the catch
                    // below.
                    if (folders.getJSONObject(i).opt("typeslist") != null) {
                        JSONArray types = (JSONArray) folders.getJSONObject(i).get("typeslist");
                        ArrayList typeList = new ArrayList<>();
                        for (int j = 0; j < types.length(); j++) {
                            // Example: ["apk", "", "zip"] gives extensions [apk, zip].
                            if (!TextUtils.isEmpty(types.optString(j))) {
                                typeList.add(types.optString(j));
                            }
                        }
                        rule.extensions = typeList;
                    }
                    list.add(rule);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }
}
