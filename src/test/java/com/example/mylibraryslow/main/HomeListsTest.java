/*
 * Tests on the chronic module's main screen that home entries open their lists: the
 * follow-up-needed list with its two due patients and a batch inquiry send, and the patient picker
 * that hands a page URL to the browser screen. The helpers startMain, fragment, next, rows,
 * clickRow and waitFor and the stub server are inherited from ChronicTestSupport. Inquiries are
 * checked through the server's chronic_inquiries table.
 */
package com.example.mylibraryslow.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.fastjson.JSONObject;
import com.example.mylibraryslow.ChronicTestSupport;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.SlowSingleBean;
import com.example.mylibraryslow.browser.WebViewActivity;
import com.example.mylibraryslow.main.needsuifang.Need_Suifang_ListActivity;
import com.example.mylibraryslow.main.selectpatient.Select_Patient_ListActivity;
import com.example.mylibraryslow.modlebean.FindFollowUpPatientListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The home counters open their lists: follow-ups needed, and sending the follow-up inquiry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HomeListsTest extends ChronicTestSupport {

    @Test
    public void followUpsNeededListsDuePatientsAndSendsInquiry() throws Exception {
        MainActivity main = startMain();
        Slowill_HomeFragment home = fragment(main, Slowill_HomeFragment.class);
        home.needsuifangly.performClick();
        final Need_Suifang_ListActivity list = next(main, Need_Suifang_ListActivity.class);
        // Two due patients are seeded, and the list must keep the server's order.
        waitFor(() -> rows(list.findViewById(R.id.recycler_view)).size() == 2);
        List<?> rows = rows(list.findViewById(R.id.recycler_view));
        assertEquals("李秀兰", ((FindFollowUpPatientListBean.ListBean) rows.get(0)).getPatientName());
        assertEquals("赵敏", ((FindFollowUpPatientListBean.ListBean) rows.get(1)).getPatientName());

        // multi-select reloads page 1: select only once the reloaded rows are shown
        final List<?> shown = rows(list.findViewById(R.id.recycler_view));
        // Entering multi-select reloads page 1, so the test keeps the old row list and waits until
        // the list object is replaced.
        list.findViewById(R.id.sendjiuzhenly).performClick();
        waitFor(() -> rows(list.findViewById(R.id.recycler_view)) != shown);
        assertEquals(2, rows(list.findViewById(R.id.recycler_view)).size());
        // Select-all followed by the send button sends one inquiry per selected patient, which is
        // two here.
        list.findViewById(R.id.all_selectclickly).performClick();
        list.findViewById(R.id.curnumtv).performClick();
        waitFor(() -> server.table("chronic_inquiries").size() == 2);
        // The first inquiry carries the first patient's archive id, and the second records the
        // signed-in doctor's id.
        assertEquals("a1", ((JSONObject) server.table("chronic_inquiries").get(0)).getString("archiveId"));
        assertEquals("cd1001", ((JSONObject) server.table("chronic_inquiries").get(1)).getString("doctorId"));
    }

    /** 慢病随访 (a home tile) and 在线开方 pick a patient, then open that patient's page of the tile. */
    @Test
    public void pickedPatientOpensFollowUpListOrOnlinePrescribing() throws Exception {
        MainActivity main = startMain();
        // Row 1 of the home grid is the follow-up tile, which opens the patient picker.
        clickRow(fragment(main, Slowill_HomeFragment.class).recyclerView, 1);
        String h5 = SlowSingleBean.getInstance().getH5url();
        assertEquals(h5 + "/patient/followup-list?archiveId=a1", pickFirstPatient(next(main, Select_Patient_ListActivity.class)));

        // Type "2" opens the same picker for online prescribing, whose URL passes the patient as
        // patientId.
        Select_Patient_ListActivity.toActivitywithtype(main, "2");
        Thread.sleep(300); // WebViewActivity.toActivity drops an open within 200 ms of the last
        assertEquals(h5 + "/recipe/recipe-detail?userType=2&patientId=a1", pickFirstPatient(next(main, Select_Patient_ListActivity.class)));
    }

    /**
     * Waits for the picker's rows, taps the first and returns the URL extra of the screen that tap
     * started.
     */
    private static String pickFirstPatient(final Select_Patient_ListActivity list) throws Exception {
        waitFor(() -> !rows(list.findViewById(R.id.recycler_view)).isEmpty());
        clickRow(list.findViewById(R.id.recycler_view), 0);
        return shadowOf(list).getNextStartedActivity().getStringExtra(WebViewActivity.BROWSER_URL_KEY);
    }
}
