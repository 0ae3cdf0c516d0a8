/*
 * CPU page: the processor count and supported ABIs, then every "name : value" line of the first
 * processor block of /proc/cpuinfo, as label/value rows in a ListView through CustomAdapter.
 */
package com.system.info.cpuz;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class CpuFragment extends Fragment {

    public static CpuFragment newInstance(String param1, String param2) {
        CpuFragment fragment = new CpuFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cpu, container, false);
        ListView lv = rootView.findViewById(R.id.textCpu);
        CustomAdapter adapter = new CustomAdapter(getContext(), getCpuInfo());
        lv.setAdapter(adapter);
        return rootView;
    }

    private ArrayList<Content> getCpuInfo() {
        ArrayList<Content> itemList = new ArrayList<>();
        itemList.add(new Content("Cores", Runtime.getRuntime().availableProcessors() + ""));
        itemList.add(new Content("ABI", TextUtils.join(", ", Build.SUPPORTED_ABIS)));

        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            fileReader = new FileReader("/proc/cpuinfo");
            bufferedReader = new BufferedReader(fileReader);
            String line;
            // The first processor block ends at the first blank line. On a read failure the page
            // keeps the rows it has.
            while ((line = bufferedReader.readLine()) != null && !line.trim().isEmpty()) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    itemList.add(new Content(line.substring(0, colon).trim(), line.substring(colon + 1).trim()));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            ReleaseUtil.release(fileReader);
            ReleaseUtil.release(bufferedReader);
        }
        return itemList;
    }

    public String toString() {
        return "CPU";
    }
}
