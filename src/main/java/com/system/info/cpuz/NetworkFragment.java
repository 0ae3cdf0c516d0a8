/*
 * Collects telephony, Wi-Fi and DHCP details and shows them as label/value rows in a list.
 * onCreate takes a one-time snapshot from TelephonyManager, the DhcpInfo and the current WifiInfo
 * and stores it in fields. Along the way, intToIp converts packed integer addresses and signal
 * strength is bucketed into a label. onCreateView then calls getNetworkInfo, which mixes those
 * stored fields with fresh queries (SIM state, data activity, addresses found by walking
 * NetworkInterface) into Content rows for a CustomAdapter. The label helpers also call
 * checkPermission, which asks for READ_PHONE_STATE when it is not yet granted.
 */
package com.system.info.cpuz;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

//Network information of device is shown
public class NetworkFragment extends Fragment {

    // Prepare constant strings and regex patterns used in validating IPv4 addresses
    private static final String IPV4_BASIC_PATTERN_STRING =
            "(([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])\\.){3}" +
                    "([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])";
    private static final Pattern IPV4_PATTERN = Pattern.compile("^" +
            IPV4_BASIC_PATTERN_STRING + "$");
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; both
     * places must use this same constant.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 1;
    TelephonyManager telephonyManager;
    ListView lv;
    boolean iccCard;
    boolean roaming;
    boolean hiddenSsid;
    private String iccState;
    private String roamingState;
    private String phoneType;
    private int phoneTypeCode;
    private String dataState;
    private int dataActivityCode;
    private int simStateCode;
    private String simState;
    /**
     * Wi-Fi connection fields are set only in onCreate and only while Wi-Fi is connected;
     * otherwise they keep their null or zero defaults.
     */
    private String macAdd;
    private String hssid;
    private String ssid;
    private String bssid;
    private int networkId;
    private int rssi;
    /**
     * Set from rssi by the dBm bands in onCreate; stays null when rssi is below -80 or Wi-Fi was
     * not connected.
     */
    private String rssiLabel;
    private int linkSpeed;
    private String dns1;
    private String dns2;
    private String serverAddress;
    private String netMask;
    private int mask;
    private String leaseDuration;
    private int lease;
    private String gateway;
    private int gate;
    private SupplicantState supplicantState;

    public NetworkFragment() {
        // Required empty public constructor
    }

    public static NetworkFragment newInstance(String param1, String param2) {
        NetworkFragment fragment = new NetworkFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context mContext = getContext();
        telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        iccCard = telephonyManager.hasIccCard();

        if (iccCard) {
            iccState = "Present";
        } else {
            iccState = "Absent";
        }

        roaming = telephonyManager.isNetworkRoaming();
        if (roaming) {
            roamingState = "Yes";
        } else {
            roamingState = "No";
        }

        // DHCP values are read whether or not Wi-Fi is connected, although getNetworkInfo shows
        // them only while it is.
        WifiManager wifi = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo info = wifi.getDhcpInfo();
        dns1 = intToIp(info.dns1);
        dns2 = intToIp(info.dns2);

        gate = info.gateway;
        gateway = intToIp(gate);

        // Integer division drops the remainder: 86400 seconds gives "24", a 1800 second lease
        // gives "0".
        lease = info.leaseDuration / 3600;
        leaseDuration = String.valueOf(lease);

        mask = info.netmask;
        netMask = intToIp(mask);

        serverAddress = intToIp(info.serverAddress);

        final ConnectivityManager connManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Per-connection details are gathered only while the Wi-Fi network reports connected.
        if (networkInfo.isConnected()) {
            WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            final WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            // An empty SSID is skipped, so ssid stays null rather than holding an empty string.
            if (null != connectionInfo && !TextUtils.isEmpty(connectionInfo.getSSID())) {
                ssid = connectionInfo.getSSID();
            }
            if (null != connectionInfo) {
                macAdd = connectionInfo.getMacAddress();
            }

            if (null != connectionInfo) {
                hiddenSsid = connectionInfo.getHiddenSSID();
                if (hiddenSsid) {
                    hssid = "Yes";
                } else {
                    hssid = "No";
                }
            }


            // Supplicant state, link speed, network id and signal are read only when a BSSID is
            // present, so a connection without one leaves them at their defaults.
            if (null != connectionInfo && !TextUtils.isEmpty(connectionInfo.getBSSID())) {
                bssid = connectionInfo.getBSSID();

                if (null != connectionInfo) {
                    supplicantState = connectionInfo.getSupplicantState();
                }

                if (null != connectionInfo) {
                    linkSpeed = connectionInfo.getLinkSpeed();
                }

                if (null != connectionInfo) {
                    networkId = connectionInfo.getNetworkId();
                }

                if (null != connectionInfo) {
                    rssi = connectionInfo.getRssi();
                    // The bands do not overlap: -45 gives Excellent, -55 Good, -65 Fair, and -75
                    // or -80 Weak. Below -80 nothing matches, so rssiLabel is left unchanged.
                    if (rssi >= -50) {
                        rssiLabel = "Excellent";
                    }


                    if (rssi >= -60 && rssi < -50) {
                        rssiLabel = "Good";

                    }

                    if (rssi >= -70 && rssi < -60) {
                        rssiLabel = "Fair";

                    }

                    if (rssi >= -80 && rssi < -70) {
                        rssiLabel = "Weak";

                    }

                }
            }


        }
    }

    public String intToIp(int ip) {
        return ((ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF ));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_network, container, false);
        lv = rootView.findViewById(R.id.textNetwork);
        // Runs after onCreate in the fragment lifecycle, so the stored DHCP and Wi-Fi fields are
        // already filled.
        CustomAdapter adapter = new CustomAdapter(getContext(), getNetworkInfo());
        lv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        return rootView;
    }


    /**
     * Builds rows in a fixed display order: device and SIM basics first, then operator and
     * subscriber details only when the SIM is ready, then data, roaming, ICC and Wi-Fi state, and
     * last the Wi-Fi connection details.
     */
    private ArrayList<Content> getNetworkInfo() {
        ArrayList<Content> itemList = new ArrayList<Content>();

        Content info = new Content("MAC Address", myMacAddress());
        itemList.add(info);

        // false asks for the first non-loopback, non-IPv4 address with any zone suffix removed, or
        // an empty string when there is none.
        Content info1 = new Content("IPv6 Address", getIPAddress(false));
        itemList.add(info1);


        Content info2 = new Content("Phone Type ", getphoneType());
        itemList.add(info2);


        // This and the SIM and subscriber identifier getters below depend on READ_PHONE_STATE
        // being granted, so until it is they are not called and their rows stay empty.
        boolean phoneState = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        Content info3 = new Content("Device ID", phoneState ? telephonyManager.getDeviceId() : null);
        itemList.add(info3);


        Content info4 = new Content("Server Address ", serverAddress);
        itemList.add(info4);


        Content info5 = new Content("SIM State", getsimState());
        itemList.add(info5);


        // Only while the SIM is ready are the eight operator and SIM rows added, so the row count
        // varies with SIM state.
        if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
            Content info6 = new Content("Operator ", telephonyManager.getNetworkOperatorName());
            itemList.add(info6);


            Content info7 = new Content("Operator Code", telephonyManager.getNetworkOperator());
            itemList.add(info7);

            Content info8 = new Content("Operator Country Code", telephonyManager.getNetworkCountryIso());
            itemList.add(info8);

            Content info9 = new Content("Network Type", getNetworkType(getContext()));
            itemList.add(info9);

            Content info10 = new Content("SIM Operator", telephonyManager.getSimOperatorName());
            itemList.add(info10);

            Content info11 = new Content("SIM Serial number", phoneState ? telephonyManager.getSimSerialNumber() : null);
            itemList.add(info11);


            Content info12 = new Content("SIM Country Code", telephonyManager.getSimCountryIso());
            itemList.add(info12);

            Content info13 = new Content("Subscriber ID", phoneState ? telephonyManager.getSubscriberId() : null);
            itemList.add(info13);

        }


        // These reuse the names info6 to info9 from the block above, which is legal because those
        // were scoped to that block.
        Content info6 = new Content("Data Activity", getdataActivity());
        itemList.add(info6);


        Content info7 = new Content("Roaming State ", roamingState);
        itemList.add(info7);


        Content info8 = new Content("ICC Card ", iccState);
        itemList.add(info8);


        Content info9 = new Content("Wifi State ", getNetworkState());
        itemList.add(info9);

        // The connection check is repeated here on its own, while the values shown below still
        // come from the fields onCreate stored.
        final ConnectivityManager connManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (mWifi.isConnected()) {
            Content info10 = new Content("IPv4 Address", getIPAddress(true));
            itemList.add(info10);

            Content info11 = new Content("DNS 1 ", dns1);
            itemList.add(info11);

            Content info12 = new Content("DNS 2", dns2);
            itemList.add(info12);

            Content info13 = new Content("Gateway", gateway);
            itemList.add(info13);


            Content info14 = new Content("SSID ", ssid);
            itemList.add(info14);


            Content info15 = new Content("BSSID", bssid);
            itemList.add(info15);


            Content info16 = new Content("Hidden SSID ", "" + hssid);
            itemList.add(info16);


            // Example: rssi -55 renders as "-55", a tab, then "dBm(Good)"; with no label, just "dBm".
            Content info17 = new Content("Signal Strength ", rssi + "\tdBm" + (rssiLabel == null ? "" : "(" + rssiLabel + ")"));
            itemList.add(info17);


            Content info18 = new Content("Link Speed ", linkSpeed + " Mbps");
            itemList.add(info18);


            Content info19 = new Content("Network ID ", "" + networkId);
            itemList.add(info19);


            Content info20 = new Content("DHCP Lease Duration", leaseDuration + "\thours");
            itemList.add(info20);


        }

        return itemList;
    }


    public String toString() {
        return "Network";
    }


    /**
     * Maps the data activity code to text: 0 None, 1 In, 2 Out, 3 In/Out, 4 Dormant State. Any
     * other code matches no branch, so dataState keeps the previous call's text (null on the first
     * call).
     */
    public String getdataActivity() {


        dataActivityCode = telephonyManager.getDataActivity();
        if (dataActivityCode == TelephonyManager.DATA_ACTIVITY_NONE) {
            dataState = "None";
        } else if (dataActivityCode == TelephonyManager.DATA_ACTIVITY_IN) {
            dataState = "In";

        } else if (dataActivityCode == TelephonyManager.DATA_ACTIVITY_OUT) {
            dataState = "Out";
        } else if (dataActivityCode == TelephonyManager.DATA_ACTIVITY_INOUT) {
            dataState = "In/Out";
        } else if (dataActivityCode == TelephonyManager.DATA_ACTIVITY_DORMANT) {
            dataState = "Dormant State";
        }
        // The permission check runs after the query and does not change the returned text.
        checkPermission();
        return dataState;


    }

    /**
     * Maps SIM state codes 0 to 5 the same way; codes outside that range leave simState as the
     * previous call set it.
     */
    public String getsimState() {

        simStateCode = telephonyManager.getSimState();
        if (simStateCode == TelephonyManager.SIM_STATE_UNKNOWN) {
            simState = "Unknown";
        } else if (simStateCode == TelephonyManager.SIM_STATE_ABSENT) {
            simState = " SIM Absent";

        } else if (simStateCode == TelephonyManager.SIM_STATE_PIN_REQUIRED) {
            simState = "PIN Required";
        } else if (simStateCode == TelephonyManager.SIM_STATE_PUK_REQUIRED) {
            simState = "PUK Required";
        } else if (simStateCode == TelephonyManager.SIM_STATE_NETWORK_LOCKED) {
            simState = "Network PIN Required";
        } else if (simStateCode == TelephonyManager.SIM_STATE_READY) {
            simState = "Ready";
        }
        checkPermission();
        return simState;


    }

    /**
     * Codes 0 to 3 map to NONE, GSM, CDMA and SIP; any other code leaves phoneType as last set.
     */
    public String getphoneType() {


        phoneTypeCode = telephonyManager.getPhoneType();
        if (phoneTypeCode == TelephonyManager.PHONE_TYPE_NONE) {
            phoneType = "NONE";
        } else if (phoneTypeCode == TelephonyManager.PHONE_TYPE_GSM) {
            phoneType = "GSM";

        } else if (phoneTypeCode == TelephonyManager.PHONE_TYPE_CDMA) {
            phoneType = "CDMA";
        } else if (phoneTypeCode == TelephonyManager.PHONE_TYPE_SIP) {
            phoneType = "SIP";
        }
        checkPermission();
        return phoneType;

    }

    /**
     * Static: it looks up its own TelephonyManager from the passed context instead of using the
     * field. Any type not listed, such as LTE, falls to "Notfound".
     */
    public static String getNetworkType(Context context) {

        String typeNetwork = "";
        // Check for Various Network Type supported by Android Versions.
        TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int networkType = mTelephonyManager.getNetworkType();
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                typeNetwork = "1XRTT";
                break;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                typeNetwork = "CDMA";
                break;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                typeNetwork = "EDGE";
                break;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                typeNetwork = "EHRPD";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                typeNetwork = "EVDO_0";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                typeNetwork = "EVDO_A";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                typeNetwork = "EVDO_B";
                break;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                typeNetwork = "GPRS";
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                typeNetwork = "HSDPA";
                break;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                typeNetwork = "HSPA";
                break;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                typeNetwork = "HSPAP";
                break;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                typeNetwork = "HSUPA";
                break;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                typeNetwork = "IDEN";
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                typeNetwork = "UMTS";
                break;
            default:
                typeNetwork = "Notfound";
                break;

        }
        return typeNetwork;

    }

    /**
     * Checks in priority order: connected or connecting, then available, then failover, else
     * Unknown.
     */
    public String getNetworkState() {

        // Get network info
        final ConnectivityManager connManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Check internet connection
        if (mWifi.isConnected() | mWifi.isConnectedOrConnecting()) {
            return "Connected";
        } else if (mWifi.isAvailable()) {
            return "Available";
        } else if (mWifi.isFailover()) {
            return "Disconnected";
        } else {
            return "Unknown";
        }

    }

    /**
     * Formats the hardware address of the first interface whose name equals interfaceName ignoring
     * case, or of the very first interface when interfaceName is null. Each byte becomes two
     * uppercase hex digits and a colon, then the last colon is removed, so bytes 02 00 AB give
     * "02:00:AB". No match, a null address or any exception yields an empty string.
     */
    @SuppressLint("NewApi")
    private static String getMACAddress(String interfaceName) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (interfaceName != null) {
                    if (!intf.getName().equalsIgnoreCase(interfaceName)) continue;
                }
                byte[] mac = intf.getHardwareAddress();
                // Returns at once instead of trying later interfaces.
                if (mac == null) return "";
                StringBuilder buf = new StringBuilder();
                for (int idx = 0; idx < mac.length; idx++)
                    buf.append(String.format("%02X:", mac[idx]));
                if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
                return buf.toString();
            }
        } catch (Exception ex) {
        }
        return "";
    }

    /**
     * Tries wlan0, then eth0, and falls back to the fixed text below, so callers never receive an
     * empty string.
     */
    public String myMacAddress() {
        String address = getMACAddress("wlan0");
        if (TextUtils.isEmpty(address)) {
            address = getMACAddress("eth0");
        }
        if (TextUtils.isEmpty(address)) {
            address = "DU:MM:YA:DD:RE:SS";
        }
        return address;
    }


    public static boolean isIPv4Address(final String input) {
        return IPV4_PATTERN.matcher(input).matches();
    }

    /**
     * Returns the first non-loopback, upper-cased address of the requested family, in interface
     * enumeration order. For IPv6 the zone suffix is cut after upper-casing, so "fe80::1%wlan0"
     * becomes "FE80::1". No match or any exception gives an empty string.
     */
    private static String getIPAddress(boolean useIPv4) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress().toUpperCase();
                        boolean isIPv4 = isIPv4Address(sAddr);
                        if (useIPv4) {
                            if (isIPv4) return sAddr;
                        } else {
                            if (!isIPv4) {
                                int delim = sAddr.indexOf('%'); // drop IPv6 zone index suffix
                                return delim < 0 ? sAddr : sAddr.substring(0, delim);
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
        } // eat exceptions
        return "";
    }


    /**
     * Requests READ_PHONE_STATE only when it is not granted and no rationale should be shown; when
     * a rationale is expected it does nothing.
     */
    private void checkPermission() {

        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {


            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.READ_PHONE_STATE)) {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.READ_PHONE_STATE},

                        MY_PERMISSIONS_REQUEST_READ_PHONE_STATE);
            }

        }
    }


    /**
     * Handles only the request code used by checkPermission; other codes fall through the switch
     * with no action.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_PHONE_STATE: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                return;
            }


        }
    }


}
