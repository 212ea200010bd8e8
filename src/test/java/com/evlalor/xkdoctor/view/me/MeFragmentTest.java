/*
 * Opens the Me tab of the home screen after WorkDriver signs in, and waits for the fragment's view
 * and the fans count. It then checks the doctor's card fields, taps fans and settings, and checks
 * which screen each tap starts.
 */
package com.evlalor.xkdoctor.view.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.TestApp;
import com.evlalor.xkdoctor.WorkDriver;
import com.evlalor.xkdoctor.view.home.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Me tab of the home screen: the doctor's card and fans count, and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class MeFragmentTest {

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    /**
     * Returns the view of the first MeFragment that has created one. It returns null while the
     * tab's fragment is absent or has no view yet.
     */
    private static View meView(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    @Test
    public void showsTheDoctorAndOpensFansAndSettings() {
        WorkDriver.signIn();
        HomeActivity home = AppDriver.opened(HomeActivity.class);
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // Tab index 2 is the Me tab. Its fragment may get its view after select, so the test polls
        // for it.
        AppDriver.waitUntil(() -> meView(home) != null);
        View me = meView(home);
        final TextView fans = me.findViewById(R.id.tv_fans);
        // Waiting for the fans count of 2 shows the fragment's data has arrived before the card
        // fields are read.
        AppDriver.waitUntil(() -> "2".contentEquals(fans.getText()));
        assertEquals("李明", ((TextView) me.findViewById(R.id.tv_doctorName)).getText().toString());
        assertEquals("主任医师", ((TextView) me.findViewById(R.id.tv_position)).getText().toString());
        assertEquals("示例机构互联网医院", ((TextView) me.findViewById(R.id.tv_hospital)).getText().toString());
        // The phone number is expected masked, with the middle four digits hidden.
        assertEquals("138****0001", ((TextView) me.findViewById(R.id.tv_phoneName)).getText().toString());

        fans.performClick();
        assertNotNull(AppDriver.startedIntent(MyFansListActivity.class));
        AppDriver.pause();
        // The lay_setting row must start SettingActivity.
        me.findViewById(R.id.lay_setting).performClick();
        assertNotNull(AppDriver.startedIntent(SettingActivity.class));
    }
}
