/*
 * Checks the Battery page (tab 5) against battery-changed broadcasts: first the sticky one built
 * by AppHost.charging, then fresh ones with status, plug and health swapped in. The other extras
 * keep charging's values, so only the three decoded rows change between broadcasts. Each read goes
 * through AppHost.open, which idles the main looper, so a broadcast just sent has been delivered
 * before the rows are read.
 */
package com.system.info.cpuz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.DhcpInfo;
import android.os.BatteryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BatteryFragmentTest {

    @Test
    public void showsTheLastBroadcastOnTheFirstVisit() {
        AppHost.prepareDevice(new DhcpInfo(), AppHost.charging());
        IntroActivity activity = AppHost.launch();
        // Tab 4 is opened first, so the rows asserted below are read on the first selection of tab
        // 5.
        AppHost.open(activity, 4);

        // The expected texts follow from charging's extras: temperature 305 tenths gives 30.5°C,
        // level 80 of scale 100 gives 80%, scale 100 gives the maximum row, and 4123 mV shows as 4
        // whole volts. Labels are spelled as the page writes them.
        assertEquals(Arrays.asList("Battery State : Charging", "Level : 80%", "Temprature : 30.5°C",
                "Health : Good", "Max Charged Level : 100%", "Power Source : USB Port",
                "Present : true", "Technology : Li-ion", "Voltage : 4\tV"), AppHost.open(activity, 5));
    }

    @Test
    public void decodesEachStatusPlugAndHealth() {
        AppHost.prepareDevice(new DhcpInfo(), AppHost.charging());
        IntroActivity activity = AppHost.launch();
        // Opening the page once means its view exists before the broadcasts below are sent.
        AppHost.open(activity, 5);

        List<String> rows = broadcast(activity, BatteryManager.BATTERY_STATUS_DISCHARGING,
                BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_HEALTH_DEAD);
        assertTrue(rows.containsAll(Arrays.asList("Battery State : Discharging", "Power Source : AC Adapter", "Health : Dead")));
        rows = broadcast(activity, BatteryManager.BATTERY_STATUS_NOT_CHARGING,
                BatteryManager.BATTERY_PLUGGED_WIRELESS, BatteryManager.BATTERY_HEALTH_OVERHEAT);
        // The test expects overheat health to read as Unknown.
        assertTrue(rows.containsAll(Arrays.asList("Battery State : Not Charging", "Power Source : Wireless", "Health : Unknown")));
        // Plug value 0 is expected to read as Not Plugged; the health row is not checked here.
        rows = broadcast(activity, BatteryManager.BATTERY_STATUS_UNKNOWN, 0, BatteryManager.BATTERY_HEALTH_GOOD);
        assertTrue(rows.containsAll(Arrays.asList("Battery State : Unknown", "Power Source : Not Plugged")));
    }

    private static List<String> broadcast(IntroActivity activity, int status, int plugged, int health) {
        // A copy of charging's extras; putExtra replaces the earlier value under the same key, so
        // only status, plug and health differ.
        Intent intent = AppHost.charging().setAction(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_HEALTH, health);
        // A plain broadcast, not sticky, so it reaches only receivers already registered.
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        return AppHost.open(activity, 5);
    }
}
