/*
 * Checks the adverse drug event list against the test server: once the doctor is signed in, it
 * waits for exactly two report rows, asserts their order and fields, then taps the first row with
 * a hand-built touch and checks the URL given to the web screen it starts.
 */
package com.evlalor.xkdoctor.view.poormedication;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.SignedInDoctor;
import com.evlalor.xkdoctor.TestApp;
import com.evlalor.xkdoctor.common.webctrl.WebCtrl;
import com.evlalor.xkdoctor.web.WebOutShowBarActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Adverse drug events (menu "drug"): the doctor's reports, newest first; a tap on a row opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PoorMedicationListActivityTest {

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    @Test
    public void listsTheDoctorsReportsNewestFirstAndOpensTheOneTapped() {
        SignedInDoctor.liMing();
        PoorMedicationListActivity activity = SignedInDoctor.open(PoorMedicationListActivity.class, new Intent());
        final RecyclerView list = activity.findViewById(R.id.recyclerview);
        AppDriver.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                // Exactly two rows; a count wait also keeps the assertions from reading rows that
                // are not bound yet.
                return list.getChildCount() == 2;
            }
        });
        assertEquals("孙丽", ((TextView) list.getChildAt(0).findViewById(R.id.tv_patientName)).getText().toString());
        assertEquals("2024-05-21 15:30:00", ((TextView) list.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
        assertEquals("王强", ((TextView) list.getChildAt(1).findViewById(R.id.tv_patientName)).getText().toString());

        // the user taps the newest report's patient name: its row opens the report
        View row = list.getChildAt(0);
        View name = row.findViewById(R.id.tv_patientName);
        // The touch lands in the centre of the name view, measured from its parent's left and top:
        // a view at left 10 with width 200 gives x = 110.
        float x = name.getLeft() + name.getWidth() / 2f;
        float y = name.getTop() + name.getHeight() / 2f;
        // Down and up share the down time t, with up 10 ms later, so the row gets one tap rather
        // than two separate gestures.
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        // The URL is WebCtrl.web_adverse with the newest report's resultId qr-2 appended, read
        // from the extra spelled "Intent_URl".
        assertEquals(WebCtrl.web_adverse + "?resultId=qr-2",
                AppDriver.startedIntent(WebOutShowBarActivity.class).getStringExtra("Intent_URl"));
    }
}
