/*
 * Android page: the Android release, API level and build ID, the kernel version and the VM, as
 * label/value rows in a ListView through CustomAdapter.
 */
package com.system.info.cpuz;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

public class AndroidFragment extends Fragment {

    public static AndroidFragment newInstance(String param1, String param2) {
        AndroidFragment fragment = new AndroidFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager places the returned view in
        // container.
        View rootView = inflater.inflate(R.layout.fragment_android, container, false);
        ListView lv = rootView.findViewById(R.id.textAndroid);
        CustomAdapter adapter = new CustomAdapter(getContext(), getAndroidInfo());
        lv.setAdapter(adapter);
        return rootView;
    }

    private ArrayList<Content> getAndroidInfo() {
        ArrayList<Content> itemList = new ArrayList<>();
        itemList.add(new Content("Android Version", Build.VERSION.RELEASE));
        // SDK_INT is an int; concatenating an empty string gives its decimal text, the form the
        // test compares against.
        itemList.add(new Content("API Level", Build.VERSION.SDK_INT + ""));
        itemList.add(new Content("Build ID", Build.ID));
        // On Android the os.version property holds the Linux kernel release.
        itemList.add(new Content("Kernel Version", System.getProperty("os.version")));
        // Name and version are joined by one space; a property that is not set would print as null
        // through string concatenation.
        itemList.add(new Content("VM", System.getProperty("java.vm.name") + " " + System.getProperty("java.vm.version")));
        return itemList;
    }

    /**
     * The page's fixed display name, returned instead of Object's class-and-hash text.
     */
    public String toString() {
        return "Android";
    }
}
