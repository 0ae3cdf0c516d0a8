/*
 * Registers two shadow sensors and checks that the Sensors page (tab 6) shows exactly four rows
 * per sensor, in registration order: name, resolution, maximum range and power. Only name and
 * maximum range are set, so resolution and power are expected as 0.0.
 */
package com.system.info.cpuz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.DhcpInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SensorsFragmentTest {

    @Test
    public void showsFourRowsForEachSensorInOrder() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Sensors must be registered before launch, since the page is opened on a fresh activity
        // below.
        addSensor(sensors, Sensor.TYPE_ACCELEROMETER, "Accelerometer", 19.6f);
        addSensor(sensors, Sensor.TYPE_LIGHT, "Light", 10000f);
        AppHost.prepareDevice(new DhcpInfo(), AppHost.charging());

        // Java float text gives 19.6 for 19.6f and 10000.0 for 10000f; an exact list, so any other
        // row fails the test.
        assertEquals(Arrays.asList(
                "Accelerometer : (null)", "Resolution : : 0.0", "Max Range : 19.6", "Power : 0.0",
                "Light : (null)", "Resolution : : 0.0", "Max Range : 10000.0", "Power : 0.0"),
                AppHost.open(AppHost.launch(), 6));
    }

    private static void addSensor(SensorManager sensors, int type, String name, float maximumRange) {
        // addSensor on the SensorManager shadow makes the new sensor part of the list the service
        // reports.
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensor).setName(name);
        shadowOf(sensor).setMaximumRange(maximumRange);
        shadowOf(sensors).addSensor(sensor);
    }
}
