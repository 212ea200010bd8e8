/*
 * Copies the first seeded appointment, moves the copy to today, and opens today's appointments
 * from the home counter. Just that appointment must be listed, with a count of one, and its row
 * must open the patient detail for archive a1.
 */
package com.example.mylibraryslow.main.jinriyuyue;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.mylibraryslow.ChronicTestSupport;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.main.MainActivity;
import com.example.mylibraryslow.main.patientinfo.Patient_infoActivity;
import com.example.mylibraryslow.modlebean.JinriyuyueBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Home counter "today's appointments": the doctor's appointments of today, a row opens the patient. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JinriyuyueTest extends ChronicTestSupport {

    @Test
    public void listsTodaysAppointmentsAndOpensPatient() throws Exception {
        // The clone keeps the seeded appointment's other fields, so only id, archive, patient and
        // start time differ. The single-row wait shows the original is not counted as today.
        JSONObject today = (JSONObject) server.table("chronic_appointments").getJSONObject(0).clone();
        today.put("id", "ap2");
        today.put("archiveId", "a1");
        today.put("patientName", "李秀兰");
        // startDate is today's date followed by a fixed time of day.
        today.put("startDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 10:30");
        server.table("chronic_appointments").add(today);

        MainActivity main = startMain();
        main.findViewById(R.id.jinriyuyuely).performClick();
        final JinriyuyueActivity list = next(main, JinriyuyueActivity.class);
        waitFor(() -> rows(list.findViewById(R.id.recycler_view)).size() == 1);
        assertEquals("李秀兰", ((JinriyuyueBean.ListBean) rows(list.findViewById(R.id.recycler_view)).get(0)).getPatientName());
        // num_tv shows how many patients are listed.
        assertEquals("共1人", ((TextView) list.findViewById(R.id.num_tv)).getText().toString());

        clickRow(list.findViewById(R.id.recycler_view), 0);
        assertEquals("a1", next(list, Patient_infoActivity.class).getIntent().getStringExtra("id"));
    }
}
