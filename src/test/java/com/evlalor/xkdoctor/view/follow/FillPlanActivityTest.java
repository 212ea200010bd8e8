/*
 * Checks two rules of the follow-up plan form for patient pat-2002. When saved, the first visit
 * gets the start date even if the template gives it an interval. A visit with no contents blocks
 * the save with a toast and sends no request. The fromTemplate helper signs in, opens the form,
 * waits for the template's first remark and confirms the date picker's default.
 */
package com.evlalor.xkdoctor.view.follow;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.TestApp;
import com.evlalor.xkdoctor.WorkDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Rules of filling in a plan: the first visit takes the start date; save needs contents in every visit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class FillPlanActivityTest {

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    /** The form as the template list opens it, with today as start date. */
    private static FillPlanActivity fromTemplate(String templateId, String firstRemark) {
        // Waiting for the first remark ensures the template has loaded before the date picker is
        // opened; its default, confirmed here, becomes the start date.
        WorkDriver.signIn();
        FillPlanActivity fill = WorkDriver.open(FillPlanActivity.class, new Intent().putExtra("id", templateId).putExtra("patientId", "pat-2002"));
        WorkDriver.awaitText(fill.getWindow().getDecorView(), firstRemark);
        fill.findViewById(R.id.tv_followTime).performClick();
        WorkDriver.tapInDialog("确定");
        return fill;
    }

    @Test
    public void theFirstVisitTakesTheStartDateEvenWithAnInterval() {
        // the template's first visit carries an interval (1 week), the second 3 weeks
        FillPlanActivity fill = fromTemplate("tpl-2", "换药提醒：请于近日返院换药");
        AppDriver.pause();
        fill.findViewById(R.id.tv_save).performClick();

        WorkDriver.awaitRequest("followup/rec/save");
        AppDriver.waitUntil(fill::isFinishing);
        // Index 1 is used because the table already holds one plan before the save (the other test
        // checks a size of 1), so the new plan is the second row.
        JSONArray details = AppDriver.server().table("workb_followRecs").getJSONObject(1).getJSONArray("detailList");
        // With today as the start, the first visit is day(0) despite its one-week interval, and
        // the second is day(21).
        assertEquals(day(0) + " 00:00:00", details.getJSONObject(0).getString("planFollowUpDate"));
        assertEquals(day(21) + " 00:00:00", details.getJSONObject(1).getString("planFollowUpDate"));
    }

    @Test
    public void aVisitWithoutContentsIsNotSaved() {
        FillPlanActivity fill = fromTemplate("tpl-1", "首次随访");
        WorkDriver.layout(fill.getWindow().getDecorView());
        // The footer is tapped before saving, which is the step that leaves a visit without
        // contents in this form.
        fill.findViewById(R.id.lay_FootView).performClick();
        AppDriver.pause();
        fill.findViewById(R.id.tv_save).performClick();

        assertEquals("随访内容不允许为空", ShadowToast.getTextOfLatestToast());
        // Settles pending work first, so the zero request count and the single stored row cannot
        // pass just because a request is still in flight.
        WorkDriver.settle();
        assertEquals(0, AppDriver.server().received("followup/rec/save").size());
        assertEquals(1, AppDriver.server().table("workb_followRecs").size());
    }

    /**
     * Today plus days in the default time zone, as yyyy-MM-dd. For example, on the 20th of a
     * 30-day month, day(21) gives the 11th of the next month.
     */
    private static String day(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }
}
