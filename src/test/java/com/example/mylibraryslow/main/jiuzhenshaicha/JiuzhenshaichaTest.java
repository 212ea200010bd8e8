/*
 * Moves one seeded visit's start to today and another visit's end to today. The test then opens
 * the screening screen from the sixth menu item and checks the in-hospital list and the ignore
 * flow with its popup. Last, it checks the discharged list opened from the in-hospital fragment.
 * Both screens hold Jiuzhenshaicha_Fragment instances, told apart by their type argument, which
 * list() matches. Each fragment count is awaited first, because the fragments attach after the
 * activity starts.
 */
package com.example.mylibraryslow.main.jiuzhenshaicha;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.mylibraryslow.ChronicTestSupport;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.main.MainActivity;
import com.example.mylibraryslow.main.Slowill_HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Menu "就诊筛查": this week's in-hospital visits of the doctor, setting one aside, and the discharged ones. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JiuzhenshaichaTest extends ChronicTestSupport {

    /**
     * Returns the first attached Jiuzhenshaicha_Fragment whose type argument equals type, and
     * throws AssertionError when none matches so a missing list fails at this point.
     */
    static Jiuzhenshaicha_Fragment list(FragmentActivity activity, String type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof Jiuzhenshaicha_Fragment && type.equals(f.getArguments().getString("type"))) {
                return (Jiuzhenshaicha_Fragment) f;
            }
        }
        throw new AssertionError("no list " + type);
    }

    @Test
    public void listsVisitsSetsOneAsideAndListsDischarged() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Visit 2 gets a start of today and visit 0 an end of today, so each list is expected to
        // show exactly one row.
        server.table("chronic_visits").getJSONObject(2).put("paadmStartDate", today + " 08:00:00");
        server.table("chronic_visits").getJSONObject(0).put("paadmEndDate", today + " 10:00:00");

        MainActivity main = startMain();
        // menu grid: 居民建档, 慢病随访, 健康宣教, 院内管理, 服务执行, 就诊筛查
        clickRow(fragment(main, Slowill_HomeFragment.class).getView().findViewById(R.id.recycler_view), 5);
        final JiuzhenshaichaActivity screening = next(main, JiuzhenshaichaActivity.class);
        // The screening screen holds two fragments; the one with type "0" is the in-hospital list.
        waitFor(() -> screening.getSupportFragmentManager().getFragments().size() == 2);
        final Jiuzhenshaicha_Fragment inHospital = list(screening, "0");
        waitFor(() -> inHospital.slow_jzsc_adapter.getData().size() == 1);
        assertEquals("李秀兰", inHospital.slow_jzsc_adapter.getData().get(0).getPatientName());

        // 忽略 -> 死亡 -> 确定
        row(inHospital.renwu_daiban_RecyclerView, 0).findViewById(R.id.right).performClick();
        PopupWindow pop = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.siwang).performClick();
        pop.getContentView().findViewById(R.id.queding).performClick();
        // The server sets ignoreFlag "1" on the visit, and the reloaded list keeps the row at
        // index 0 with the same flag instead of dropping it.
        waitFor(() -> "1".equals(server.table("chronic_visits").getJSONObject(2).getString("ignoreFlag")));
        waitFor(() -> "1".equals(inHospital.slow_jzsc_adapter.getData().get(0).getIgnoreFlag()));

        inHospital.chuyuanhuanzheTv.performClick();
        final ChuyuanhuanzheActivity discharged = next(screening, ChuyuanhuanzheActivity.class);
        // The discharged screen holds one fragment, whose type is "2".
        waitFor(() -> discharged.getSupportFragmentManager().getFragments().size() == 1);
        final Jiuzhenshaicha_Fragment out = list(discharged, "2");
        waitFor(() -> out.slow_jzsc_adapter.getData().size() == 1);
        assertEquals("钱进", out.slow_jzsc_adapter.getData().get(0).getPatientName());
    }
}
