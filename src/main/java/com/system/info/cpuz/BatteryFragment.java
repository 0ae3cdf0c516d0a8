/*
 * Shows battery status as a list of label and value rows. Rows are built once when the view is
 * created and again each time an ACTION_BATTERY_CHANGED broadcast arrives. The receiver decodes
 * the intent extras into readable strings and scaled numbers held in instance fields.
 * getBatteryInfo reads those fields into rows, and the receiver sets a new adapter on the list.
 * The receiver is registered in onResume and removed in onPause, so updates arrive only while the
 * page is resumed.
 */
package com.system.info.cpuz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Battery page. The receiver writes into these fields, and getBatteryInfo copies them into rows
 * when the view is built and again on each broadcast.
 */
public class BatteryFragment extends Fragment {

    final String POWER_PROFILE_CLASS =
            "com.android.internal.os.PowerProfile";
    /**
     * Written only by batteryInfoReceiver and read only by getBatteryInfo; values persist between
     * broadcasts.
     */
    String technology, health, state, source;
    int capacity, voltage, energyCounter, chargeCounter, temperature;
    int currentNow, level, scale;
    float temp;
    boolean present;
    double batteryCapacity;

    public static BatteryFragment newInstance(String param1, String param2) {
        BatteryFragment fragment = new BatteryFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_battery, container, false);
        ListView lv = rootView.findViewById(R.id.textBattery);
        // Before the first broadcast arrives, the strings are null and the numbers are 0;
        // batteryInfoReceiver builds the rows again from each broadcast.
        CustomAdapter adapter = new CustomAdapter(getContext(), getBatteryInfo());
        lv.setAdapter(adapter);
        return rootView;
    }

    /**
     * Builds nine rows in a fixed order from the current field values, adding only unit suffixes.
     * Null strings pass through to Content unchanged.
     */
    private ArrayList<Content> getBatteryInfo() {
        ArrayList<Content> itemList = new ArrayList<>();

        Content info = new Content("Battery State", state);
        itemList.add(info);

        Content info1 = new Content("Level", level + "%");
        itemList.add(info1);

        Content info2 = new Content("Temprature", temp + Character.toString((char) 0x00B0) + "C");
        itemList.add(info2);

        Content info3 = new Content("Health", health);
        itemList.add(info3);

        // scale is the raw maximum level from the intent, shown with a percent sign.
        Content info4 = new Content("Max Charged Level", scale + "%");
        itemList.add(info4);

        Content info5 = new Content("Power Source", source);
        itemList.add(info5);

        Content info6 = new Content("Present", present + "");
        itemList.add(info6);

        Content info7 = new Content("Technology", technology);
        itemList.add(info7);

        Content info8 = new Content("Voltage", voltage + "\tV");
        itemList.add(info8);

        return itemList;
    }

    public String toString() {
        return "Battery";
    }


    public void onResume() {

        super.onResume();
        // The battery-changed broadcast is sticky, so registering here delivers the latest state
        // at once and fills the fields.
        getActivity().registerReceiver(batteryInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public void onPause() {

        super.onPause();
        // Must stay paired with the register call in onResume, because unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(batteryInfoReceiver);
    }

    BroadcastReceiver batteryInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A status code that matches none of these branches leaves state at its previous
            // value.
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                state = "Charging";
            } else if (status == BatteryManager.BATTERY_STATUS_DISCHARGING) {
                state = "Discharging";
            } else if (status == BatteryManager.BATTERY_STATUS_FULL) {
                state = "Full ";
            } else if (status == BatteryManager.BATTERY_STATUS_NOT_CHARGING) {
                state = "Not Charging";
            } else if (status == BatteryManager.BATTERY_STATUS_UNKNOWN) {
                state = "Unknown";
            }

            // A missing extra yields -1, which falls through to "Not Plugged".
            int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            if (chargePlug == BatteryManager.BATTERY_PLUGGED_USB) {
                source = "USB Port";
            } else if (chargePlug == BatteryManager.BATTERY_PLUGGED_AC) {
                source = "AC Adapter";
            } else if (chargePlug == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
                source = "Wireless";
            } else {
                source = "Not Plugged";
            }

            // Only good and dead are mapped; every other health code, including a missing extra,
            // shows "Unknown".
            int bhealth = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1);
            if (bhealth == BatteryManager.BATTERY_HEALTH_GOOD) {
                health = "Good";
            } else if (bhealth == BatteryManager.BATTERY_HEALTH_DEAD) {
                health = "Dead";
            } else {
                health = "Unknown";
            }
            level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            present = intent.getExtras().getBoolean(BatteryManager.EXTRA_PRESENT);
            scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            technology = intent.getExtras().getString(BatteryManager.EXTRA_TECHNOLOGY);
            temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
            // The extra is in tenths of a degree, so 315 becomes 31.5.
            temp = (float) temperature / 10;
            voltage = intent.getExtras().getInt(BatteryManager.EXTRA_VOLTAGE, -1);
            // Integer division truncates millivolts to whole volts, so 4180 becomes 4.
            voltage = voltage / 1000;
            // Needs the fragment's view, which exists between registration in onResume and removal
            // in onPause.
            ListView lv = getView().findViewById(R.id.textBattery);
            lv.setAdapter(new CustomAdapter(context, getBatteryInfo()));
        }
    };

}
