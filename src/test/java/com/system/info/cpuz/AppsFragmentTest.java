/*
 * Installs two packages in Robolectric's package manager, opens tab 7 and checks for one count row
 * plus one label : package row for each installed application, the app under test included.
 * install sets the label through nonLocalizedLabel, which loadLabel returns without needing a
 * string resource.
 */
package com.system.info.cpuz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.DhcpInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppsFragmentTest {

    @Test
    public void countsAndListsTheInstalledApplications() {
        install("com.example.notes", "Notes");
        install("com.example.maps", "Maps");
        AppHost.prepareDevice(new DhcpInfo(), AppHost.charging());
        List<String> rows = AppHost.open(AppHost.launch(), 7);

        // The count 3 is the two packages installed above plus the app under test, labelled System
        // Info. Row texts are compared as the page spells them.
        assertTrue(rows.containsAll(Arrays.asList(
                "Total number of Intalled Applications in the device is = 3",
                "System Info : com.system.info.cpuz", "Notes : com.example.notes", "Maps : com.example.maps")));
        // Four rows means one count row and three app rows, so any further text on the page fails
        // the test.
        assertEquals(4, rows.size());
    }

    private static void install(String packageName, String label) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        // The package name is set on both PackageInfo and its ApplicationInfo, because the rows
        // show applicationInfo.packageName.
        packageInfo.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(packageInfo);
    }
}
