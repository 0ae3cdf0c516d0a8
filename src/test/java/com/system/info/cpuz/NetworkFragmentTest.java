/*
 * Drives the Network page (tab 4) through Robolectric shadows of the connectivity, Wi-Fi and
 * telephony services. Each test sets the Wi-Fi connection, SIM state, operator, device ID or
 * permission before AppHost.launch, and relaunches to see a change. It then checks which rows
 * appear and how DHCP addresses, signal strength, lease duration, SIM state, phone type and
 * network type are written. getsimState and getphoneType are also called directly on the live
 * fragment.
 */
package com.system.info.cpuz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkFragmentTest {

    /**
     * The Robolectric application, the same context AppHost uses, so settings on its services
     * reach the launched activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** A DhcpInfo as the device reads it: each address packed with its first byte lowest. */
    private static DhcpInfo dhcp() {
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.dns1 = 0x0101000A;   // 10.0.1.1
        dhcp.dns2 = 0x0201000A;   // 10.0.1.2
        dhcp.gateway = 0xFE01000A; // 10.0.1.254
        // Same value as the gateway, so the Server Address row is also expected to read
        // 10.0.1.254.
        dhcp.serverAddress = 0xFE01000A;
        // In seconds; 86400 / 3600 gives the 24 hours the lease row is expected to show.
        dhcp.leaseDuration = 86400;
        return dhcp;
    }

    /** Connects Wi-Fi, with a signal of rssi dBm. */
    private void connectWifi(int rssi) {
        // Marks a TYPE_WIFI network as available and connected; without this call, as in the
        // disconnected test, the Wi-Fi rows are expected to be left out.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
                ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        // The SSID row is expected to show HomeNet wrapped in double quotes.
        shadowOf(wifiInfo).setSSID("HomeNet");
        shadowOf(wifiInfo).setBSSID("02:00:00:00:01:00");
        shadowOf(wifiInfo).setRssi(rssi);
        // Expected to read 72 Mbps.
        shadowOf(wifiInfo).setLinkSpeed(72);
        shadowOf(wifiInfo).setNetworkId(3);
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
    }

    /**
     * Each call fetches the service again; settings made through any call land on the same
     * simulated telephony service.
     */
    private ShadowTelephonyManager telephony() {
        return shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
    }

    @Test
    public void showsWifiAndOperatorRowsWhileConnectedAndReady() {
        connectWifi(-55);
        telephony().setSimState(TelephonyManager.SIM_STATE_READY);
        telephony().setNetworkOperatorName("Carrier");
        AppHost.prepareDevice(dhcp(), AppHost.charging());
        List<String> rows = AppHost.open(AppHost.launch(), 4);

        // containsAll checks presence, not order; labels keep the page's own spacing, such as the
        // two spaces before some colons.
        assertTrue(rows.containsAll(Arrays.asList("Server Address  : 10.0.1.254", "SIM State : Ready",
                "Operator  : Carrier", "DNS 1  : 10.0.1.1", "DNS 2 : 10.0.1.2", "Gateway : 10.0.1.254",
                "SSID  : \"HomeNet\"", "BSSID : 02:00:00:00:01:00", "Hidden SSID  : No",
                "Signal Strength  : -55\tdBm(Good)", "Link Speed  : 72 Mbps", "Network ID  : 3",
                "DHCP Lease Duration : 24\thours")));
    }

    @Test
    public void leavesOutWifiAndOperatorRowsWhileDisconnectedAndAbsent() {
        telephony().setSimState(TelephonyManager.SIM_STATE_ABSENT);
        AppHost.prepareDevice(dhcp(), AppHost.charging());
        List<String> rows = AppHost.open(AppHost.launch(), 4);

        // The double space comes from the SIM state text itself, which starts with a space, as
        // simStates below shows.
        assertTrue(rows.contains("SIM State :  SIM Absent"));
        String text = rows.toString();
        // Searching the joined text of all rows also covers BSSID and Hidden SSID through the word
        // SSID, and both DNS rows.
        assertFalse(text.contains("Operator") || text.contains("SSID") || text.contains("DNS"));
    }

    @Test
    public void readsTheDeviceIdOnlyOnceReadPhoneStateIsGranted() {
        telephony().setSimState(TelephonyManager.SIM_STATE_ABSENT);
        // With the permission refused, the Device ID row is still expected, with an empty value.
        telephony().setReadPhoneStatePermission(false);
        telephony().setDeviceId("356938035643809");
        AppHost.prepareDevice(dhcp(), AppHost.charging());
        assertTrue(AppHost.open(AppHost.launch(), 4).contains("Device ID : "));

        // The permission is granted both to the application and on the telephony shadow, and the
        // page is launched again so the row is read anew.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        telephony().setReadPhoneStatePermission(true);
        assertTrue(AppHost.open(AppHost.launch(), 4).contains("Device ID : 356938035643809"));
    }

    @Test
    public void labelsTheSignalBands() {
        // Sample points only: -45 is expected as Excellent, -55 and -60 as Good, -65 as Fair, and
        // -75 and -80 as Weak. Each pass reconnects and relaunches, because the row is built at
        // launch.
        int[] rssi = {-45, -60, -65, -75, -80};
        String[] labels = {"Excellent", "Good", "Fair", "Weak", "Weak"};
        for (int i = 0; i < rssi.length; i++) {
            connectWifi(rssi[i]);
            AppHost.prepareDevice(dhcp(), AppHost.charging());
            assertTrue(AppHost.open(AppHost.launch(), 4).contains(
                    "Signal Strength  : " + rssi[i] + "\tdBm(" + labels[i] + ")"));
        }
    }

    @Test
    public void labelsTheSimStatePhoneTypeAndNetworkType() {
        AppHost.prepareDevice(dhcp(), AppHost.charging());
        IntroActivity activity = AppHost.launch();
        AppHost.open(activity, 4);
        // The live page instance from the pager; the calls below read the current telephony state
        // on each call, with no relaunch.
        NetworkFragment network = (NetworkFragment) ((MyPagerAdapter) activity.vp.getAdapter()).getItem(4);

        // Indexed by SIM_STATE constant: 0 unknown, 1 absent, 2 PIN required, 3 PUK required, 4
        // network locked, 5 ready.
        String[] simStates = {"Unknown", " SIM Absent", "PIN Required", "PUK Required", "Network PIN Required", "Ready"};
        for (int state = 0; state < simStates.length; state++) {
            telephony().setSimState(state);
            assertEquals(simStates[state], network.getsimState());
        }
        // Indexed by PHONE_TYPE constant: 0 none, 1 GSM, 2 CDMA, 3 SIP.
        String[] phoneTypes = {"NONE", "GSM", "CDMA", "SIP"};
        for (int type = 0; type < phoneTypes.length; type++) {
            telephony().setPhoneType(type);
            assertEquals(phoneTypes[type], network.getphoneType());
        }
        telephony().setNetworkType(TelephonyManager.NETWORK_TYPE_EDGE);
        assertEquals("EDGE", NetworkFragment.getNetworkType(context));
        telephony().setNetworkType(TelephonyManager.NETWORK_TYPE_UMTS);
        assertEquals("UMTS", NetworkFragment.getNetworkType(context));
        telephony().setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        // LTE has no label of its own and is expected to give "Notfound".
        assertEquals("Notfound", NetworkFragment.getNetworkType(context));
    }
}
