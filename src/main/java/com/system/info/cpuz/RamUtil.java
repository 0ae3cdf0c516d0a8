/*
 * Reports memory figures: free RAM from ActivityManager, total RAM parsed from the first line of a
 * meminfo file, and percentages derived from both.
 */
package com.system.info.cpuz;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class RamUtil {
    public static int getFreePercent(Context context) throws FileNotFoundException {
        long free = getFreeRam(context);
        long total = getTotalRam();
        // Float arithmetic avoids truncating before the cast: 1e9 free of 4e9 total gives 25, so
        // getUsedPercent gives 75.
        return (int) (100.0f * free / total);
    }

    public static long getFreeRam(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return Math.abs(mi.availMem);
    }

    public static long getTotalRam() throws FileNotFoundException {
        long total = -1;
        FileReader localFileReader = null;
        BufferedReader bufferedReader = null;
        try {
            localFileReader = new FileReader("/proc/meminfo");
            bufferedReader = new BufferedReader(localFileReader);
            // Strips whitespace, letters and colons, then converts kB to bytes: "MemTotal: 3882236
            // kB" gives 3882236 * 1024 = 3975409664. On a read or parse failure total stays -1.
            total = Long.parseLong(bufferedReader.readLine().
                    replaceAll("\\s+", "").
                    replaceAll("[a-zA-Z]", "").
                    replaceAll(":", "")) * 1024;
        } catch (NumberFormatException | IOException e) {
            e.printStackTrace();
        } finally {
            ReleaseUtil.release(localFileReader);
            ReleaseUtil.release(bufferedReader);
        }
        return total;
    }

    public static int getUsedPercent(Context context) throws FileNotFoundException {
        return 100 - getFreePercent(context);
    }
}
