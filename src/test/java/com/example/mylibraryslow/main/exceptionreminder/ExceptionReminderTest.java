/*
 * Seeds an abnormal, unread blood-pressure reading for archive a1 dated now, then starts the
 * reminder list directly through Robolectric. Only today's abnormal reading must be listed,
 * unread, and opening it starts the patient detail for a1. The opening also marks the reading read
 * on the server. Afterwards the row shows the pressure with hongdian invisible.
 */
package com.example.mylibraryslow.main.exceptionreminder;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.mylibraryslow.ChronicTestSupport;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.main.patientinfo.Patient_infoActivity;
import com.example.mylibraryslow.modlebean.FindAppPatientListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Abnormal readings of today: a row shows the reading unread; opening it shows the patient and marks it read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExceptionReminderTest extends ChronicTestSupport {

    @Test
    public void listsTodaysAbnormalReadingsAndMarksOpenedRead() throws Exception {
        JSONObject m = new JSONObject();
        m.put("id", "m4");
        m.put("isRead", "0");
        m.put("archiveId", "a1");
        m.put("type", "pressure");
        m.put("systolicPressure", "170");
        m.put("diastolicPressure", "105");
        // measureDate is the current time, so the reading falls on today whatever day the test
        // runs.
        m.put("measureDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        m.put("abnormal", true);
        // Appended after the three seeded readings, it sits at index 3 in chronic_measures, which
        // the read check below reads.
        server.table("chronic_measures").add(m);

        final Exception_reminder_ListActivity list = Robolectric.buildActivity(Exception_reminder_ListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), Exception_reminder_ListActivity.class)).setup().get();
        // the older abnormal readings (m1, m3) are not of today
        waitFor(() -> rows(list.findViewById(R.id.recycler_view)).size() == 1);
        // isRead is compared as the string "0", as it was seeded.
        assertEquals("0", ((FindAppPatientListBean.ListBean) rows(list.findViewById(R.id.recycler_view)).get(0)).isRead);
        clickRow(list.findViewById(R.id.recycler_view), 0);
        assertEquals("a1", next(list, Patient_infoActivity.class).getIntent().getStringExtra("id"));
        waitFor(() -> "1".equals(server.table("chronic_measures").getJSONObject(3).getString("isRead")));

        // Read after the reading has been marked, the row shows systolic/diastolic as 170/105 and
        // hides hongdian.
        View row = ((RecyclerView) list.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("170/105", ((TextView) row.findViewById(R.id.xueyatv)).getText().toString());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.hongdian).getVisibility());
    }
}
