/*
 * Opens the pending-grading list from the home view xufangshenqingly and checks that it lists the
 * one ungraded seeded resident. Clicking that row must start the web page for grading with the
 * resident's archive id.
 */
package com.example.mylibraryslow.main.weifenji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.example.mylibraryslow.ChronicTestSupport;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.browser.WebViewActivity;
import com.example.mylibraryslow.main.MainActivity;
import com.example.mylibraryslow.modlebean.WeifenjiBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Home counter "pending grading": the residents not graded yet; a row opens the grading page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WeifenjiTest extends ChronicTestSupport {

    @Test
    public void listsUngradedResidentsAndOpensGrading() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.xufangshenqingly).performClick();
        final WeifenjiActivity list = next(main, WeifenjiActivity.class);
        waitFor(() -> rows(list.findViewById(R.id.recycler_view)).size() == 1);
        assertEquals("李秀兰", ((WeifenjiBean.ListBean) rows(list.findViewById(R.id.recycler_view)).get(0)).getPatientName());

        clickRow(list.findViewById(R.id.recycler_view), 0);
        // The URL is read from the extra of the next started activity, so the test checks where
        // the row leads without running the browser screen.
        String url = shadowOf(list).getNextStartedActivity().getStringExtra(WebViewActivity.BROWSER_URL_KEY);
        assertTrue(url, url.contains("/doctor/pain-level?archiveId=a1"));
    }
}
