package com.system.info.cpuz;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared by the start and the tests: the host's part of a launch, and the texts of a page.
 */
final class AppHost {

    /**
     * Gives the simulated device what every phone has and Robolectric leaves empty: a DhcpInfo on
     * the WifiManager and the sticky battery broadcast.
     */
    static void prepareDevice(DhcpInfo dhcp, Intent battery) {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        context.sendStickyBroadcast(battery.setAction(Intent.ACTION_BATTERY_CHANGED));
    }

    /** A battery broadcast's extras: charging over USB, health good, 80 of 100, 30.5 °C, 4123 mV. */
    static Intent charging() {
        return new Intent()
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_PRESENT, true)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 305)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4123);
    }

    /** Launches IntroActivity as a launcher does. */
    static IntroActivity launch() {
        return Robolectric.buildActivity(IntroActivity.class).setup().get();
    }

    /**
     * Taps the tab at position and returns the texts of the page shown: one line a row, the texts
     * of each row view that a list's adapter gives joined by " : ".
     */
    static List<String> open(IntroActivity activity, int position) {
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        tabs.getTabAt(position).select();
        ShadowLooper.idleMainLooper();
        MyPagerAdapter pages = (MyPagerAdapter) activity.vp.getAdapter();
        List<String> lines = new ArrayList<>();
        collect(pages.getItem(position).getView(), lines);
        return lines;
    }

    private static void collect(View view, List<String> lines) {
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            ListAdapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                List<String> texts = new ArrayList<>();
                collect(adapter.getView(i, null, list), texts);
                lines.add(String.join(" : ", texts));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), lines);
            }
        } else if (view instanceof TextView) {
            lines.add(((TextView) view).getText().toString());
        }
    }
}
