package com.example.mylibraryslow.main.wufangan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.evlalor.xkdoctor.WorkDriver;
import com.example.mylibraryslow.ChronicTestSupport;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.browser.WebViewActivity;
import com.example.mylibraryslow.main.MainActivity;
import com.example.mylibraryslow.modlebean.WufanganBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubs.server.BackendServer;

/** Home counter "no plan yet": residents without a management plan; a row opens the plan page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WufanganTest extends ChronicTestSupport {

    @Test
    public void listsResidentsWithoutPlanAndOpensPlanPage() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.yichangtixingly).performClick();
        final WufanganActivity list = next(main, WufanganActivity.class);
        waitFor(() -> rows(list.findViewById(R.id.recycler_view)).size() == 2);
        // a1 has a plan; a2 and a3 have none
        assertEquals("张建国", ((WufanganBean.ListBean) rows(list.findViewById(R.id.recycler_view)).get(0)).getPatientName());

        clickRow(list.findViewById(R.id.recycler_view), 0);
        String url = shadowOf(list).getNextStartedActivity().getStringExtra(WebViewActivity.BROWSER_URL_KEY);
        assertTrue(url, url.contains("/doctor/add-manage-plan-index?archiveId=a2"));
    }

    @Test
    public void timeRangePickedAfterLoadingMoreReloadsWithoutDuplicates() throws Exception {
        // Pages of 20 give 20, then 40, then 47 rows. Loading two pages before the time pick
        // leaves a page unread, so the later counts can only come from a fresh start.
        final View recycler = openWithResidents(45); // 47 in all: three pages
        waitFor(() -> rows(recycler).size() == 20);
        scrollToEnd(recycler);
        waitFor(() -> rows(recycler).size() == 40);

        recycler.getRootView().findViewById(R.id.select_time_tv).performClick();
        // Confirming the latest dialog with its "确定" button keeps the picker's default range and
        // makes the list load again from its first page.
        WorkDriver.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitFor(() -> rows(recycler).size() == 20);
        scrollToEnd(recycler);
        // The wait accepts 40 or more rows. The distinct archive ids must then number exactly 40,
        // the new range's first two pages with each resident once.
        waitFor(() -> rows(recycler).size() >= 40);
        assertEquals(40, archiveIds(recycler).size());
    }

    @Test
    public void failedLoadMoreIsAskedAgain() throws Exception {
        // The registered handler is kept so that every request except the failing one is still
        // answered from the data.
        final BackendServer.Handler list = server.handler("api/patient/case/findToBeManagePlanList");
        // The counter is held in an array so that the route's lambda can decrement it. Starting at
        // 1, only the first request for page 2 gets the failure envelope with code "1".
        final int[] failures = {1};
        server.route("api/patient/case/findToBeManagePlanList", r -> r.json().getIntValue("pageIndex") == 2 && failures[0]-- > 0
                ? BackendServer.fail("1", "服务繁忙") : list.handle(r));
        // 25 added plus the 2 seeded residents without a plan give 27: a full page of 20, then a
        // page of 7.
        final View recycler = openWithResidents(25); // 27 in all: two pages
        waitFor(() -> rows(recycler).size() == 20);
        scrollToEnd(recycler);
        // The counter reaches 0 only after the failing answer has been served, so the retry below
        // cannot be that first request.
        waitFor(() -> failures[0] == 0);
        // the doctor scrolls to the end again
        waitFor(() -> {
            // The scroll is repeated on every check, because a scroll made before the list has
            // handled the failure may not ask again.
            scrollToEnd(recycler);
            return rows(recycler).size() == 27;
        });
        // 27 distinct ids show that the retried page 2 added its 7 rows once.
        assertEquals(27, archiveIds(recycler).size());
    }

    /** Adds residents without a plan to the doctor's, then opens the list from the home counter. */
    private View openWithResidents(int count) throws Exception {
        // The seeded a2 record is the template, so each clone keeps a2's fields and differs only
        // in id, archiveId and patientName. If no a2 is seeded, the clone call throws a
        // NullPointerException.
        JSONObject a2 = null;
        for (Object o : server.table("chronic_patients")) {
            if ("a2".equals(((JSONObject) o).getString("id"))) {
                a2 = (JSONObject) o;
            }
        }
        for (int i = 0; i < count; i++) {
            JSONObject p = (JSONObject) a2.clone();
            p.put("id", "n" + i);
            p.put("archiveId", "n" + i);
            p.put("patientName", "居民" + i);
            server.table("chronic_patients").add(p);
        }
        // The residents are added before the main screen starts, so the list's first request
        // already sees them.
        MainActivity main = startMain();
        main.findViewById(R.id.yichangtixingly).performClick();
        return next(main, WufanganActivity.class).findViewById(R.id.recycler_view);
    }

    /** Scrolls the list from its top to its end, as the doctor does to load the next page. */
    private static void scrollToEnd(View recycler) {
        RecyclerView rv = (RecyclerView) recycler;
        // Measuring and laying out at 1080×200 gives the RecyclerView a known size. That height
        // holds far fewer rows than a page of 20, so the scroll calls move it.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 200);
        // Scrolling to the top first makes the following scroll a real movement to the end, even
        // when the list already sits there. That lets the end of the list be reached again after a
        // failed or finished load.
        rv.scrollBy(0, -1000000);
        rv.scrollBy(0, 1000000);
        // Runs the main-thread work that the scroll set off, such as the request for the next
        // page.
        idle();
    }

    /**
     * Collects archive ids into a set, so repeated rows collapse and a set smaller than the row
     * count reveals duplicates.
     */
    private static Set<String> archiveIds(View recycler) {
        Set<String> ids = new HashSet<>();
        for (Object row : (List<?>) rows(recycler)) {
            ids.add(((WufanganBean.ListBean) row).getArchiveId());
        }
        return ids;
    }
}
