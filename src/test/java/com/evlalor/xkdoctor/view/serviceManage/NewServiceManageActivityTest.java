/*
 * Checks switching a service off and on in the services screen against the test server. It waits
 * for the single department row and its two service rows, switches the first service off through
 * the reason dialog, refusing an empty reason, then switches it back on, and after each change
 * reads the state the server stored via storedInquiry.
 */
package com.evlalor.xkdoctor.view.serviceManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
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

/** Services (Me, "服务管理"): a service is switched off with a reason and on again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class NewServiceManageActivityTest {

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    /**
     * Looks only at the first department entry in worka_services and finds its service by id in
     * inquiryList, giving the active flag the server now holds.
     */
    static JSONObject storedInquiry(String id) {
        JSONObject dept = AppDriver.server().table("worka_services").getJSONObject(0);
        return stubs.server.CoreRoutes.find(dept.getJSONArray("inquiryList"), "id", id);
    }

    @Test
    public void switchesAServiceOffWithAReasonAndOnAgain() {
        SignedInDoctor.liMing();
        NewServiceManageActivity activity = SignedInDoctor.open(NewServiceManageActivity.class, new Intent());
        // The outer row must already contain the inner list, since another view fills the outer
        // list until the answer arrives.
        final RecyclerView depts = activity.findViewById(R.id.recyclerview_out);
        AppDriver.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                // the empty view stands there until the answer arrives
                return depts.getChildCount() == 1 && depts.getChildAt(0).findViewById(R.id.recyclerview_inner) != null;
            }
        });
        final RecyclerView services = depts.getChildAt(0).findViewById(R.id.recyclerview_inner);
        AppDriver.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                // Exactly two service rows; the first one is the service switched below.
                return services.getChildCount() == 2;
            }
        });
        SwitchButton picture = services.getChildAt(0).findViewById(R.id.sb_service);
        assertTrue(picture.isChecked());

        // Unchecking the switch opens the reason dialog instead of sending a request at once.
        picture.setChecked(false);
        Dialog reason = SignedInDoctor.dialog();
        reason.findViewById(R.id.confirm).performClick();
        // With the reason box empty, confirm leaves the dialog showing and sends nothing.
        assertTrue("no reason: the dialog stays", reason.isShowing());
        ((EditText) reason.findViewById(R.id.edit_content)).setText("外出学习");
        reason.findViewById(R.id.confirm).performClick();
        // One activeInquiry request must arrive before the stored flag and the sent closeReason
        // are read.
        SignedInDoctor.awaitRequests("ih-ms/ih/api/svc/manage/activeInquiry", 1);
        assertFalse(storedInquiry("1").getBooleanValue("active"));
        assertEquals("外出学习", AppDriver.server().received("ih-ms/ih/api/svc/manage/activeInquiry").get(0).json().getString("closeReason"));

        // Switching back on is handled without a dialog here; it is counted as the second
        // activeInquiry request.
        picture.setChecked(true);
        SignedInDoctor.awaitRequests("ih-ms/ih/api/svc/manage/activeInquiry", 2);
        assertTrue(storedInquiry("1").getBooleanValue("active"));
        // Once the service is active again its row's cover view is gone.
        assertEquals(View.GONE, services.getChildAt(0).findViewById(R.id.lay_cover).getVisibility());
    }
}
