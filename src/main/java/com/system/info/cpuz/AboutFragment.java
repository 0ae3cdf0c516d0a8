/*
 * About page: the application's label, version name and package name, read through the
 * PackageManager from the manifest.
 */
package com.system.info.cpuz;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

public class AboutFragment extends Fragment {

    /**
     * Returns a fragment with no arguments bundle; everything the page shows is read later, when
     * its view is created.
     */
    public static AboutFragment newInstance(String param1, String param2) {
        AboutFragment fragment = new AboutFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; attaching it here as well would give the view a second parent.
        View rootView = inflater.inflate(R.layout.fragment_about, container, false);
        ListView lv = rootView.findViewById(R.id.textAbout);
        // The rows are read again each time the view is created, so a recreated page shows the
        // package manager's current values.
        CustomAdapter adapter = new CustomAdapter(getContext(), getAboutInfo());
        lv.setAdapter(adapter);
        return rootView;
    }

    private ArrayList<Content> getAboutInfo() {
        ArrayList<Content> itemList = new ArrayList<>();
        PackageManager packageManager = getActivity().getPackageManager();
        String packageName = getActivity().getPackageName();
        // getApplicationLabel returns a CharSequence; appending an empty string turns it into the
        // String that Content holds.
        itemList.add(new Content("Application", packageManager.getApplicationLabel(getActivity().getApplicationInfo()) + ""));
        try {
            // Flags 0 asks for no extra package data, since only versionName is needed. If the
            // lookup throws, the Version row is left out and the page shows only Application and
            // Package.
            itemList.add(new Content("Version", packageManager.getPackageInfo(packageName, 0).versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        itemList.add(new Content("Package", packageName));
        return itemList;
    }

    public String toString() {
        return "About";
    }
}
