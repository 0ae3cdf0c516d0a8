package com.system.info.cpuz;

import android.net.DhcpInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The start (README: mvn test -Dtest=StartApp). Robolectric is the host: this gives the simulated
 * device a DhcpInfo and the sticky battery broadcast, launches IntroActivity as a launcher does,
 * then taps each of the nine tabs in turn and prints the toolbar title and every row of the page
 * shown. It asserts nothing: it is the start, not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        AppHost.prepareDevice(new DhcpInfo(), AppHost.charging());
        IntroActivity activity = AppHost.launch();
        TextView title = activity.findViewById(R.id.textToolbar);
        for (int position = 0; position < 9; position++) {
            List<String> rows = AppHost.open(activity, position);
            System.out.println("== " + title.getText() + " ==");
            for (String row : rows) {
                System.out.println("  " + row);
            }
        }
    }
}
