/*
 * Opens the reports screen from the footer link under the home menu and checks that two reports
 * load. It then switches the title's right button into label mode, selects the first report, picks
 * the first label in the popup and confirms. The label is checked both in the server's
 * chronic_patients record and in the reloaded adapter data. Every step polls, since each load and
 * save completes asynchronously.
 */
package com.example.mylibraryslow.main.baodao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONArray;
import com.example.mylibraryslow.ChronicTestSupport;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.base.TitleView;
import com.example.mylibraryslow.main.MainActivity;
import com.example.mylibraryslow.main.Slowill_HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Patient reports ("更多" under the home reports): the doctor's reports, and labels set on a chosen archived patient. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaodaoTest extends ChronicTestSupport {

    @Test
    public void listsReportsAndLabelsChosenPatient() throws Exception {
        MainActivity main = startMain();
        android.view.View home = fragment(main, Slowill_HomeFragment.class).getView().findViewById(R.id.recycler_view);
        row(home, rows(home).size()).findViewById(R.id.tvgengduo).performClick(); // the footer after the menu
        final BaodaoActivity reports = next(main, BaodaoActivity.class);
        final BaodaoFragment list = fragment(reports, BaodaoFragment.class);
        waitFor(() -> list.mSlow_Baodao_Adapter.getData().size() == 2);
        assertEquals("赵敏", list.mSlow_Baodao_Adapter.getData().get(0).getPatientName());

        // 批量标签: choose 赵敏 (archived), set the label 独居
        final java.util.List<?> shown = list.mSlow_Baodao_Adapter.getData();
        ((TitleView) reports.findViewById(R.id.title_view)).getRightTv().performClick();
        waitFor(() -> list.mSlow_Baodao_Adapter.getData() != shown); // label mode reloads the list
        // Clicking the row's content view selects it for labeling, which isBQ returning true
        // confirms.
        row(list.mRecyclerView, 0).findViewById(R.id.content).performClick();
        assertEquals(true, list.mSlow_Baodao_Adapter.getData().get(0).isBQ());
        reports.findViewById(R.id.Add_BQ).performClick();
        // getLatestPopupWindow returns the label chooser that Add_BQ has just shown; its first row
        // is the label chosen.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        clickRow(pop.getContentView().findViewById(R.id.contentrv), 0);
        pop.getContentView().findViewById(R.id.queding).performClick();
        // The chosen report's patient is record 2 in chronic_patients. Its labelName is compared
        // as the text of a one-element JSON array.
        waitFor(() -> "[\"独居\"]".equals(String.valueOf(server.table("chronic_patients").getJSONObject(2).get("labelName"))));
        // getLabelName is loosely typed, so the check first makes sure it is a List before looking
        // for the label in it.
        waitFor(() -> list.mSlow_Baodao_Adapter.getData().get(0).getLabelName() instanceof java.util.List
                && ((java.util.List<?>) list.mSlow_Baodao_Adapter.getData().get(0).getLabelName()).contains("独居"));
    }
}
