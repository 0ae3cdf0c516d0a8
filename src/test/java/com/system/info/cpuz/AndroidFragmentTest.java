/*
 * Opens the page at tab 3 and checks two of its rows against the simulated Build values, without
 * fixing their order or the other rows.
 */
package com.system.info.cpuz;

import static org.junit.Assert.assertTrue;

import android.net.DhcpInfo;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AndroidFragmentTest {

    @Test
    public void showsTheReleaseAndTheApiLevel() {
        AppHost.prepareDevice(new DhcpInfo(), AppHost.charging());
        List<String> rows = AppHost.open(AppHost.launch(), 3);

        assertTrue(rows.contains("Android Version : " + Build.VERSION.RELEASE));
        // SDK_INT is concatenated here the same way the page builds its row, for example "API
        // Level : 28".
        assertTrue(rows.contains("API Level : " + Build.VERSION.SDK_INT));
    }
}
