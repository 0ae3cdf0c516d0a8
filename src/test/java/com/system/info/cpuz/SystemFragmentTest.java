/*
 * Checks the rows of the first tab's page, opened through AppHost on a Robolectric device, against
 * device, display, keyboard, Bluetooth, time zone and IMEI settings made through shadows. Each
 * test sets its device state before AppHost.launch, since the page reads that state when it is
 * opened. The JVM-wide default time zone is shared state, so it is saved and put back around every
 * test.
 */
package com.system.info.cpuz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.DhcpInfo;
import android.telephony.TelephonyManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class SystemFragmentTest {

    /**
     * JUnit builds a new instance for each test, so this holds the zone in force before that test
     * changes it.
     */
    private final TimeZone timeZone = TimeZone.getDefault();

    @Before
    public void prepare() {
        AppHost.prepareDevice(new DhcpInfo(), AppHost.charging());
    }

    @After
    public void restoreTimeZone() {
        // Without this, a zone set by one test, such as Asia/Tokyo, would stay the default for
        // every later test in the JVM.
        TimeZone.setDefault(timeZone);
    }

    @Test
    @Config(qualifiers = "w600dp-h1024dp-xlarge-mdpi-keyshidden-qwerty")
    public void showsTheDeviceDisplayBluetoothKeyboardAndTimeZone() {
        ShadowBuild.setManufacturer("google");
        ShadowBuild.setModel("Pixel 7");
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
        List<String> rows = AppHost.open(AppHost.launch(), 0);

        assertTrue(rows.containsAll(Arrays.asList("Device Name : Google Pixel 7", "Device Type : Tablet",
                "Time Zone : Asia/Tokyo(Japan Standard Time)", "Screen Resolution : 600\tx\t1024",
                "xdpi/ydpi : 160/160\tdpi", "Bluetooth Device : Enabled", "Bluetooth State : On",
                "KeyBoard Type : QWERTY Keyboard", "Hidden KeyBoard Present : Yes")));
    }

    /**
     * The model "lg 5x" already begins with the maker "lg", so the name is expected as "Lg 5X"
     * rather than with the maker repeated.
     */
    @Test
    public void namesAModelThatStartsWithItsMakerOnceAndHidesTheStateOfDisabledBluetooth() {
        ShadowBuild.setManufacturer("lg");
        ShadowBuild.setModel("lg 5x");
        List<String> rows = AppHost.open(AppHost.launch(), 0);

        assertTrue(rows.containsAll(Arrays.asList("Device Name : Lg 5X", "Device Type : Phone",
                "Bluetooth Device : Disabled")));
        // Bluetooth is left off here, so no state row may appear at all.
        assertFalse(rows.toString().contains("Bluetooth State"));
    }

    @Test
    public void asksForReadPhoneStateAndReadsTheImeiOnlyOnceItIsGranted() {
        ShadowTelephonyManager telephony = shadowOf((TelephonyManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE));
        telephony.setReadPhoneStatePermission(false);
        telephony.setDeviceId("356938035643809");
        IntroActivity activity = AppHost.launch();
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(AppHost.open(activity, 0).contains("IMEI Number  : "));

        // The application grant and the shadow's own permission flag are separate, so both are set
        // before launching again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        telephony.setReadPhoneStatePermission(true);
        activity = AppHost.launch();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(AppHost.open(activity, 0).contains("IMEI Number  : 356938035643809"));
    }

    @Test
    public void leavesTheBluetoothRowsEmptyOnADeviceWithoutBluetooth() {
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        List<String> rows = AppHost.open(AppHost.launch(), 0);

        // Without an adapter, the Bluetooth rows are still listed, but with empty values.
        assertTrue(rows.containsAll(Arrays.asList("Bluetooth Device : ", "Bluetooth Address : ")));
    }
}
