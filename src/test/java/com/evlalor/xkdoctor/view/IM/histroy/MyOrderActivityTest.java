/*
 * Opens the doctor's order list after a plain sign-in and checks it against the server's seeded
 * consults. Finished and in-service consults appear with their state labels, another doctor's
 * consult does not appear, and a refused consult shows empty state and end-time fields. Tapping
 * the in-service row starts the chat for that consult, passing its id in the defaultIntentKey
 * extra.
 */
package com.evlalor.xkdoctor.view.IM.histroy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.TestApp;
import com.evlalor.xkdoctor.view.IM.ImgConsult.ConsultDriver;
import com.evlalor.xkdoctor.view.IM.ImgConsult.SingleChatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** "My orders" (Me tab): every picture consult of the doctor with its state; a served one opens its chat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class MyOrderActivityTest {

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    @Test
    public void ordersOfEveryStateAreListedAndAServedOneOpensItsChat() {
        ConsultDriver.signIn();
        MyOrderActivity screen = Robolectric.buildActivity(MyOrderActivity.class,
                new Intent(AppDriver.app(), MyOrderActivity.class)).setup().get();
        final View root = screen.getWindow().getDecorView();

        // Waits on one row because the list fills only after the server answers.
        ConsultDriver.waitUntil(() -> ConsultDriver.lists(root, "心悸复诊"));
        assertTrue(ConsultDriver.shows(ConsultDriver.row(root, "心悸复诊"), "已完成"));
        assertTrue(ConsultDriver.shows(ConsultDriver.row(root, "血压偏高"), "服务中"));
        assertFalse("another doctor's consult", ConsultDriver.lists(root, "血糖偏高"));
        // rows recycled from the ended consults (scrolled past above) keep neither state nor date
        View refused = ConsultDriver.row(root, "胸口不适");
        assertEquals("", ((TextView) refused.findViewById(R.id.tv_passStates)).getText().toString());
        assertEquals("", ((TextView) refused.findViewById(R.id.tv_endTime)).getText().toString());
        assertEquals("", ((TextView) ConsultDriver.row(root, "血压偏高").findViewById(R.id.tv_endTime)).getText().toString());

        // A row whose consult is in service opens that consult's chat.
        ConsultDriver.row(root, "血压偏高").performClick();
        assertEquals("ci-3003", AppDriver.startedIntent(SingleChatActivity.class).getStringExtra("defaultIntentKey"));
    }
}
