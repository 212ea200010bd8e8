/*
 * Builds the discussion-group member screen straight from an intent, as the group chat would hand
 * it over: a parcelable list of two staff members parsed from JSON, plus a title line for the
 * patient. The test waits until the member list has a row for one member, then checks the other
 * member's row and the title text.
 */
package com.evlalor.xkdoctor.view.IM;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.TestApp;
import com.evlalor.xkdoctor.model.im.InPatientCheckStaffModel;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.view.IM.ImgConsult.ConsultDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** The members of a discussion group, as the group chat hands them over (its member list icon). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class DiscussGroupmanActivityTest {

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    @Test
    public void theGroupsMembersAreShownUnderThePatient() {
        // the group chat reads its members from the chat's memberList and passes them with the patient line
        ArrayList<InPatientCheckStaffModel> members = new ArrayList<>(FastJsonUtil.getListObjects(
                "[{\"id\":\"staff-1001\",\"staffName\":\"李明\",\"photo\":\"\"},{\"id\":\"staff-1002\",\"staffName\":\"王芳\",\"photo\":\"\"}]",
                InPatientCheckStaffModel.class));
        // The extra keys must match what the screen reads: "InPatientCheckStaffList" for the
        // members and "ShowTitle" for the patient line.
        Intent intent = new Intent(AppDriver.app(), DiscussGroupmanActivity.class)
                .putParcelableArrayListExtra("InPatientCheckStaffList", members)
                .putExtra("ShowTitle", "孙丽 女 58");

        // setup() takes the activity through create, start and resume before the checks.
        DiscussGroupmanActivity screen = Robolectric.buildActivity(DiscussGroupmanActivity.class, intent).setup().get();

        final View root = screen.getWindow().getDecorView();
        // Waits for the second member's row, since the list may fill after resume; lists finds
        // rows by scrolling R.id.recyclerview under the window's root.
        ConsultDriver.waitUntil(() -> ConsultDriver.lists(root, "王芳"));
        assertTrue(ConsultDriver.lists(root, "李明"));
        assertTrue(ConsultDriver.shows(root, "孙丽 女 58"));
    }
}
