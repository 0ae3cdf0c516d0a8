/*
 * Gives the simulated device fixed memory and storage figures and checks the Memory page (tab 2).
 * RAM total comes from /proc/meminfo, used and available from ActivityManager's MemoryInfo, and
 * storage total, used and available from StatFs for external storage and the root directory. One
 * test expects the external storage rows while mounted; the other expects them left out while
 * unmounted. The @Before method registers every figure before AppHost.launch.
 */
package com.system.info.cpuz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.net.DhcpInfo;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MemoryFragmentTest {

    /**
     * 1024 MiB in bytes, that is 1,073,741,824, which shows as 1,024.00 MB.
     */
    private static final long FREE = 1024L * 1048576;

    @Before
    public void giveTheDeviceItsFigures() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.availMem = FREE;
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
        // 4096-byte blocks: the root directory holds 10 MB, 2.5 MB available; external storage
        // 20 MB, 5 MB available.
        ShadowStatFs.registerStats(Environment.getRootDirectory(), 2560, 640, 640);
        // The expected rows show this directory's figures under the Internal Storage labels and
        // the root directory's under Application Storage.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 5120, 1280, 1280);
        AppHost.prepareDevice(new DhcpInfo(), AppHost.charging());
    }

    @Test
    public void showsRamFromMeminfoAndStorageWhileMounted() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        List<String> rows = AppHost.open(AppHost.launch(), 2);

        // The first line of /proc/meminfo holds the total in kB; dropping every non-digit leaves
        // the number, so "MemTotal: 8000000 kB" gives 8000000.
        long kiloBytes = Long.parseLong(Files.readAllLines(Paths.get("/proc/meminfo")).get(0).replaceAll("\\D", ""));
        // kB times 1024 gives bytes, and dividing by 1048576 gives MB, so 8000000 kB gives 7812.5.
        float total = (float) (kiloBytes * 1024) / 1048576;
        // Two fixed decimals with the default locale's grouping; the literal 1,024.00 below
        // assumes a locale that groups with a comma and uses a point for decimals.
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);
        // Row 0 is skipped. The percentage is truncated to a whole number and printed as a float,
        // so 8000000 kB gives 100 × 1073741824 / 8192000000 = 13.1, which becomes 13.0%. Storage:
        // 20 MB total minus 5 MB available gives 15 MB used, or 25.00% available; 10 minus 2.5
        // gives 7.5.
        assertEquals(Arrays.asList(
                " RAM Total : " + format.format(total) + "\tMB\t",
                " Used : " + format.format(total - 1024) + "\tMB\t",
                "Available  : 1,024.00\tMB\t(" + (float) (int) (100.0f * FREE / (kiloBytes * 1024)) + "%)",
                "Internal Storage State : Available",
                "Internal Storage Space Total : 20.00\tMB",
                "Used  : 15.00\tMB\t",
                "Available : 5.00\tMB\t(25.00%)",
                "Application Storage Space Total : 10.00\tMB",
                " Used : 7.50\tMB\t",
                "Available : 2.50\tMB\t(25.00%)"), rows.subList(1, 11));
    }

    @Test
    public void leavesOutExternalStorageWhileUnmounted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        List<String> rows = AppHost.open(AppHost.launch(), 2);

        // Index 4 follows row 0 and the three RAM rows, and index 5 is already the Application
        // Storage total, so all three external rows are gone.
        assertEquals("Internal Storage State : Not Available", rows.get(4));
        assertFalse(rows.contains("Internal Storage Space Total : 20.00\tMB"));
        assertEquals("Application Storage Space Total : 10.00\tMB", rows.get(5));
    }
}
