/*
 * Tests the picture-and-text consult screen with the test app's server. The waiting, serving and
 * cancelled tabs must list only this doctor's picture consults; accepting opens the chat, refusing
 * needs a reason, and sticky jump events are applied once. setUp signs in and builds the screen
 * through a controller kept in a field, so tests can take it through pause, stop and destroy.
 * Outcomes are read from the views, from the started intents, and from the inquiries and requests
 * the server holds.
 */
package com.evlalor.xkdoctor.view.IM.ImgConsult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.TestApp;
import com.evlalor.xkdoctor.event.FixImgInquiryPosEvent;
import com.evlalor.xkdoctor.event.OrderNewChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubs.server.BackendServer;

/** The picture-and-text consult lists (menu disp_twwz): by state, accept into the chat, refuse. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ImgConsultMainActivityTest {

    /**
     * Kept so that tests can end the screen's lifecycle themselves.
     */
    private ActivityController<ImgConsultMainActivity> controller;
    private ImgConsultMainActivity screen;

    @Before
    public void setUp() {
        ConsultDriver.signIn();
        controller = Robolectric.buildActivity(ImgConsultMainActivity.class,
                new Intent(AppDriver.app(), ImgConsultMainActivity.class)).setup();
        screen = controller.get();
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    @Test
    public void tabsListTheDoctorsConsultsByState() {
        final View waiting = ConsultDriver.fragment(screen, WaitServeFragment.class).getView();
        AppDriver.waitUntil(() -> ConsultDriver.lists(waiting, "王强"));
        assertTrue(ConsultDriver.lists(waiting, "赵敏"));
        // Renewals and other doctors' consults must be left out of the waiting list.
        assertFalse("a renewal is not a picture consult", ConsultDriver.lists(waiting, "郑华"));
        assertFalse("another doctor's consult", ConsultDriver.lists(waiting, "钱多"));

        final View serving = ConsultDriver.fragment(screen, ServingFragment.class).getView();
        AppDriver.waitUntil(() -> ConsultDriver.lists(serving, "孙丽"));
        assertFalse(ConsultDriver.lists(serving, "王强"));

        ((ViewPager) screen.findViewById(R.id.viewPager_main)).setCurrentItem(3);
        AppDriver.waitUntil(() -> ConsultDriver.lists(ConsultDriver.fragment(screen, CancelFragment.class).getView(), "吴芳"));
        assertTrue(ConsultDriver.shows(ConsultDriver.row(ConsultDriver.fragment(screen, CancelFragment.class).getView(), "吴芳"), "建议线下就诊"));
        // Looks through every request the server received for the staff list and requires at least
        // one with status "4,5,6".
        boolean askedCancelled = false;
        for (BackendServer.Request r : AppDriver.server().received("video/getListByStaff")) {
            askedCancelled |= "4,5,6".equals(r.json().getString("status"));
        }
        assertTrue(askedCancelled);
    }

    @Test
    public void acceptingAWaitingConsultOpensItsChat() {
        final View waiting = ConsultDriver.fragment(screen, WaitServeFragment.class).getView();
        AppDriver.waitUntil(() -> ConsultDriver.lists(waiting, "王强"));

        ConsultDriver.row(waiting, "王强").findViewById(R.id.tv_jiezhen).performClick();

        Intent chat = AppDriver.startedIntent(SingleChatActivity.class);
        assertEquals("ci-3001", chat.getStringExtra("defaultIntentKey"));
        // Accepting sets the server status to 2 and then removes the row from the waiting list.
        assertEquals(2, ConsultDriver.inquiry("ci-3001").getIntValue("status"));
        AppDriver.waitUntil(() -> !ConsultDriver.lists(waiting, "王强"));
    }

    @Test
    public void leavingWhileAnAcceptIsPendingDoesNotCrash() {
        final View waiting = ConsultDriver.fragment(screen, WaitServeFragment.class).getView();
        AppDriver.waitUntil(() -> ConsultDriver.lists(waiting, "王强"));
        final CountDownLatch accept = new CountDownLatch(1);
        // The existing handler is fetched before the route is replaced, so the wrapper can delay
        // the reply and then answer as before.
        final BackendServer.Handler start = AppDriver.server().handler("ih-ms/ih/api/inquiry/video/startInquiry");
        AppDriver.server().route("ih-ms/ih/api/inquiry/video/startInquiry", r -> {
            // The reply is held until the screen is destroyed, for at most 10 seconds.
            accept.await(10, TimeUnit.SECONDS);
            return start.handle(r);
        });
        ConsultDriver.row(waiting, "王强").findViewById(R.id.tv_jiezhen).performClick();

        // The screen goes through pause, stop and destroy while the accept request is still
        // waiting for its reply.
        controller.pause().stop().destroy();
        accept.countDown();
        // The test passes if the late reply arrives and is handled without an exception after the
        // screen is gone.
        AppDriver.waitUntil(() -> ConsultDriver.inquiry("ci-3001").getIntValue("status") == 2);
        ConsultDriver.settle();
    }

    @Test
    public void aJumpPostedBeforeTheScreenOpensIsHandledOnce() {
        // The screen from setUp is destroyed first so that the sticky events are picked up by a
        // new one.
        controller.pause().stop().destroy();
        EventBus.getDefault().postSticky(new FixImgInquiryPosEvent("1"));
        EventBus.getDefault().postSticky(new OrderNewChangeEvent(true));
        screen = Robolectric.buildActivity(ImgConsultMainActivity.class,
                new Intent(AppDriver.app(), ImgConsultMainActivity.class)).setup().get();
        ConsultDriver.settle();
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.viewPager_main)).getCurrentItem());
        assertNull(EventBus.getDefault().getStickyEvent(FixImgInquiryPosEvent.class));
    }

    @Test
    public void refusingWithAReasonMovesTheConsultToCancelled() {
        final View waiting = ConsultDriver.fragment(screen, WaitServeFragment.class).getView();
        AppDriver.waitUntil(() -> ConsultDriver.lists(waiting, "赵敏"));
        ConsultDriver.row(waiting, "赵敏").findViewById(R.id.tv_refuse).performClick();
        RefuseSetActivity refuse = AppDriver.opened(RefuseSetActivity.class);

        refuse.findViewById(R.id.tv_send).performClick();
        // Sending with no reason ticked is refused with a toast.
        assertEquals("请勾选原因", ShadowToast.getTextOfLatestToast());
        refuse.findViewById(R.id.lay_check2).performClick();
        refuse.findViewById(R.id.tv_send).performClick();

        AppDriver.waitUntil(refuse::isFinishing);
        // The refusal sets status 5 and stores the text of the second reason on the inquiry.
        assertEquals(5, ConsultDriver.inquiry("ci-3002").getIntValue("status"));
        assertEquals(refuse.getString(R.string.refuseReason2), ConsultDriver.inquiry("ci-3002").getString("refuseReason"));
        AppDriver.waitUntil(() -> !ConsultDriver.lists(waiting, "赵敏"));
    }
}
