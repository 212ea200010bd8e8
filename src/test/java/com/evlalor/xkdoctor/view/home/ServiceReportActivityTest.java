/*
 * Seeds consultations around the current month, logs in, and opens the service report from the
 * dashboard's month count. It then checks the report's date range and the bar chart of per-day
 * figures. The chart is read only after its data is set, and then every bar is checked: 2 on
 * today's bar and 0 on all others.
 */
package com.evlalor.xkdoctor.view.home;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.TestApp;
import com.evlalor.xkdoctor.utils.DateUtils;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarEntry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.List;

/** The month count on the dashboard opens the service report with the server's figures per day. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ServiceReportActivityTest {

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    @Test
    public void monthReportShowsTheServersFiguresPerDay() {
        // The day of the month is used both to move one consultation into last month and to pick
        // today's bar index.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        HomeDriver.consult(0, 3, "img", true);
        HomeDriver.consult(0, 3, "video", true);
        HomeDriver.consult(0, 1, "img", false);
        // Going back as many days as today's day number lands on the previous month's last day. On
        // the 15th, for example, 15 days back is the last day of the month before.
        HomeDriver.consult(today, 3, "img", true); // last month
        HomeActivity home = HomeDriver.loginToHome();
        // Waiting for the month count of 2 makes sure the dashboard has its figures before the
        // report is opened.
        HomeDriver.awaitText(home.findViewById(R.id.tv_monthService), "2");
        home.findViewById(R.id.lay_monthService).performClick();

        final ServiceReportActivity report = AppDriver.opened(ServiceReportActivity.class);
        assertEquals(DateUtils.getThisMonthStartDay(), ((TextView) report.findViewById(R.id.tv_StartTime)).getText().toString());
        assertEquals(DateUtils.getThisMonthEndDay(), ((TextView) report.findViewById(R.id.tv_EndTime)).getText().toString());
        final CombinedChart chart = report.findViewById(R.id.chart1);
        AppDriver.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                // Bars are read only once the chart has data.
                return chart.getData() != null;
            }
        });
        List<BarEntry> bars = chart.getData().getBarData().getDataSets().get(0).getValues();
        // There is one bar per day of the current month, for example 30 bars in a 30-day month.
        assertEquals(Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH), bars.size());
        for (int i = 0; i < bars.size(); i++) {
            // Bars are zero-based, so today's bar is at today - 1. On the 15th, index 14 must be 2
            // and every other bar 0.
            assertEquals(i == today - 1 ? 2f : 0f, bars.get(i).getY(), 0f);
        }
    }
}
