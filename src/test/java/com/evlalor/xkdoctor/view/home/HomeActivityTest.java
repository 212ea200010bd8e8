/*
 * Exercises the home tab after a full password login, with each test seeding or editing the test
 * server's tables. It covers the dashboard counts built from consultations, the article list, the
 * public notice dialog and the menu. The notice tests reopen the screen with home, which clears
 * the recorded requests, builds a new HomeActivity and waits until its config request is seen and
 * the answers have settled. ShadowDialog.reset is called before each reopening, so a dialog shown
 * earlier cannot decide the check.
 */
package com.evlalor.xkdoctor.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.TestApp;
import com.evlalor.xkdoctor.view.IM.ImgConsult.ImgConsultMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.CoreRoutes;

/** The home tab after login: counts, articles, notice, nine-square menu. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class HomeActivityTest {

    /**
     * The full notice text expected in the dialog's content view after login.
     */
    private static final String NOTICE = "端午节期间（6月10日）互联网门诊照常接诊，请各位医生及时处理待接诊订单。";

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    @Test
    public void dashboardShowsTheCountsAndArticlesTheServerHolds() {
        // Three consultations start today (two read, one with status 1 and unread) and one starts
        // 40 days ago. Every count asserted below is 2, so one of today's three and the old one
        // must not be counted.
        HomeDriver.consult(0, 3, "img", true);
        HomeDriver.consult(0, 2, "video", true);
        HomeDriver.consult(0, 1, "img", false);
        HomeDriver.consult(40, 3, "img", true);
        final HomeActivity home = HomeDriver.loginToHome();

        final RecyclerView articles = home.findViewById(R.id.recyclerview);
        AppDriver.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                // header, the hospital's three articles, footer
                return articles.getAdapter().getItemCount() == 5;
            }
        });
        // Row 3 is the third article after the header. Scrolling there makes the adapter bind it,
        // so its title can be found in the view tree.
        articles.scrollToPosition(3);
        HomeDriver.awaitText(articles, "高血压患者的家庭血压监测要点");
        HomeDriver.awaitText(home.findViewById(R.id.tv_todayService), "2");
        assertEquals("2", ((TextView) home.findViewById(R.id.tv_weekService)).getText().toString());
        assertEquals("2", ((TextView) home.findViewById(R.id.tv_monthService)).getText().toString());
        assertEquals("李明", ((TextView) home.findViewById(R.id.tv_doctorName)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.lay_yunyingzhushou).getVisibility());
        // The notice dialog appears after login and must hold the configured text.
        Dialog notice = HomeDriver.awaitDialog();
        assertEquals(NOTICE, ((TextView) notice.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void anArticleWhoseCoverHasNoPictureIsStillListed() {
        JSONObject doc = new JSONObject();
        doc.put("id", "doc-nopic");
        doc.put("orgCode", "03971ff5e35b4dcaa1229b6d80bfdb37");
        doc.put("docSubject", "门诊时间调整通知");
        // The cover holds an empty image list, yet the article must still be listed, which takes
        // the list from 5 to 6 rows.
        doc.put("cover", "{\"image\": []}");
        doc.put("publishTime", "2024-06-20 08:00:00");
        AppDriver.server().table("home_docs").add(doc);
        final HomeActivity home = HomeDriver.loginToHome();

        final RecyclerView articles = home.findViewById(R.id.recyclerview);
        AppDriver.waitUntil(() -> articles.getAdapter().getItemCount() == 6);
        // Position 1 is the first article after the header, which is where the added article is
        // expected.
        articles.scrollToPosition(1);
        HomeDriver.awaitText(articles, "门诊时间调整通知");
    }

    @Test
    public void noticeSetNotToRemindStaysAwayUntilItsContentChanges() {
        HomeDriver.loginToHome();
        // Pressing cancel on the notice is the not-to-remind choice that this test relies on.
        HomeDriver.awaitDialog().findViewById(R.id.cancel).performClick();

        // Clears the dialog shown at login, so the null check below reflects only the reopened
        // screen.
        ShadowDialog.reset();
        home();
        assertNull(ShadowDialog.getLatestDialog());

        JSONObject config = CoreRoutes.find(AppDriver.server().table("home_configs"), "configCode", "public-notice");
        // Changing the stored notice content must make the reopened home show the dialog again,
        // with the new text.
        config.put("content", "6月20日起视频问诊需提前预约");
        home();
        assertEquals("6月20日起视频问诊需提前预约",
                ((TextView) HomeDriver.awaitDialog().findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void aNoticeWithdrawnAfterNotToRemindLeavesHomeWithoutIt() {
        HomeDriver.loginToHome();
        HomeDriver.awaitDialog().findViewById(R.id.cancel).performClick();

        // Removing the content key withdraws the notice. After a not-to-remind choice, no dialog
        // may then appear.
        CoreRoutes.find(AppDriver.server().table("home_configs"), "configCode", "public-notice").remove("content");
        ShadowDialog.reset();
        home();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void tappingAMenuEntryOpensItsScreen() {
        HomeActivity home = HomeDriver.loginToHome();

        TextView entry = HomeDriver.awaitText(home.findViewById(R.id.convenient_menu), "图文问诊");
        ((View) entry.getParent()).findViewById(R.id.img_menu).performClick();

        // The icon tap must start the image-consultation screen.
        assertNotNull(AppDriver.startedIntent(ImgConsultMainActivity.class));
    }

    /** The home screen opened again, once the notice request is answered. */
    private static void home() {
        // Clearing the recorded requests first makes the wait below see only this opening's config
        // request, not the one made at login.
        AppDriver.server().received.clear();
        // Builds a fresh HomeActivity from an empty intent and takes it through create, start and
        // resume.
        Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        AppDriver.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return !AppDriver.server().received("ih/config/getConfigContent").isEmpty();
            }
        });
        // Seeing the config request does not mean its answer was handled. settle runs the main
        // looper longer before any dialog is checked.
        HomeDriver.settle();
    }
}
