/*
 * Opens the CPU page (tab 1) and checks the core-count row and the first line of /proc/cpuinfo,
 * split at its first colon and trimmed the same way the page builds its rows.
 */
package com.system.info.cpuz;

import static org.junit.Assert.assertTrue;

import android.net.DhcpInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CpuFragmentTest {

    @Test
    public void showsTheCoresAndTheFirstProcessorBlock() throws Exception {
        AppHost.prepareDevice(new DhcpInfo(), AppHost.charging());
        List<String> rows = AppHost.open(AppHost.launch(), 1);

        // Reads the file on the machine running the test, so that machine must have a
        // /proc/cpuinfo. The split limit of 2 keeps later colons in the value, for example "a :
        // b:c" gives "a " and " b:c".
        String[] first = Files.readAllLines(Paths.get("/proc/cpuinfo")).get(0).split(":", 2);
        assertTrue(rows.contains("Cores : " + Runtime.getRuntime().availableProcessors()));
        assertTrue(rows.contains(first[0].trim() + " : " + first[1].trim()));
    }
}
