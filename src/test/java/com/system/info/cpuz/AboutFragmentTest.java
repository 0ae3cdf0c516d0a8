/*
 * Opens the page at tab position 8 under Robolectric and checks that it shows exactly three rows,
 * label, version name and package name, each as label : value.
 */
package com.system.info.cpuz;

import static org.junit.Assert.assertEquals;

import android.net.DhcpInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {

    @Test
    public void showsTheManifestsLabelVersionAndPackage() {
        // The launch needs the DhcpInfo and the sticky battery broadcast that prepareDevice
        // supplies.
        AppHost.prepareDevice(new DhcpInfo(), AppHost.charging());
        List<String> rows = AppHost.open(AppHost.launch(), 8);

        // An exact list comparison, so an extra, missing or reordered row fails the test.
        assertEquals(Arrays.asList("Application : System Info", "Version : 1.0",
                "Package : com.system.info.cpuz"), rows);
    }
}
