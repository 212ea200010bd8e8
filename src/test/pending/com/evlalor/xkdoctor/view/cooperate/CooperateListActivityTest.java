package com.evlalor.xkdoctor.view.cooperate;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.SignedInDoctor;
import com.evlalor.xkdoctor.TestApp;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The cooperative clinic (menu "disp_xzmz", sourceType 1): open it, see its queue, close it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class CooperateListActivityTest {

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    private static int queued(final View page, final int rows) {
        final RecyclerView list = page.findViewById(R.id.recyclerview);
        AppDriver.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getItemCount() == rows;
            }
        });
        return list.getAdapter().getItemCount();
    }

    @Test
    public void opensTheClinicSeesItsQueueAndClosesIt() {
        SignedInDoctor.liMing();
        Intent intent = new Intent();
        intent.putExtra("sourceType", "1");
        CooperateListActivity activity = SignedInDoctor.open(CooperateListActivity.class, intent);
        SignedInDoctor.awaitRequests("ih/coWork/whetherWork", 1);
        SwitchButton open = activity.findViewById(R.id.swith_NoDisturb);
        assertEquals(false, open.isChecked());
        View inProgress = activity.getSupportFragmentManager().getFragments().get(0).getView();
        View done = activity.getSupportFragmentManager().getFragments().get(1).getView();
        // in progress: the one being seen and the one waiting; done: the finished one
        assertEquals(2, queued(inProgress, 2));
        assertEquals(1, queued(done, 1));

        open.setChecked(true);
        SignedInDoctor.awaitRequests("ih/coWork/begin", 1);
        assertEquals("1", AppDriver.server().table("worka_coWork").getJSONObject(0).getString("status"));
        assertEquals("dept-cardio", AppDriver.server().table("worka_coWork").getJSONObject(0).getString("deptId"));

        open.setChecked(false);
        SignedInDoctor.dialog().findViewById(R.id.confirm).performClick();
        SignedInDoctor.awaitRequests("ih/coWork/stop", 1);
        assertEquals("0", AppDriver.server().table("worka_coWork").getJSONObject(0).getString("status"));
        // closing cancels the waiting application: only the one being seen stays in progress
        assertEquals(1, queued(inProgress, 1));
    }
}
