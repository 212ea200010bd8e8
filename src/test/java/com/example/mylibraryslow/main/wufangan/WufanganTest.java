package com.example.mylibraryslow.main.wufangan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.example.mylibraryslow.ChronicTestSupport;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.browser.WebViewActivity;
import com.example.mylibraryslow.main.MainActivity;
import com.example.mylibraryslow.modlebean.WufanganBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Home counter "no plan yet": residents without a management plan; a row opens the plan page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WufanganTest extends ChronicTestSupport {

    @Test
    public void listsResidentsWithoutPlanAndOpensPlanPage() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.yichangtixingly).performClick();
        final WufanganActivity list = next(main, WufanganActivity.class);
        // Two residents have no plan.
        waitFor(() -> rows(list.findViewById(R.id.recycler_view)).size() == 2);
        // a1 has a plan; a2 and a3 have none
        assertEquals("张建国", ((WufanganBean.ListBean) rows(list.findViewById(R.id.recycler_view)).get(0)).getPatientName());

        clickRow(list.findViewById(R.id.recycler_view), 0);
        // The first row belongs to archive a2, as the URL below shows.
        String url = shadowOf(list).getNextStartedActivity().getStringExtra(WebViewActivity.BROWSER_URL_KEY);
        assertTrue(url, url.contains("/doctor/add-manage-plan-index?archiveId=a2"));
    }
}
