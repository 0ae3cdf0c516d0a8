/*
 * Launches IntroActivity with the device prepared and checks its nine tabs. For each position it
 * checks that the tab has an icon, that selecting it moves the pager there, and that the toolbar
 * title text and both backgrounds match that position's entries in TITLES and COLOURS. A second
 * test checks that back with an empty back stack finishes the activity.
 */
package com.system.info.cpuz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.net.DhcpInfo;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    /**
     * Both arrays are indexed by tab position and hold nine entries, one per tab.
     */
    private static final int[] COLOURS = {R.color.mgrey, R.color.mteal, R.color.mdarkpurple,
            R.color.mbrown, R.color.mbluegrey, R.color.mcyan, R.color.mpink, R.color.mdarkblue,
            R.color.mgreenblue};
    private static final String[] TITLES = {"System", "CPU", "Memory", "Android", "Network",
            "Battery", "Sensors", "Intalled Apps", "About"};

    private IntroActivity activity;

    @Before
    public void launch() {
        AppHost.prepareDevice(new DhcpInfo(), AppHost.charging());
        activity = AppHost.launch();
    }

    @Test
    public void eachTabShowsItsPageTitleAndColour() {
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        TextView title = activity.findViewById(R.id.textToolbar);
        assertEquals(9, tabs.getTabCount());
        // Walking down from 8 makes every selection a move to a different tab than the one before.
        for (int position = 8; position >= 0; position--) {
            assertNotNull(tabs.getTabAt(position).getIcon());
            AppHost.open(activity, position);
            // Resolves the colour resource to an ARGB int for comparing with
            // ColorDrawable.getColor; both backgrounds must be ColorDrawables or the casts below
            // fail.
            int colour = activity.getResources().getColor(COLOURS[position]);
            assertEquals(position, activity.vp.getCurrentItem());
            assertEquals(TITLES[position], title.getText().toString());
            assertEquals(colour, ((ColorDrawable) tabs.getBackground()).getColor());
            assertEquals(colour, ((ColorDrawable) title.getBackground()).getColor());
        }
    }

    @Test
    public void backOnAnEmptyBackStackFinishes() {
        // Called straight after launch, with nothing pushed on the back stack.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
