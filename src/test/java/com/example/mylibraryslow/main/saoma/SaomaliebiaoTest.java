package com.example.mylibraryslow.main.saoma;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.mylibraryslow.ChronicTestSupport;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.base.CommonSearchCycleView;
import com.example.mylibraryslow.main.patientinfo.Patient_infoActivity;
import com.example.mylibraryslow.modlebean.RelationqueryBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Scan list: the patients who scanned the doctor's code, searched by name; an archived one opens.
 * (The home menu names "扫码列表" in its click handler but lists no such tile, so the screen is
 * started as its toActivity does.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SaomaliebiaoTest extends ChronicTestSupport {

    @Test
    public void searchesScannedPatientsAndOpensArchived() throws Exception {
        final SaomaliebiaoActivity list = Robolectric.buildActivity(SaomaliebiaoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SaomaliebiaoActivity.class)).setup().get();
        // The list answers asynchronously, so the test polls until the two seeded rows are bound
        // instead of reading the adapter at once.
        waitFor(() -> rows(list.findViewById(R.id.recycler_view)).size() == 2);

        EditText search = ((CommonSearchCycleView) list.findViewById(R.id.search_view)).getEtSearch();
        // Focus and then IME_ACTION_SEARCH act like the keyboard's search key, which sends the
        // query with "赵". Setting the text alone is not what this test relies on.
        search.requestFocus();
        search.setText("赵");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search leaves one of the two rows, and the next line checks that it is 赵敏's.
        waitFor(() -> rows(list.findViewById(R.id.recycler_view)).size() == 1);
        assertEquals("赵敏", ((RelationqueryBean.ListBean) rows(list.findViewById(R.id.recycler_view)).get(0)).getPatientName());

        clickRow(list.findViewById(R.id.recycler_view), 0);
        // The patient page receives the clicked row's id, "a3", as its "id" extra.
        assertEquals("a3", next(list, Patient_infoActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void scannedPatientWithoutDiseasesIsListed() throws Exception {
        // Cloning the second seeded report keeps all of its fields except the removed
        // diseasesIcon, and leaves the seeded record unchanged. The copy is added before the
        // activity is built, so the first load already includes it.
        JSONObject report = (JSONObject) server.table("chronic_reports").getJSONObject(1).clone();
        report.remove("diseasesIcon");
        report.put("id", "r3");
        report.put("patientName", "钱勇");
        server.table("chronic_reports").add(report);
        final SaomaliebiaoActivity list = Robolectric.buildActivity(SaomaliebiaoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SaomaliebiaoActivity.class)).setup().get();
        // Three rows are the two seeded reports plus r3, and the added one comes last, at index 2.
        waitFor(() -> rows(list.findViewById(R.id.recycler_view)).size() == 3);
        // Reading the bound TextView rather than the bean shows that a row without diseasesIcon
        // still binds its name.
        assertEquals("钱勇", ((TextView) row(list.findViewById(R.id.recycler_view), 2).findViewById(R.id.patient_name)).getText().toString());
    }
}
