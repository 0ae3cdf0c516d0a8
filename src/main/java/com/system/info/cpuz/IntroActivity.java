package com.system.info.cpuz;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Hosts nine fragment pages behind a TabLayout. The page order, tabIcons, title and the colour
 * positions in onTabSelected must all stay aligned by index.
 */
public class IntroActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {

    Toolbar toolbar; //to handle all the parameters of toolbar
    TabLayout tabLayout; //to handle all the parameters of tablayout
    ViewPager vp; //to handle all the paramaters of viewpager
    TextView text; //traditional textview to show tab titles in the center of toolbar

    //icons of the tabs, in page order
    private int[] tabIcons = {
            R.drawable.system,
            R.drawable.cpu,
            R.drawable.memory,
            R.drawable.android,
            R.drawable.net,
            R.drawable.batry,
            R.drawable.sensor,
            R.drawable.applist,
            R.drawable.info
    };


    //titles shown in the toolbar for each page, in page order
    private CharSequence[] title = {"System", "CPU", "Memory", "Android", "Network", "Battery", "Sensors", "Intalled Apps", "About"};

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView, so the layout is inflated without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,//hide the status bar
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_intro);

        toolbar = findViewById(R.id.toolbar); //initialize toolbar
        text = findViewById(R.id.textToolbar); //initialize textview for toolbar

        vp = findViewById(R.id.container); //initialize viewpager
        // The adapter must be set before setupWithViewPager below, which builds one tab per
        // adapter page.
        addPages(); //this functions adds all the fragments as viewpager pages

        //when a new page is swiped, show its title in the toolbar
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                //get the title of tab to show in the center of the toolbar
                int currentItem = vp.getCurrentItem();
                // The title is looked up by the pager's current item. The title array needs an
                // entry for every page, or this throws ArrayIndexOutOfBoundsException.
                text.setText(title[currentItem]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //set up the tab layout with the viewpager
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // This replaces any existing tabs with one tab per page. Icons must therefore be set after
        // this call, or they would be lost.
        tabLayout.setupWithViewPager(vp);
        tabLayout.setOnTabSelectedListener(this);

        setupTabIcons();//To show the tabs with icon instead of text.

    }

    //to add different fragments as viewpager pages.
    private void addPages() {

        // Adding a page here means adding a matching icon, title and colour branch at the same
        // index.
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new SystemFragment());
        pagerAdapter.addFragment(new CpuFragment());
        pagerAdapter.addFragment(new MemoryFragment());
        pagerAdapter.addFragment(new AndroidFragment());
        pagerAdapter.addFragment(new NetworkFragment());
        pagerAdapter.addFragment(new BatteryFragment());
        pagerAdapter.addFragment(new SensorsFragment());
        pagerAdapter.addFragment(new AppsFragment());
        pagerAdapter.addFragment(new AboutFragment());
        vp.setAdapter(pagerAdapter);
    }

    // to show tabs with icons onto the tab layout.
    private void setupTabIcons() {

        // getTabAt returns null for a missing index, so all nine pages must exist before these
        // calls.
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);
        tabLayout.getTabAt(2).setIcon(tabIcons[2]);
        tabLayout.getTabAt(3).setIcon(tabIcons[3]);
        tabLayout.getTabAt(4).setIcon(tabIcons[4]);
        tabLayout.getTabAt(5).setIcon(tabIcons[5]);
        tabLayout.getTabAt(6).setIcon(tabIcons[6]);
        tabLayout.getTabAt(7).setIcon(tabIcons[7]);
        tabLayout.getTabAt(8).setIcon(tabIcons[8]);
    }


    //Let's handle event when a tab is clicked on the tab layout.
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        //when tab is clicked move to the corresponding fragment
        vp.setCurrentItem(tab.getPosition());

        //get the current tabposition and change the tab layout and toolbar color to the corresponding color of the tab.
        int position = tabLayout.getSelectedTabPosition();
        // Each position picks the background colour for both the tab strip and the toolbar title.
        // A position with no branch keeps the previous colour.
        if (position == 0) {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.mgrey));
            // Only position 0 changes the tab gravity, and no other branch sets it back.
            tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
            text.setBackgroundColor(getResources().getColor(R.color.mgrey));
        } else if (position == 1) {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.mteal));
            text.setBackgroundColor(getResources().getColor(R.color.mteal));
        }
        if (position == 2) {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.mdarkpurple));
            text.setBackgroundColor(getResources().getColor(R.color.mdarkpurple));
        }

        if (position == 3) {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.mbrown));
            text.setBackgroundColor(getResources().getColor(R.color.mbrown));
        }

        if (position == 4) {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.mbluegrey));
            text.setBackgroundColor(getResources().getColor(R.color.mbluegrey));
        }

        if (position == 5) {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.mcyan));
            text.setBackgroundColor(getResources().getColor(R.color.mcyan));
        }

        if (position == 6) {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.mpink));
            text.setBackgroundColor(getResources().getColor(R.color.mpink));
        }
        if (position == 7) {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.mdarkblue));
            text.setBackgroundColor(getResources().getColor(R.color.mdarkblue));
        }

        if (position == 8) {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.mgreenblue));
            text.setBackgroundColor(getResources().getColor(R.color.mgreenblue));
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    @Override
    public void onBackPressed() {

        //check how many entries are on the fragment back stack.
        int count = getFragmentManager().getBackStackEntryCount();

        //if the back stack is empty, call the onbackpressed method of the super class.
        if (count == 0) {
            super.onBackPressed();

            //otherwise pop the topmost back stack entry.
        } else {
            // When the stack has entries, Back pops one entry instead of leaving the activity.
            getFragmentManager().popBackStack();
        }
    }
}
