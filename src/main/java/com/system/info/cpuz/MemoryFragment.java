/*
 * Collects RAM and storage figures once in onCreate, converts byte counts to megabytes by dividing
 * by CONS, and stores them as two-decimal strings in fields. onCreateView then turns those strings
 * into rows through getMemoryInfo and shows them with a CustomAdapter. RAM figures come from
 * ActivityManager and RamUtil. Storage figures come from StatFs on the system root directory
 * ("internal") and on the external storage directory ("external"). getInstalledRam reads total RAM
 * again when the rows are built, rounds it up to a marketed size and overwrites the shared totRam
 * field as a side effect.
 */
package com.system.info.cpuz;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;

public class MemoryFragment extends Fragment {

    float freeRam, totRam, freeRamPer, usedRam, usedRamPer;
    private String tRam, fRam, URam, installedRam, fExternal, fExternalPer, UExternalPer, tInternal, fInternal, UInternal, fInternalPer, UInternalPer, tExternal, UExternal;
    float totalExternal, freeExternal, usedExternal, freeExternalPer, usedExternalPer, totalInternal, freeInternal, usedInternal, freeInternalPer, usedInternalPer;
    CustomAdapter adapter = null;
    ListView lv;
    /**
     * Number of bytes in one megabyte (1024 × 1024); every byte count below is divided by it.
     */
    static int CONS = 1048576;

    public static MemoryFragment newInstance(String param1, String param2) {
        MemoryFragment fragment = new MemoryFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // To get the RAM details
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        // The long division truncates to whole MB. For example, 1610612736 bytes gives exactly
        // 1536 MB, and any remainder is dropped.
        freeRam = mi.availMem / CONS;

        // If this block throws, totRam keeps its previous value (0 on a fresh instance), and
        // usedRam on the next step is computed from that value.
        try {
            freeRamPer = RamUtil.getFreePercent(getActivity());
            totRam = RamUtil.getTotalRam();
            totRam = totRam / CONS;
        } catch (IOException e) {
            e.printStackTrace();
        }
        usedRam = totRam - freeRam;

        try {
            usedRamPer = RamUtil.getUsedPercent(getContext());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        //To get total external memory size
        totalExternal = MemoryFragment.getTotalExternalSize();
        totalExternal = totalExternal / CONS;

        //To get free external memory size
        freeExternal = MemoryFragment.getFreeExternalSize();
        freeExternal = freeExternal / CONS;

        //To get used external memor size
        usedExternal = MemoryFragment.getUsedExternalSize();
        usedExternal = usedExternal / CONS;

        //To get total internal memory size
        totalInternal = MemoryFragment.getTotalInternalSize();
        totalInternal = totalInternal / CONS;

        //To get free internal memory size
        freeInternal = MemoryFragment.getFreeInternalSize();
        freeInternal = freeInternal / CONS;

        //To get used internal memory size
        usedInternal = MemoryFragment.getUsedInternalSize();
        usedInternal = usedInternal / CONS;

        //To get free percent of internal memory
        freeInternalPer = (freeInternal / totalInternal) * 100;

        //To get used percent of the internal memory
        usedInternalPer = (usedInternal / totalInternal) * 100;

        //To get free percent of external memory
        freeExternalPer = (freeExternal / totalExternal) * 100;

        //To get used percent of external memory
        usedExternalPer = (usedExternal / totalExternal) * 100;

        // Always exactly two fraction digits, and grouping and the decimal mark follow the device
        // locale; in a US locale, 1536 becomes "1,536.00".
        NumberFormat formatter = NumberFormat.getNumberInstance();
        formatter.setMinimumFractionDigits(2);
        formatter.setMaximumFractionDigits(2);

        tRam = formatter.format(totRam);
        fRam = formatter.format(freeRam);
        URam = formatter.format(usedRam);
        tInternal = formatter.format(totalInternal);
        fInternal = formatter.format(freeInternal);
        UInternal = formatter.format(usedInternal);
        tExternal = formatter.format(totalExternal);
        UExternal = formatter.format(usedExternal);
        fExternal = formatter.format(freeExternal);
        fInternalPer = formatter.format(freeInternalPer);
        UInternalPer = formatter.format(usedInternalPer);
        fExternalPer = formatter.format(freeExternalPer);
        UExternalPer = formatter.format(usedExternalPer);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_memory, container, false);
        lv = rootView.findViewById(R.id.textMemory);
        try {
            // If getMemoryInfo throws, adapter keeps its previous value (null on a fresh
            // instance), and that value is what the list receives.
            adapter = new CustomAdapter(getContext(), getMemoryInfo());
        } catch (IOException e) {
            e.printStackTrace();
        }
        lv.setAdapter(adapter);
        return rootView;
    }

    /**
     * Builds rows in display order. The three external-directory rows are added only while that
     * storage reports MEDIA_MOUNTED, so the list has 9 or 12 entries. freeRamPer is concatenated
     * as a raw float, not through the formatter.
     */
    private ArrayList<Content> getMemoryInfo() throws IOException {
        ArrayList<Content> itemList = new ArrayList<>();

        // getInstalledRam reads RamUtil again and overwrites totRam; tRam was already formatted in
        // onCreate, so the next row is unaffected.
        Content info = new Content("Installed RAM", getInstalledRam());
        itemList.add(info);

        Content info1 = new Content(" RAM Total", tRam + "\tMB\t");
        itemList.add(info1);

        Content info2 = new Content(" Used", URam + "\tMB\t");
        itemList.add(info2);

        Content info3 = new Content("Available ", fRam + "\tMB\t" + "(" + freeRamPer + "%)");
        itemList.add(info3);

        Content info4 = new Content("Internal Storage State", isExternalMemoryAvailable() + "");
        itemList.add(info4);

        // These rows show the figures measured on getExternalStorageDirectory, under the labels
        // written here.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Content info5 = new Content("Internal Storage Space Total", tExternal + "\tMB");
            itemList.add(info5);
            Content info6 = new Content("Used ", UExternal + "\tMB\t");
            itemList.add(info6);
            Content info7 = new Content("Available", fExternal + "\tMB\t" + "(" + fExternalPer + "%)");
            itemList.add(info7);
        }

        // These rows show the figures measured on getRootDirectory.
        Content info5 = new Content("Application Storage Space Total", tInternal + "\tMB");
        itemList.add(info5);
        Content info6 = new Content(" Used", UInternal + "\tMB\t");
        itemList.add(info6);
        Content info7 = new Content("Available", fInternal + "\tMB\t" + "(" + fInternalPer + "%)");
        itemList.add(info7);

        Content info8 = new Content("SD Card State", isSDCardAvailable() + "");
        itemList.add(info8);

        return itemList;
    }

    public String toString() {
        return "Memory";
    }

    //to get available space of sd card.
    public long getSDCardMemory() {
        // The block count times the block size gives bytes, and the three divisions by 1024
        // truncate to whole gigabytes. For example, 3,000,000 blocks of 4096 bytes is
        // 12,288,000,000 bytes, which gives 11.
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long mExternalAvailableBlocks = stat.getAvailableBlocks();
        long mExternalBlockSize = stat.getBlockSize();
        long gigaAvailable = mExternalAvailableBlocks * mExternalBlockSize / 1024 / 1024 / 1024;
        return gigaAvailable;
    }

    //to know if sd card is available
    public static String isSDCardAvailable() {
        // Reports whether the primary external storage is removable, not whether it is currently
        // mounted.
        return (Environment.isExternalStorageRemovable()) ? "Present" : "Absent";
    }

    //to know if external memory is available
    public static String isExternalMemoryAvailable() {
        // Only the exact MEDIA_MOUNTED state counts as available; read-only and all other states
        // give "Not Available".
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? "Available" : "Not Available";
    }


    //to get free space in internal memory
    public static float getFreeInternalSize() {
        // Measures the file system holding the system root directory; available blocks are those
        // open to the app, not the raw free count.
        File path = Environment.getRootDirectory();
        StatFs stat = new StatFs(path.getAbsolutePath());
        float blockSize = stat.getBlockSize();
        float availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }


    //to get total space in internal memory
    public static float getTotalInternalSize() {
        File path = Environment.getRootDirectory();
        StatFs stat = new StatFs(path.getAbsolutePath());
        float blockSize = stat.getBlockSize();
        float totalBlocks = stat.getBlockCount();
        // Both factors are floats, so the product is exact only while it fits float's 24-bit
        // mantissa; larger sizes come back rounded.
        return totalBlocks * blockSize;
    }

    //to get used space of internal memory
    public static float getUsedInternalSize() {
        File path = Environment.getRootDirectory();
        StatFs stat = new StatFs(path.getAbsolutePath());
        float blockSize = stat.getBlockSize();
        float totalBlocks = stat.getBlockCount();
        float availableBlocks = stat.getAvailableBlocks();
        // Used space is total blocks minus available blocks, so blocks held back from apps count
        // as used.
        return (totalBlocks - availableBlocks) * blockSize;
    }

    //to get free space in external memoy
    public static float getFreeExternalSize() {
        // The external helpers repeat the internal ones, with StatFs on the external storage
        // directory instead of the root directory.
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getAbsolutePath());
        float blockSize = stat.getBlockSize();
        float availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }


    //to get total space in external memory
    public static float getTotalExternalSize() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getAbsolutePath());
        float blockSize = stat.getBlockSize();
        float totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }


    //to get used space of the external memory
    public static float getUsedExternalSize() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getAbsolutePath());
        float blockSize = stat.getBlockSize();
        float totalBlocks = stat.getBlockCount();
        float availableBlocks = stat.getAvailableBlocks();
        return (totalBlocks - availableBlocks) * blockSize;
    }

    /**
     * Maps measured total RAM, in MB, onto the next size step. The steps are 256 MB and 512 MB,
     * then whole gigabytes at every 1000 MB up to 8 GB. For example, 1893 MB falls in the band
     * above 1000 and up to 2000, so it returns "2 GB". A value of 0 or less, or above 8000,
     * matches no branch and returns whatever installedRam already held (null on a fresh instance).
     */
    public String getInstalledRam() throws FileNotFoundException {

        totRam = RamUtil.getTotalRam();
        totRam = totRam / CONS;
        if (totRam > 0 && totRam <= 256) {
            installedRam = "256 MB";
        } else if (totRam > 256 && totRam <= 512) {
            installedRam = "512 MB";
        } else if (totRam > 512 && totRam <= 1000) {
            installedRam = "1 GB";
        } else if (totRam > 1000 && totRam <= 2000) {
            installedRam = "2 GB";
        } else if (totRam > 2000 && totRam <= 3000) {
            installedRam = "3 GB";
        } else if (totRam > 3000 && totRam <= 4000) {
            installedRam = "4 GB";
        } else if (totRam > 4000 && totRam <= 5000) {
            installedRam = "5 GB";
        } else if (totRam > 5000 && totRam <= 6000) {
            installedRam = "6 GB";
        } else if (totRam > 6000 && totRam <= 7000) {
            installedRam = "7 GB";
        } else if (totRam > 7000 && totRam <= 8000) {
            installedRam = "8 GB";
        }
        return installedRam;
    }


    public void onResume() {

        super.onResume();
    }

}
