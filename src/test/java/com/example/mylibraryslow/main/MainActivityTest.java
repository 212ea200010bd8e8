/*
 * Checks that entering the module fills SlowSingleBean with the doctor and three diseases. It then
 * checks that MainActivity, started through startMain, labels its tabs. Last, it checks that the
 * home fragment fills its counters and doctor card. The SlowSingleBean asserts run before
 * startMain, so the base class's setup has already filled the bean. The home-tab checks poll with
 * waitFor because those values arrive after the activity is up.
 */
package com.example.mylibraryslow.main;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.example.mylibraryslow.ChronicTestSupport;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.SlowSingleBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MainActivityTest extends ChronicTestSupport {

    /**
     * Returns the first Slowill_HomeFragment attached to the activity. If none is attached it
     * throws AssertionError, so a missing home tab fails the test here and not as a later
     * NullPointerException.
     */
    static Slowill_HomeFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Slowill_HomeFragment) {
                return (Slowill_HomeFragment) f;
            }
        }
        throw new AssertionError("no home tab");
    }

    @Test
    public void entersModuleAndShowsTabsWithHomeCounters() throws Exception {
        assertEquals("cd1001", SlowSingleBean.getInstance().doctorId);
        assertEquals(3, SlowSingleBean.getInstance().getmDiseasesList().size());
        MainActivity main = startMain();
        // tv_name_0 and tv_name_3 are the first and fourth tab labels; the two between them are
        // not checked.
        assertEquals("首页", ((TextView) main.findViewById(R.id.tv_name_0)).getText().toString());
        assertEquals("患者", ((TextView) main.findViewById(R.id.tv_name_3)).getText().toString());
        final Slowill_HomeFragment home = home(main);
        // a1 and a3 are due for follow-up; a2's next date is in the future, a4 is another doctor's
        waitFor(() -> "2".equals(home.xuyaosuifangnumtv.getText().toString()));
        waitFor(() -> "王医生".equals(home.xingming.getText().toString()));
        assertEquals("第一人民医院", home.orgtv.getText().toString());
        waitFor(() -> "1".equals(home.xufangshenqingnumtv.getText().toString()));
    }
}
