/*
 * Checks the renewal tab screen against the test app's server data. In the first test, a waiting
 * renewal is opened, its prescription, diagnosis and patient name are checked, and accepting it
 * opens the chat and changes the inquiry's status on the server. The second test posts sticky
 * events before the screen exists and checks that the screen selects the posted tab and removes
 * that event.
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
import com.evlalor.xkdoctor.event.FixImgContinueInquiryEvent;
import com.evlalor.xkdoctor.event.OrderNewChangeEvent;
import com.evlalor.xkdoctor.view.continuation.ContinuationCheckActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Renewals (menu disp_xf): the waiting renewal is reviewed with its prescription and accepted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ContinuationMainTabActivityTest {

    @After
    public void tearDown() {
        // The server is stopped after each test; each test signs in first.
        TestApp.stopServer();
    }

    @Test
    public void aRenewalIsReviewedWithItsPrescriptionAndAccepted() {
        ConsultDriver.signIn();
        ContinuationMainTabActivity screen = Robolectric.buildActivity(ContinuationMainTabActivity.class,
                new Intent(AppDriver.app(), ContinuationMainTabActivity.class)).setup().get();
        final View waiting = ConsultDriver.fragment(screen, WaitServeFragment.class).getView();
        ConsultDriver.waitUntil(() -> ConsultDriver.lists(waiting, "郑华"));
        // The waiting list must hold only renewals, not picture consults.
        assertFalse("a picture consult is not a renewal", ConsultDriver.lists(waiting, "王强"));

        ConsultDriver.row(waiting, "郑华").performClick();
        final ContinuationCheckActivity check = AppDriver.opened(ContinuationCheckActivity.class);
        final View page = check.getWindow().getDecorView();
        ConsultDriver.waitUntil(() -> ConsultDriver.shows(page, "苯磺酸氨氯地平片"));
        assertTrue(ConsultDriver.shows(page, "原发性高血压"));
        assertTrue(ConsultDriver.shows(page, "李明"));

        // Accepting opens the chat for the inquiry's id, sets its server status to 2 and shows the
        // bottom link back to the chat.
        check.findViewById(R.id.tv_agree).performClick();

        Intent chat = AppDriver.startedIntent(SingleChatActivity.class);
        assertEquals("ci-3006", chat.getStringExtra("defaultIntentKey"));
        assertEquals(2, ConsultDriver.inquiry("ci-3006").getIntValue("status"));
        assertEquals(View.VISIBLE, check.findViewById(R.id.lay_bottomToChat).getVisibility());
    }

    @Test
    public void aJumpPostedBeforeTheScreenOpensSelectsItsTab() {
        ConsultDriver.signIn();
        // Both events are sticky, so the screen built afterwards still receives them.
        EventBus.getDefault().postSticky(new FixImgContinueInquiryEvent("1"));
        EventBus.getDefault().postSticky(new OrderNewChangeEvent(true));
        ContinuationMainTabActivity screen = Robolectric.buildActivity(ContinuationMainTabActivity.class,
                new Intent(AppDriver.app(), ContinuationMainTabActivity.class)).setup().get();
        ConsultDriver.settle();
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.viewPager_main)).getCurrentItem());
        // A null sticky event shows that the screen consumed the jump, so it cannot be applied a
        // second time.
        assertNull("the jump is handled once", EventBus.getDefault().getStickyEvent(FixImgContinueInquiryEvent.class));
    }
}
