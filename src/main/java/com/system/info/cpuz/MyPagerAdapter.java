/*
 * Holds the page fragments in a list. The pager asks getCount for the number of pages and getItem
 * for the fragment at each position, so positions follow insertion order from zero.
 */
package com.system.info.cpuz;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages the added fragments in the order they were added.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> pages = new ArrayList<>();

    public MyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * A fragment's position is the number of pages added before it, so the first one added is
     * position 0.
     */
    public void addFragment(Fragment fragment) {
        pages.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
