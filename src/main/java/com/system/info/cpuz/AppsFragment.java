package com.system.info.cpuz;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * One page of the pager. It counts installed apps in onCreate and lists every installed
 * application in a ListView.
 */
public class AppsFragment extends Fragment {

    private PackageManager packageManager = null;
    private List<android.content.pm.ApplicationInfo> applist = null;
    private AppsListAdapter listadaptor = null;
    int numberOfNonSystemApps = 0;
    int numberOfInstalledApps;

    public static AppsFragment newInstance(String param1, String param2) {
        AppsFragment fragment = new AppsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //get a reference to the packagemanager
        packageManager = getActivity().getPackageManager();

        //get how many number of installed apps are there in the device.
        numberOfInstalledApps = getActivity().getPackageManager().getInstalledApplications(PackageManager.GET_DISABLED_UNTIL_USED_COMPONENTS).size();

        //get all the installed apps for the device.
        List<android.content.pm.ApplicationInfo> appList = getActivity().getPackageManager().getInstalledApplications(0);

        //get only the non-system apps installed by the user in the device.
        for (android.content.pm.ApplicationInfo appInfo : appList) {
            // An app counts as non-system only when its FLAG_SYSTEM bit is clear.
            if ((appInfo.flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) == 0) {
                numberOfNonSystemApps++;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_apps, container, false);

        //get a reference to the packagemanager
        packageManager = getActivity().getPackageManager();

        //get a list of installed apps.
        applist = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        // The list is fetched again on every onCreateView, so the rows reflect installs as of the
        // latest view creation.
        listadaptor = new AppsListAdapter(getContext(), R.layout.applist_items, applist); //initiate the listadaptor

        //fill the view
        ListView lv = rootView.findViewById(R.id.textApps);
        lv.setAdapter(listadaptor); //set the adapter to fill the data in listview

        TextView text = rootView.findViewById(R.id.textAppNo);
        // This count is computed once in onCreate. It stays fixed while the fragment lives, even
        // though the list above is rebuilt with each view.
        text.setText("Total number of Intalled Applications in the device is = " + numberOfInstalledApps);
        return rootView;
    }

    public String toString() {
        return "App List";
    }

}
