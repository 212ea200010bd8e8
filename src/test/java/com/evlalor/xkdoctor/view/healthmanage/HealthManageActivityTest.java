/*
 * Checks the follow-up patient list against the stub backend. The first test waits for both of the
 * doctor's patients and filters by the no-tag entry, which must leave one row and send tagList
 * "0". It then switches to the team page and finds the teammate's patient. The second test holds
 * back the tag list answer until the screen has been destroyed, then lets it arrive and settles;
 * the test passes as long as nothing throws.
 */
package com.evlalor.xkdoctor.view.healthmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.TestApp;
import com.evlalor.xkdoctor.WorkDriver;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;

import stubs.server.BackendServer;

/** Follow-up management (home menu disp_jkgl): my patients, filtered by tag; team patients. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class HealthManageActivityTest {

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    @Test
    public void listsMyPatientsFiltersByTagAndListsTeamPatients() {
        WorkDriver.signIn();
        HealthManageActivity screen = WorkDriver.open(HealthManageActivity.class);
        View root = screen.getWindow().getDecorView();
        WorkDriver.awaitText(root, "张三");
        WorkDriver.awaitText(root, "李四");

        // the tag bar: "无标签" keeps only the patient without tags
        ((View) WorkDriver.awaitText(root, "无标签").getParent()).performClick();
        // Waits until the swipe list holds exactly one row before the remaining patient is
        // checked.
        WorkDriver.awaitRows((SwipeRecyclerView) root.findViewById(R.id.rv_patient), 1);
        WorkDriver.awaitText(root, "李四");
        assertNull(WorkDriver.withText(root, "张三"));
        // The filter request must carry "0" as its tag list.
        assertEquals("0", WorkDriver.awaitRequest("patientstaffrlat/getList").getString("tagList"));

        // the team tab lists the teammate's patient
        screen.findViewById(R.id.viewPager_main);
        ((android.support.v4.view.ViewPager) screen.findViewById(R.id.viewPager_main)).setCurrentItem(1);
        // Page 1 of the pager is the team list.
        assertNotNull(WorkDriver.awaitText(root, "王五"));
    }

    @Test
    public void leavingBeforeTheTagBarArrivesDoesNotCrash() {
        WorkDriver.signIn();
        final CountDownLatch left = new CountDownLatch(1);
        final BackendServer.Handler tags = AppDriver.server().handler("ih-ms/ih/api/org/staff/patient/tag/rec/list");
        // Replaces the route with one that blocks on the latch and then hands the request to the
        // original handler, so the answer can only come after the countdown below.
        AppDriver.server().route("ih-ms/ih/api/org/staff/patient/tag/rec/list", r -> {
            left.await();
            return tags.handle(r);
        });
        // the doctor opens the list and goes back at once: the tags come after the screen is gone
        Intent intent = new Intent(AppDriver.app(), HealthManageActivity.class);
        // Runs the whole lifecycle up to destroy before the tags can arrive.
        Robolectric.buildActivity(HealthManageActivity.class, intent).setup().pause().stop().destroy();
        // Releases the held request only after the activity is destroyed.
        left.countDown();
        // Waits for the tag request to reach the server, then settles so the late answer is
        // handled by the gone screen.
        AppDriver.waitUntil(() -> AppDriver.server().received("tag/rec/list").size() >= 1);
        WorkDriver.settle();
    }
}
