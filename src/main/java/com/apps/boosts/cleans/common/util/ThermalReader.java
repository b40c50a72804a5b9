/*
 * Looks for a device temperature by trying a remembered file first, then sysfs thermal zones, then
 * hwmon devices, then a fixed list of sensor files. Each source is read as text and accepted only
 * when it is a string of digits. Paths stored as values in the blacklist preferences are skipped.
 * Accepted numbers are divided by ten until they are at most 100, and on some paths small values
 * are doubled.
 */
package com.apps.boosts.cleans.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.apps.boosts.cleans.main.CleanApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * Finds a readable temperature file and reports whole degrees in 0..124, 0 meaning none found. The
 * chosen path is kept in CleanApplication.tempFilePath and in the "global_temp_path" preference, and
 * later calls read it first.
 */
public final class ThermalReader
{
    /**
     * Returns the file's lines, each followed by "\n", so a one-line file holding 45 gives "45\n".
     * A missing file gives "", and a read error keeps whatever was read before it. Numeric reads
     * are trimmed by their callers, while the type checks in scanThermalZones match on that
     * trailing newline.
     */
    public static String readFileToString(final String s) {
        final StringBuffer sb = new StringBuffer();
        if (new File(s).exists()) {
            try (final BufferedReader bufferedReader = new BufferedReader(new FileReader(new File(s)))) {
                while (true) {
                    final String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    sb.append(line + "\n");
                }
            }
            catch (IOException ex) {}
        }
        return sb.toString();
    }
    
    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    public static SharedPreferences getPowerCleanPrefs(final Context context) {
        return context.getSharedPreferences("com.lionmobi.powerclean_preferences", 0);
    }
    
    /**
     * Mode 0 is Context.MODE_PRIVATE. Only the values of this file's entries are read, by
     * isTempBlacklisted.
     */
    public static SharedPreferences getTempBlackListPrefs(final Context context) {
        return context.getSharedPreferences("temp_black_list_file", 0);
    }
    
    public static int readTemperature(final Context context) {
        int i = 0;
        // This assignment sets tempFilePath to the stored path even when that path is empty.
        if (!TextUtils.isEmpty(CleanApplication.tempFilePath = getPowerCleanPrefs(context).getString("global_temp_path", ""))) {
            final String trim = readFileToString(CleanApplication.tempFilePath).trim();
            // Only digit strings are parsed, so a reading with a minus sign counts as nothing
            // found. Example: "45000" divides down to 4500, 450 and then 45, which stays as it is.
            // "15" is doubled once to 30. "0" leaves i at 0, so the scans below run.
            if (isNumeric(trim)) {
                // scale the raw reading into a plausible degree range
                for (i = Integer.parseInt(trim.trim()); i > 100; i /= 10) {}
                while (i > 0 && i <= 19) {
                    i <<= 1;
                }
            }
        }
        // A positive scan result is returned as it is. Thermal zones are filtered by their type
        // file, and hwmon devices by their name file.
        if (i <= 0) {
            int tmpTemp = scanThermalZones("/sys/class/thermal/", "thermal_zone", "type", "temp", context);
            if (tmpTemp > 0) {
                return tmpTemp;
            }
            tmpTemp = scanThermalZones("/sys/class/hwmon/", "hwmon", "name", "temp1_input", context);
            if (tmpTemp > 0) {
                return tmpTemp;
            }
            final ArrayList<String> list = new ArrayList<>();
            list.add("/sys/class/i2c-adapter/i2c-4/4-004c/temperature");
            list.add("/sys/devices/system/cpu/cpu0/cpufreq/cpu_temp");
            list.add("/sys/devices/system/cpu/cpu0/cpufreq/FakeShmoo_cpu_temp");
            list.add("/sys/devices/platform/tegra-i2c.3/i2c-4/4-004c/temperature");
            list.add("/sys/devices/platform/omap/omap_temp_sensor.0/temperature");
            list.add("/sys/devices/platform/tegra_tmon/temp1_input");
            list.add("/sys/devices/platform/s5p-tmu/temperature");
            list.add("/sys/kernel/debug/tegra_thermal/temp_tj");
            list.add("/sys/class/hwmon/hwmon1/device/soc_temp_input");
            list.add("/sys/class/hwmon/hwmon2/device/soc_temp_input");
            list.add("/sys/devices/platform/s5p-tmu/curr_temp");
            // tempFilePath changes above only when a scan returns early, so here it still holds the
            // stored path.
            if (TextUtils.isEmpty(CleanApplication.tempFilePath)) {
                i = probeTempFiles(list, context);
            }
            else {
                final String content = readFileToString(CleanApplication.tempFilePath).trim();
                // If the stored file's text is not numeric, i stays 0 and the fixed list is not
                // probed, so 0 is returned.
                if (isNumeric(content)) {
                    for (i = Integer.parseInt(content.trim()); i > 100; i /= 10) {}
                    // This re-read doubles values up to 20 rather than 19, so a reading of 20
                    // becomes 40 here but stays 20 in the first read.
                    while (i > 0 && i <= 20) {
                        i *= 2;
                    }
                    if (i <= 0) {
                        i = probeTempFiles(list, context);
                    }
                }
            }
        }
        // Each branch leaves at most 100, because every value is divided by ten until it is 100 or
        // less, and doubling starts only from 20 or less. Anything outside 0..124 maps to 0.
        if (i >= 0 && i < 125) {
            return i;
        }
        return 0;
    }
    
    /**
     * True only for one or more ASCII digits: "38500" passes, while "38.5", "-3" and "" fail.
     */
    public static final boolean isNumeric(final String s) {
        return !TextUtils.isEmpty((CharSequence)s) && s.matches("^[0-9]*$");
    }
    
    /**
     * Walks the children of parent sorted by path as text, so thermal_zone10 comes before
     * thermal_zone2. Only directories whose names start with prefix are examined. The type or name
     * file is read first to skip the sensor kinds listed below, then the value file is read. The
     * first positive value ends the scan.
     */
    private static int scanThermalZones(final String parent, final String prefix, final String pathName, final String pathName2, final Context context) {
        int n = 0;
        try {
            final File file = new File(parent);
            if (file.exists()) {
                final File[] listFiles = file.listFiles();
                Arrays.sort(listFiles);
                for (int length = listFiles.length, i = 0; i < length; ++i) {
                    final File file2 = listFiles[i];
                    if (file2.isDirectory() && file2.getName().startsWith(prefix)) {
                        final File file3 = new File(file2.getAbsolutePath() + File.separator + pathName);
                        if (file3.exists()) {
                            final String fileToString = readFileToString(file3.getAbsolutePath());
                            // Exact type names are compared together with the trailing "\n" that
                            // readFileToString adds. The "pm8" prefix and text containing
                            // "battery" match without it.
                            if (!fileToString.equalsIgnoreCase("battery\n") && !fileToString.equalsIgnoreCase("bms\n") && !fileToString.equalsIgnoreCase("ti-charger\n") && !fileToString.equalsIgnoreCase("ti-bms\n") && !fileToString.equalsIgnoreCase("mtktswmt\n") && !fileToString.equalsIgnoreCase("mtktspmic\n") && !fileToString.equalsIgnoreCase("mtktsabb\n") && !fileToString.equalsIgnoreCase("mtktsbattery\n") && !fileToString.equalsIgnoreCase("mtktsbuck\n") && !fileToString.equalsIgnoreCase("mtktsAP\n") && !fileToString.equalsIgnoreCase("GPU-therm\n") && !fileToString.equalsIgnoreCase("MEM-therm\n") && !fileToString.equalsIgnoreCase("PLL-therm\n") && !fileToString.equalsIgnoreCase("Tboard-therm\n") && !fileToString.equalsIgnoreCase("Tboard_tegra\n") && !fileToString.equalsIgnoreCase("Tdiode_tegra\n") && !fileToString.equalsIgnoreCase("therm_est\n") && !fileToString.equalsIgnoreCase("emmc_therm\n") && !fileToString.startsWith("pm8") && !fileToString.equalsIgnoreCase("pa_therm\n") && !fileToString.equalsIgnoreCase("chg_therm\n") && !fileToString.equalsIgnoreCase("wchg_therm\n") && !fileToString.contains("battery") && !fileToString.contains("max77854-fuelgauge")) {
                                final File file4 = new File(file2.getAbsolutePath() + File.separator + pathName2);
                                if (file4.exists() && !isTempBlacklisted(file4.getAbsolutePath(), context)) {
                                    final String trim = readFileToString(file4.getAbsolutePath()).trim();
                                    // Only a positive value is accepted. It is divided by ten
                                    // until at most 100 but never doubled, so 38500 gives 38.
                                    if (isNumeric(trim) && Integer.parseInt(trim.trim()) > 0) {
                                        for (n = Integer.parseInt(trim.trim()); n > 100; n /= 10) {}
                                        CleanApplication.tempFilePath = file4.getAbsolutePath();
                                        getPowerCleanPrefs(context).edit().putString("global_temp_path", CleanApplication.tempFilePath).commit();
                                        return n;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (Exception ex) {}
        // Reached with n still 0 when no zone qualifies. A null listing makes Arrays.sort throw,
        // and the catch leaves 0.
        return n;
    }
    
    /**
     * Takes the first listed file that is not blacklisted and holds a positive number, scales it,
     * saves its path and returns it. Returns 0 when no file qualifies.
     */
    private static int probeTempFiles(final ArrayList<String> list, final Context context) {
        for (final String s : list) {
            if (!isTempBlacklisted(s, context)) {
                final String trim = readFileToString(s).trim();
                if (!isNumeric(trim) || Integer.parseInt(trim.trim()) <= 0) {
                    continue;
                }
                int n;
                for (n = Integer.parseInt(trim.trim()); n > 100; n /= 10) {}
                // No zero guard is needed because the value is already positive. For example, 7
                // doubles to 14 and then to 28.
                while (n <= 20) {
                    n *= 2;
                }
                CleanApplication.tempFilePath = s;
                getPowerCleanPrefs(context).edit().putString("global_temp_path", CleanApplication.tempFilePath).commit();
                return n;
            }
        }
        return 0;
    }
    
    /**
     * Looks for the path among the values of every entry in the blacklist preferences. Keys are
     * ignored, and the match is exact.
     */
    private static boolean isTempBlacklisted(final String s, final Context context) {
        final Map<String, ?> all = getTempBlackListPrefs(context).getAll();
        return all != null && all.containsValue(s);
    }
}
