package com.evlalor.xkdoctor.view.arrange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.SignedInDoctor;
import com.evlalor.xkdoctor.TestApp;
import com.evlalor.xkdoctor.WorkDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;

import stubs.server.BackendServer;

/** The week's schedule (menu "disp_mzpb"): used/total per half-day, and a slot's bookings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ArrangeMainTabActivityTest {

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    @Test
    public void outpatientWeekShowsBookingsOfTheChosenSlot() {
        SignedInDoctor.liMing();
        ArrangeMainTabActivity activity = SignedInDoctor.open(ArrangeMainTabActivity.class, new Intent());
        // Fragment 1 is the outpatient page.
        Fragment outpatient = activity.getSupportFragmentManager().getFragments().get(1);
        final View page = outpatient.getView();
        // every morning has a 10-source slot with two bookings; the first day's morning is chosen
        SignedInDoctor.awaitText(page, R.id.tv_day1AmView, "2/10");
        assertEquals("2/10", ((TextView) page.findViewById(R.id.tv_day7AmView)).getText().toString());
        final RecyclerView bookings = page.findViewById(R.id.recycler_yuyueDetail);
        AppDriver.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                // Both must hold: the two bookings are in the adapter and the list is shown.
                return bookings.getAdapter().getItemCount() == 2 && bookings.getVisibility() == View.VISIBLE;
            }
        });
        // the slot's day and half-day head the bookings
        assertTrue(((TextView) page.findViewById(R.id.tv_yuyueTime)).getText().toString().matches("预约时间：\\d{4}-\\d\\d-\\d\\d 上午"));
        // each booking shows its time (the slot's start) on its row
        WorkDriver.layout(bookings);
        // Rows are laid out first so that getChildAt returns them.
        assertEquals("预约时间：08:00", ((TextView) bookings.getChildAt(0).findViewById(R.id.tv_yuyueTimeByPatient)).getText().toString());
        assertEquals("预约时间：08:30", ((TextView) bookings.getChildAt(1).findViewById(R.id.tv_yuyueTimeByPatient)).getText().toString());
        // the cooperative schedule (sourceType 61) is asked for apart from the outpatient one
        String types = "";
        // The sourceType of every schedule request is joined; for example, two requests give
        // "60;61;". The joined text is the failure message.
        for (stubs.server.BackendServer.Request r : AppDriver.server().received("ih-ms/ih/reservation/staffWork")) {
            types += r.json().getString("sourceType") + ";";
        }
        assertTrue(types, types.contains("61;"));
    }

    @Test
    public void leavingBeforeTheScheduleArrivesDoesNotCrash() {
        SignedInDoctor.liMing();
        final CountDownLatch left = new CountDownLatch(1);
        final BackendServer.Handler schedule = AppDriver.server().handler("ih-ms/ih/reservation/staffWork");
        // The stub's own handler is kept, and every schedule request is held until the screen is
        // gone.
        AppDriver.server().route("ih-ms/ih/reservation/staffWork", r -> {
            left.await();
            return schedule.handle(r);
        });
        // the doctor opens the schedule and goes back at once: the answers come after the screen is gone
        Intent intent = new Intent(AppDriver.app(), ArrangeMainTabActivity.class);
        // The activity runs its whole life through destroy while the requests are still held.
        Robolectric.buildActivity(ArrangeMainTabActivity.class, intent).setup().pause().stop().destroy();
        left.countDown();
        // Both schedule requests (outpatient and cooperative) must have been made before settling.
        SignedInDoctor.awaitRequests("ih-ms/ih/reservation/staffWork", 2);
        // Late answers are delivered to the destroyed screen, and the test passes if nothing
        // throws.
        WorkDriver.settle();
    }
}
