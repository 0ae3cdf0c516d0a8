package com.system.info.cpuz;

import android.content.Intent;
import android.net.DhcpInfo;
import android.os.BatteryManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README: mvn test -Dtest=StartApp). Robolectric is the host: this gives the simulated
 * device a DhcpInfo and the sticky battery broadcast, launches IntroActivity as a launcher does,
 * then taps each of the nine tabs in turn and prints the toolbar title and every row of the page
 * shown. It asserts nothing: it is the start, not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        AppHost.prepareDevice(new DhcpInfo(), new Intent()
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_PRESENT, true)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 305)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4123));
        IntroActivity activity = AppHost.launch();
        TextView title = activity.findViewById(R.id.textToolbar);
        for (int position = 0; position < 9; position++) {
            java.util.List<String> rows = AppHost.open(activity, position);
            System.out.println("== " + title.getText() + " ==");
            for (String row : rows) {
                System.out.println("  " + row);
            }
        }
    }
}
