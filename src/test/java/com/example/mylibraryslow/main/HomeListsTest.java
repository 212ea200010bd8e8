package com.example.mylibraryslow.main;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.example.mylibraryslow.ChronicTestSupport;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.main.needsuifang.Need_Suifang_ListActivity;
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
        // Only the due patients are listed, 李秀兰 before 赵敏, and the order is asserted below.
        waitFor(() -> rows(list.findViewById(R.id.recycler_view)).size() == 2);
        List<?> rows = rows(list.findViewById(R.id.recycler_view));
        assertEquals("李秀兰", ((FindFollowUpPatientListBean.ListBean) rows.get(0)).getPatientName());
        assertEquals("赵敏", ((FindFollowUpPatientListBean.ListBean) rows.get(1)).getPatientName());

        // multi-select reloads page 1: select only once the reloaded rows are shown
        final List<?> shown = rows(list.findViewById(R.id.recycler_view));
        // The list after the reload has the same size, so only the new list object shows that the
        // reload happened. The wait compares by reference for that reason.
        list.findViewById(R.id.sendjiuzhenly).performClick();
        waitFor(() -> rows(list.findViewById(R.id.recycler_view)) != shown);
        assertEquals(2, rows(list.findViewById(R.id.recycler_view)).size());
        // Select-all picks both rows. curnumtv sends one inquiry per selected patient, each
        // carrying the patient's archiveId and the doctor's id cd1001.
        list.findViewById(R.id.all_selectclickly).performClick();
        list.findViewById(R.id.curnumtv).performClick();
        waitFor(() -> server.table("chronic_inquiries").size() == 2);
        assertEquals("a1", ((JSONObject) server.table("chronic_inquiries").get(0)).getString("archiveId"));
        assertEquals("cd1001", ((JSONObject) server.table("chronic_inquiries").get(1)).getString("doctorId"));
    }
}
