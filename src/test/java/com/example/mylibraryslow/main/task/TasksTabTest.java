package com.example.mylibraryslow.main.task;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.example.mylibraryslow.ChronicTestSupport;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Tasks tab: the doctor's pending tasks, and their count on the tab title; the feedback count. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TasksTabTest extends ChronicTestSupport {

    @Test
    public void pendingTasksAreListedAndCounted() throws Exception {
        MainActivity main = startMain();
        // The click switches the bottom tab to tasks; idle() lets the fragment change run before
        // the fragment is looked up.
        main.findViewById(R.id.tad_1).performClick();
        idle();
        // the tabs' pages are the task fragment's own (its child fragments)
        final Task_DaiBen_Fragment pending = (Task_DaiBen_Fragment) fragment(main, Task_Fragment.class).adapter.getItem(0);
        // One pending task is seeded for the doctor.
        waitFor(() -> pending.renWuAdapter_dai.getData().size() == 1);
        assertEquals("血压随访", pending.renWuAdapter_dai.getData().get(0).getExecutorContentName());
        final TextView title = ((com.example.mylibraryslow.base.TitleView) main.findViewById(R.id.title_view)).getTvTitle();
        // The count comes from a request, so the title is waited for: one pending task gives
        // "任务(1)".
        waitFor(() -> "任务(1)".equals(title.getText().toString()));
        // the feedback tab counts the unsolved questionnaire feedback as a whole number
        final ViewGroup tabs = (ViewGroup) fragment(main, Task_Fragment.class).Task_SlidingTabLayout.getChildAt(0);
        // The count arrives after the tab is drawn, so the test waits for it before checking the
        // exact text.
        waitFor(() -> ((TextView) tabs.getChildAt(2)).getText().toString().startsWith("患者反馈("));
        assertEquals("患者反馈(1)", ((TextView) tabs.getChildAt(2)).getText().toString());
    }
}
