/*
 * Collects device, display, Bluetooth, clock and keyboard facts and shows them as label/value rows
 * in a list. onCreate reads the GL ES version, display rotation and refresh rate, Bluetooth
 * adapter status and screen measurements into fields. onCreateView then calls getSystemInfo, which
 * builds the rows from those fields plus helpers that query Build, the resource configuration and
 * system services at call time. The fragment lifecycle runs onCreate before onCreateView, so the
 * fields are filled before any row reads them. READ_PHONE_STATE is requested through
 * checkPermission while rows are built, and the result callback does not rebuild the list, so a
 * grant shows only the next time the view is created.
 */
package com.system.info.cpuz;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class SystemFragment extends Fragment{
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 1;
    boolean phone_perm = false;
    TelephonyManager telephonyManager;
    private String version;
    DisplayMetrics displaymetrics;
    private int defaultOrientation;
    /**
     * Scratch holder that getSystemInfo overwrites for each row before adding it.
     */
    Content info;
    float density;
    /**
     * width and height come from Display.getWidth/getHeight, while heightpx and widthpx come from
     * the resource display metrics.
     */
    long width, height, heightpx, widthpx;
    double screenSize;
    float xInches, yInches;
    double diagonalInches;
    private int refreshRate;
    private String bluestate;
    private String bluetooth;
    private int bluetoothState;
    private String bluetoothAddress;
    private ArrayList<BluetoothDevice> mLeDevices;


    /**
     * newInstance() method returns new instance of Fragment
     */
    public static SystemFragment newInstance(String param1, String param2) {
        // Both parameters are ignored; the fragment is returned with no arguments bundle.
        SystemFragment fragment = new SystemFragment();

        return fragment;
    }
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is non-null here because onCreate runs after the fragment is attached.
        ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
        version = configurationInfo.getGlEsVersion();
        Point size = new Point();

        telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        displaymetrics = new DisplayMetrics();
        defaultOrientation = getActivity().getWindow().getWindowManager().getDefaultDisplay().getRotation();
        // The float rate is truncated by the cast, so 59.9 becomes 59.
        refreshRate = (int)getActivity().getWindow().getWindowManager().getDefaultDisplay().getRefreshRate();
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A device without Bluetooth has no default adapter; its three Bluetooth rows stay empty.
        if (mBluetoothAdapter != null) {
            // Discovery is tested first because a discovering adapter is also enabled; the third
            // branch is reached only when isEnabled() is false, so one of the three labels is
            // always set.
            if(mBluetoothAdapter.isDiscovering())
            {
                bluetooth="Discovering";
            }
            else if(mBluetoothAdapter.isEnabled())
            {
                    bluetooth="Enabled";
            }
            else if(!mBluetoothAdapter.isEnabled())
            {
                    bluetooth="Disabled";
            }

            // States other than OFF, TURNING_ON and ON, such as TURNING_OFF, leave bluestate null.
            bluetoothState=mBluetoothAdapter.getState();
            if(bluetoothState==BluetoothAdapter.STATE_OFF)
            {
                bluestate="Off";
            }
            else if(bluetoothState==BluetoothAdapter.STATE_TURNING_ON)
            {
                bluestate="Turning On";
            }
            else if(bluetoothState==BluetoothAdapter.STATE_ON)
            {
                bluestate="On";
            }
            bluetoothAddress=mBluetoothAdapter.getAddress();
        }
        width = getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
        height = getActivity().getWindow().getWindowManager().getDefaultDisplay().getHeight();
        density  = getResources().getDisplayMetrics().density;
        heightpx=getResources().getDisplayMetrics().heightPixels;
        widthpx=getResources().getDisplayMetrics().widthPixels;
        // Diagonal in pixels, not inches: for 1080 by 1920 it is sqrt(1166400 + 3686400), about
        // 2202.9.
        screenSize = Math.sqrt(height*height+width*width);
        try {
            // Compute the screen physical size
            DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
            // Pixels divided by dots per inch gives inches: 1920 px at 480 ydpi is 4.0, 1080 px at
            // 480 xdpi is 2.25, so the diagonal is sqrt(16 + 5.0625), about 4.59. If anything
            // throws, the three fields keep their default 0.
            yInches = dm.heightPixels / dm.ydpi;
            xInches = dm.widthPixels / dm.xdpi;
            diagonalInches=Math.sqrt(xInches*xInches +yInches*yInches);

        } catch (Exception ex) {
        }
        // Fills the displaymetrics field from the default display.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
      // attachToRoot is false because the fragment manager adds the returned view to the container
      // itself.
      View view = inflater.inflate(R.layout.fragment_system, container, false);
            ListView lv = view.findViewById(R.id.textSystem);
            // The rows are gathered once per view creation, so values such as uptime and current
            // time are a snapshot.
            CustomAdapter adapter = new CustomAdapter(getContext(), getSystemInfo());
            lv.setAdapter(adapter);
        return view;
    }
    /**
     * Rows appear in the list in the order they are added here; several helpers may show a
     * permission prompt as a side effect.
     */
    private ArrayList<Content> getSystemInfo(){

        ArrayList<Content> systemList = new ArrayList<Content>();
        
        info = new Content("Device Name",getDeviceName());
        systemList.add(info);

        info = new Content("Device Type",getDeviceType());
        systemList.add(info);

        info = new Content("Brand ", android.os.Build.BRAND);
        systemList.add(info);

        info = new Content("Board ",Build.BOARD);
        systemList.add(info);

        info = new Content("Hardware ", android.os.Build.HARDWARE);
        systemList.add(info);

        info = new Content("Product",Build.PRODUCT);
        systemList.add(info);

        info = new Content("User ", android.os.Build.USER);
        systemList.add(info);

        info = new Content("Host ",Build.HOST);
        systemList.add(info);

        // Null when READ_PHONE_STATE has not been granted yet.
        info = new Content("IMEI Number ",getIMEINumber(getActivity()));
        systemList.add(info);

        info = new Content("Serial ", android.os.Build.SERIAL);
        systemList.add(info);

        info = new Content("System Up Time ",getUpTime());
        systemList.add(info);

        info = new Content("Current Time ",getCurrentTime());
        systemList.add(info);

        info = new Content("Time Zone", TimeZone.getDefault().getID()+"("+TimeZone.getDefault().getDisplayName()+")");
        systemList.add(info);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            info = new Content("Screen Resolution",getScreenResolution(getContext()));
        }
        systemList.add(info);

        info = new Content("Default Orientation",""+getDeviceDefaultOrientation());
        systemList.add(info);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            info = new Content("xdpi/ydpi",getXYRatio(getContext()));
        }
        systemList.add(info);

        // A tab separates the number from its unit, as in the other measured rows.
        info = new Content("Display Refresh Rate",refreshRate+"\tHz");
        systemList.add(info);

        info = new Content("Open GLES Version",""+version);
        systemList.add(info);

        // bluetooth, bluestate and bluetoothAddress stay null when no adapter was found in
        // onCreate.
        info = new Content("Bluetooth Device",bluetooth);
        systemList.add(info);

        // The adapter state row is shown only when the adapter is not reported as disabled.
        if(bluetooth != "Disabled")
        {
            info = new Content("Bluetooth State",bluestate);
            systemList.add(info);
        }
        info = new Content("Bluetooth Address",bluetoothAddress);
        systemList.add(info);


        info = new Content("KeyBoard Type",getKeyboardType());
        systemList.add(info);

        info = new Content("Hidden KeyBoard Present",getHiddenKeyboardType());
        systemList.add(info);

        info = new Content("Hard KeyBoard Hidden",getHardKeyboardType());
        systemList.add(info);

        return systemList;
    }

    @Override
    public String toString() {
        return null;
    }

    private String getKeyboardType()
    {
        Configuration config = getResources().getConfiguration();
        int key=config .keyboard;
        // Any value other than the three named constants, including KEYBOARD_UNDEFINED, maps to
        // "Undefined Keyboard".
        String keyboardType = key==Configuration.KEYBOARD_12KEY ? "12-Key Keyboard"
                : key==Configuration.KEYBOARD_NOKEYS ?
                "No-Key Keyboard" : key==Configuration.KEYBOARD_QWERTY ?
                "QWERTY Keyboard" : "Undefined Keyboard";
        return keyboardType;
    }
    private String getHiddenKeyboardType()
    {
        Configuration config = getResources().getConfiguration();
        int keyboardHidden=config .keyboardHidden;
        // Only KEYBOARDHIDDEN_NO and KEYBOARDHIDDEN_YES get their own labels; every other value
        // reads "Undefined".
        String  keyboardHiddenKeyboardType = keyboardHidden==Configuration.KEYBOARDHIDDEN_NO ?
                "No"
                : keyboardHidden==Configuration.KEYBOARDHIDDEN_YES ?
                "Yes" :
                "Undefined";
        return  keyboardHiddenKeyboardType;
    }
    private String getHardKeyboardType()
    {
        Configuration config = getResources().getConfiguration();

        int hardKeyboardHidden=config .hardKeyboardHidden;

        // Same mapping as the keyboardHidden row, applied to the hardKeyboardHidden configuration
        // field.
        String  hardKeyboardHiddenType = hardKeyboardHidden== Configuration.HARDKEYBOARDHIDDEN_NO ?
                "No"
                : hardKeyboardHidden==Configuration.HARDKEYBOARDHIDDEN_YES ?
                "Yes" :
                "Undefined";
        return  hardKeyboardHiddenType;
    }
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static String getScreenResolution(Context context) {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics reports the full physical display size, while the width and height fields
        // in onCreate come from Display.getWidth/getHeight; this call needs API 17.
        wm.getDefaultDisplay().getRealMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        return width + "\tx\t" + height;
    }
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static String getXYRatio(Context context) {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(metrics);
        // Densities are truncated to whole numbers, so 440.5 by 440.5 dpi prints "440/440\tdpi".
        int x = (int)metrics.xdpi;
        int y = (int)metrics.ydpi;
        return x + "/" + y + "\tdpi" ;
    }
    public String getDeviceType()
    {
        // A device is labelled a tablet only when it has a large-or-bigger screen layout and a
        // diagonal of at least 7 inches; every other combination reads "Phone".
        boolean tablet= isTablet(getActivity());
        String DeviceType = "Phone";
        if(tablet)
        {
            boolean deviceSize=getDeviceMoreThan7Inch(getActivity());
            if(deviceSize)
                DeviceType="Tablet";
            else
                DeviceType="Phone";
        }
        else
            DeviceType="Phone";
        return DeviceType;
    }
    public static boolean isTablet(Context context) {
        // The mask isolates the size bits of screenLayout, and since the size constants rise from
        // small to xlarge, both LARGE and XLARGE pass the test.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    public static boolean getDeviceMoreThan7Inch(Context activity){
        boolean maybe7Inch=false;
        DisplayMetrics dm;
        try {
            dm = activity.getResources().getDisplayMetrics();
            float yInches = dm.heightPixels / dm.ydpi;
            float xInches = dm.widthPixels / dm.xdpi;
            // For 1200 by 1920 pixels at 213 dpi, the sides are about 5.63 and 9.01 inches, giving
            // sqrt(31.7 + 81.2), about 10.6, which passes the 7-inch test.
            double diagonalInches = Math.sqrt(xInches * xInches + yInches * yInches);
            if (diagonalInches >= 7.0) {
                maybe7Inch=true;
            }
        }catch (Exception ex){
        }
        // Any exception while reading metrics leaves the answer false.
        return maybe7Inch;
    }
    public String getUpTime() {
        // uptimeMillis counts time since boot, excluding deep sleep.
        long uptimeMillis = SystemClock.uptimeMillis();
        // Minutes and seconds are the remainders after removing whole hours and whole minutes:
        // 3,723,000 ms gives 1 h, 62 − 60 = 2 m and 3723 − 3720 = 3 s, printed "01 h :02 m :03 s".
        // Hours are not wrapped at 24 and can exceed two digits.
        String hms = String.format("%02d h :%02d m :%02d s", TimeUnit.MILLISECONDS.toHours(uptimeMillis),
                TimeUnit.MILLISECONDS.toMinutes(uptimeMillis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(uptimeMillis)),
                TimeUnit.MILLISECONDS.toSeconds(uptimeMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(uptimeMillis)));
        return hms;
    }
    public String getCurrentTime() {
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        Date tempDate= new Date();
        // Formatted with the default locale's date-time style.
        String currentDateTimeString = DateFormat.getDateTimeInstance().format(tempDate);
        return currentDateTimeString;
    }
    public String getDeviceName() {
        // Asks for READ_PHONE_STATE as a side effect, since this is the first row built.
        checkPermission();
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The prefix test is case-sensitive: manufacturer "maker" with model "maker tab 5" gives
        // "Maker Tab 5", while model "tab 5" gives "Maker tab 5".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }
    private static String capitalize(String str) {
        // Null and empty strings are returned unchanged.
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        char[] arr = str.toCharArray();
        boolean capitalizeNext = true;

        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            // Uppercases the first letter of the string and the first letter after each
            // whitespace; non-letters such as digits do not clear the flag, so "1x pro" becomes
            // "1X Pro".
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }
        return phrase.toString();
    }
    public String getIMEINumber(Activity activity)
    {
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        checkPermission();
        // checkPermission's request is asynchronous, so the id is read only once the permission is
        // granted; until then the row stays empty.
        String deviceIMEInumber=null;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            // Reads the device id only after the permission check above, since getDeviceId needs
            // READ_PHONE_STATE.
            deviceIMEInumber=telephonyManager.getDeviceId();
        }
        return deviceIMEInumber;
    }
    public String getDeviceDefaultOrientation() {

        WindowManager windowManager =  (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);

        Configuration config = getResources().getConfiguration();

        int rotation = windowManager.getDefaultDisplay().getRotation();

        // Infers the natural orientation from the current rotation and orientation: an unrotated
        // or upside-down display that is currently landscape, or a quarter-turned display that is
        // currently portrait, means the device is naturally landscape. A phone turned sideways has
        // rotation 90 and landscape orientation, so it reads "Portrait".
        String resultDefaultOrientation = ( ( ( rotation == Surface.ROTATION_0
                || rotation == Surface.ROTATION_180  )
                && config.orientation ==
                Configuration.ORIENTATION_LANDSCAPE )
                || ( ( rotation == Surface.ROTATION_90
                || rotation == Surface.ROTATION_270 )
                && config.orientation == Configuration.ORIENTATION_PORTRAIT ) )
                ? "Landscape" : "Portrait";


        return resultDefaultOrientation;
    }

    private void checkPermission() {
        // Does nothing once the permission is granted; otherwise the system dialog is requested
        // asynchronously and the result arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED) {
            // When the platform suggests showing a rationale, this branch makes no request, so no
            // dialog appears on that call.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.READ_PHONE_STATE)) {
            } else {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        MY_PERMISSIONS_REQUEST_READ_PHONE_STATE);
            }
        }
    }
    private void checkContactPermission()
    {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_CONTACTS)!= PackageManager.PERMISSION_GRANTED) {
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only this fragment's phone-state request code is matched; the grant result does not
        // refresh the rows already shown.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_PHONE_STATE: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
            }
        }
    }

}
