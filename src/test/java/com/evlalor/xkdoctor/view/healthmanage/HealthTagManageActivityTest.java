/*
 * Sets a patient's tags from pat-2002's home screen. The first test adds a tag of the doctor's own
 * through a dialog, chooses it together with a hospital tag, saves, and checks the stored tag and
 * the patient's tag ids. The second test drives the tag screen with a Robolectric controller,
 * chooses a hospital tag, and takes the screen through pause, stop and restart. Once both tag
 * lists have been loaded a second time, the chosen tag must still be drawn in the chosen colour.
 */
package com.evlalor.xkdoctor.view.healthmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.TestApp;
import com.evlalor.xkdoctor.WorkDriver;
import com.evlalor.xkdoctor.view.follow.PatientDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** Tags of a patient, set from the patient's home: a new tag of the doctor's own and a hospital tag. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class HealthTagManageActivityTest {

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    @Test
    public void addsAnOwnTagAndSetsTagsOnAPatient() {
        WorkDriver.signIn();
        // Waits for the phone number, so the home screen has loaded before its tag entry is
        // tapped.
        PatientDetailActivity home = WorkDriver.open(PatientDetailActivity.class, new Intent().putExtra("PatientID", "pat-2002"));
        WorkDriver.awaitText(home.getWindow().getDecorView(), "13900002002");
        home.findViewById(R.id.tv_hint).performClick();

        HealthTagManageActivity tags = AppDriver.opened(HealthTagManageActivity.class);
        View root = tags.getWindow().getDecorView();
        WorkDriver.awaitText(root, "重点关注");
        // The new tag's name is typed into the dialog that opens here, and confirming it adds the
        // tag to the screen.
        tags.findViewById(R.id.tv_addTag).performClick();
        Dialog dialog = WorkDriver.awaitDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("需随访");
        dialog.findViewById(R.id.tv_confirm).performClick();

        ((View) WorkDriver.awaitText(root, "需随访").getParent()).performClick();
        ((View) WorkDriver.awaitText(root, "糖尿病").getParent()).performClick();
        // Saving closes the screen, so the server's tables are read only after finishing has
        // begun.
        tags.findViewById(R.id.tv_save).performClick();

        AppDriver.waitUntil(tags::isFinishing);
        // Finds the new tag by name in home_tags; if the name is stored more than once, the last
        // row wins.
        JSONObject own = null;
        for (Object o : AppDriver.server().table("home_tags")) {
            if ("需随访".equals(((JSONObject) o).getString("tagName"))) {
                own = (JSONObject) o;
            }
        }
        assertNotNull(own);
        // The new tag belongs to the signed-in doctor, staff-1001.
        assertEquals("staff-1001", own.getString("staffId"));
        // The ids are compared in order: the new tag's server id first, then tag-sys-2.
        assertEquals(Arrays.asList(own.getString("id"), "tag-sys-2"),
                WorkDriver.row("workb_patientRlats", "rlat-2").getJSONArray("tagIds").toJavaList(String.class));
    }

    @Test
    public void aChosenHospitalTagStillShowsChosenWhenTheScreenComesBack() {
        WorkDriver.signIn();
        PatientDetailActivity home = WorkDriver.open(PatientDetailActivity.class, new Intent().putExtra("PatientID", "pat-2002"));
        WorkDriver.awaitText(home.getWindow().getDecorView(), "13900002002");
        home.findViewById(R.id.tv_hint).performClick();
        // A controller is used instead of a plain open so the lifecycle can be stepped by hand,
        // and it is built from the intent the home screen started.
        ActivityController<HealthTagManageActivity> tags = Robolectric.buildActivity(HealthTagManageActivity.class,
                AppDriver.startedIntent(HealthTagManageActivity.class)).setup();
        View root = tags.get().getWindow().getDecorView();
        ((View) WorkDriver.awaitText(root, "糖尿病").getParent()).performClick();

        // the doctor switches to another app and back: the tag lists load again
        tags.pause().stop().restart().start().resume();
        // The hospital tag list is requested once at setup and once after the screen comes back,
        // so a count of exactly 2 shows the reload happened.
        AppDriver.waitUntil(() -> AppDriver.server().received("tag/rec/sys/list").size() == 2);
        // After settling, the tag must still be drawn in opaque 0xFF4785FF, the chosen colour, so
        // the screen's display agrees with what a save would send.
        WorkDriver.settle();
        // it is drawn chosen (blue, as tag_edit_show), as it will be saved
        assertEquals(0xFF4785FF, WorkDriver.awaitText(root, "糖尿病").getCurrentTextColor());
    }
}
