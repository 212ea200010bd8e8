/*
 * Signs a doctor in, starts the video consult screen under Robolectric, and reads the patient
 * names that the waiting and cancelled tabs list once the server has replied. The list helper
 * finds a tab's RecyclerView through the activity's fragment manager. The name helper lays that
 * list out so its rows get view holders. The last helper returns the body of the newest request
 * the server received on a path. The pager is moved to the cancelled tab before that tab's
 * fragment is looked up.
 */
package com.evlalor.xkdoctor.view.video;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.DoctorSession;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.TestApp;
import com.evlalor.xkdoctor.widget.NoScrollViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The video consult lists (menu disp_spwz) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class VideoConsultActivityTest {

    private VideoConsultActivity activity;

    @Before
    public void setUp() {
        DoctorSession.signIn("13800000001", "Doctor@2024");
        // setup() takes the activity through create, start and resume, so its fragments are
        // attached before list() searches for them.
        activity = Robolectric.buildActivity(VideoConsultActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Stops the server that TestApp runs, once after each test.
        TestApp.stopServer();
    }

    @Test
    public void listsTheDoctorsVideoConsultsByState() {
        RecyclerView waiting = list(WaitServiceFragment.class);
        // Rows fill in only after the server's reply is handled, so the count is polled rather
        // than asserted straight away.
        AppDriver.waitUntil(() -> waiting.getAdapter().getItemCount() == 2);
        assertEquals("张伟", name(waiting, 0));
        assertEquals("刘洋", name(waiting, 1));

        ((NoScrollViewPager) activity.findViewById(R.id.viewPager_main)).setCurrentItem(3);
        // Looked up only after the pager has moved to item 3, the cancelled tab.
        RecyclerView cancelled = list(ServiceCancelFragment.class);
        AppDriver.waitUntil(() -> cancelled.getAdapter().getItemCount() == 2);
        assertEquals("孙丽", name(cancelled, 0));
        assertEquals("周强", name(cancelled, 1));
        // The cancelled list asks for states 4, 5 and 6 in one comma-separated status field;
        // last() reads the newest request on the shared path.
        assertEquals("4,5,6", last("ih-ms/ih/api/inquiry/video/getListByStaff").getString("status"));
    }

    private RecyclerView list(Class<? extends Fragment> tab) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView().findViewById(R.id.recyclerview);
            }
        }
        // Fails the test when no attached fragment has that class, instead of returning null.
        throw new AssertionError(tab.getSimpleName() + " not shown");
    }

    private static String name(RecyclerView list, int position) {
        // A measure and a layout pass at 1080x1920 bind the visible rows; without them
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    private static com.alibaba.fastjson.JSONObject last(String path) {
        java.util.List<stubs.server.BackendServer.Request> all = AppDriver.server().received(path);
        // Throws IndexOutOfBoundsException when nothing was received on the path, because get(-1)
        // on an empty list is out of range.
        return all.get(all.size() - 1).json();
    }
}
