/*
 * Drives the source screens of the video service with the intent built by videoService, which
 * ManageArrangeActivityTest also uses. The tests close today's fixed source with a reason, change
 * the slot length from 20 to 30 minutes, refuse lengths under ten minutes, and add a temporary
 * source after a clashing one is refused. Results are checked in the server's worka_sources and
 * worka_services tables, with source finding a stored source by its start time.
 */
package com.evlalor.xkdoctor.view.serviceManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.SignedInDoctor;
import com.evlalor.xkdoctor.TestApp;
import com.evlalor.xkdoctor.constant.SConstant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


/** Sources of a service (the service list's "号源管理"): set the slot length, add a temporary source, close one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class SourceNumManageActivityTest {

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    /** The intent NewServiceManageAdapter builds for the video service, which has weekly templates. */
    static Intent videoService() {
        // Department dept-cardio, service "2", and hasArrange as the string "true", not a boolean.
        Intent intent = new Intent();
        intent.putExtra(SConstant.deptId, "dept-cardio");
        intent.putExtra(SConstant.inquiryId, "2");
        intent.putExtra("hasArrange", "true");
        return intent;
    }

    static JSONObject source(String start) {
        // Returns the first stored source whose start time matches, or null when none does;
        // callers chain getters on it, so a missing source fails with a NullPointerException.
        for (Object o : AppDriver.server().table("worka_sources")) {
            if (start.equals(((JSONObject) o).getString("sourceStartTime"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    @Test
    public void closesTheDaysSourceWithAReason() {
        SignedInDoctor.liMing();
        SourceNumManageActivity activity = SignedInDoctor.open(SourceNumManageActivity.class, videoService());
        // The slot length of 20 must be shown before the list is inspected.
        SignedInDoctor.awaitText(activity.getWindow().getDecorView(), R.id.tv_time, "20");
        final RecyclerView list = activity.findViewById(R.id.recyclerview_sourceNum);
        AppDriver.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                // The first child must carry tv_sourceTime, so a view that is not a source row
                // does not end the wait.
                return list.getChildCount() >= 1 && list.getChildAt(0).findViewById(R.id.tv_sourceTime) != null;
            }
        });
        // today's weekday template 08:00-10:00 at 20 minutes makes one fixed source of 6
        assertEquals("08:00 - 10:00", ((TextView) list.getChildAt(0).findViewById(R.id.tv_sourceTime)).getText().toString());
        // 08:00 to 10:00 is 120 minutes, and 120 ÷ 20 = 6 slots.
        assertEquals("(6个号）", ((TextView) list.getChildAt(0).findViewById(R.id.tv_sourceNum)).getText().toString());

        // The stop flag opens the reason dialog; the close request is sent only on confirm.
        list.getChildAt(0).findViewById(R.id.tv_stopFlag).performClick();
        Dialog dialog = SignedInDoctor.dialog();
        ((EditText) dialog.findViewById(R.id.edit_content)).setText("临时手术");
        dialog.findViewById(R.id.confirm).performClick();
        SignedInDoctor.awaitRequests("source/closeSource", 1);
        // After the close request the stored source has status 2 and the reason typed in the
        // dialog.
        assertEquals(2, source("08:00").getIntValue("status"));
        assertEquals("临时手术", source("08:00").getString("closeReason"));
        // The row's label changes only after the list reloads, so it is waited for rather than
        // read at once.
        AppDriver.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return list.getChildCount() >= 1 && "已停诊".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_stopFlag)).getText().toString());
            }
        });
    }

    @Test
    public void setsTheSlotLength() {
        SignedInDoctor.liMing();
        SetSourceNumTimeActivity activity = SignedInDoctor.open(SetSourceNumTimeActivity.class, videoService());
        // The field starts with the stored 20, which is replaced by 30 before saving.
        SignedInDoctor.awaitText(activity.getWindow().getDecorView(), R.id.edit_time, "20");
        ((EditText) activity.findViewById(R.id.edit_time)).setText("30");
        activity.findViewById(R.id.rightToolbarTtitle).performClick();
        SignedInDoctor.awaitRequests("source/saveInquirySourceTimeInterval", 1);
        AppDriver.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return activity.isFinishing();
            }
        });
        // The new length is read from service "2" in the first department's inquiryList.
        assertEquals(30, stubs.server.CoreRoutes.find(AppDriver.server().table("worka_services").getJSONObject(0).getJSONArray("inquiryList"), "id", "2").getIntValue("timeInterval"));
    }

    @Test
    public void aSlotLengthUnderTenMinutesIsRefused() {
        SignedInDoctor.liMing();
        SetSourceNumTimeActivity activity = SignedInDoctor.open(SetSourceNumTimeActivity.class, videoService());
        SignedInDoctor.awaitText(activity.getWindow().getDecorView(), R.id.edit_time, "20");
        ((EditText) activity.findViewById(R.id.edit_time)).setText("05");
        assertEquals("号源时长不能少于10分钟", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) activity.findViewById(R.id.edit_time)).getText().toString());
        // a single digit is refused by the screen too: nothing is sent
        ((EditText) activity.findViewById(R.id.edit_time)).setText("5");
        // The old toast is reset so the toast asserted next can only come from the save click with
        // "5".
        ShadowToast.reset();
        activity.findViewById(R.id.rightToolbarTtitle).performClick();
        assertEquals("号源时长不能少于10分钟", ShadowToast.getTextOfLatestToast());
        // No request is sent and the screen stays open.
        assertEquals(0, AppDriver.server().received("source/saveInquirySourceTimeInterval").size());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void addsATemporarySourceAndRefusesOneThatClashes() {
        SignedInDoctor.liMing();
        Intent intent = videoService();
        // SourceDate is today in yyyy-MM-dd form, the same day as the fixed 08:00-10:00 source it
        // must clash with.
        intent.putExtra("SourceDate", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        AddSourceNumActivity activity = SignedInDoctor.open(AddSourceNumActivity.class, intent);
        final TextView hint = activity.findViewById(R.id.tv_hintMsg);
        SignedInDoctor.awaitText(activity.getWindow().getDecorView(), R.id.tv_hintMsg, "根据单号源时长(20分钟)，将生成以下号源：");
        // the wheels start at 08:30-08:50: inside today's 08:00-10:00 source
        AppDriver.pause();
        activity.findViewById(R.id.rightToolbarTtitle).performClick();
        Dialog clash = SignedInDoctor.dialog();
        // The clash dialog names the existing source; confirming it only closes the dialog, and
        // the table still holds one source.
        assertTrue(((TextView) clash.findViewById(R.id.content)).getText().toString().contains("08:00-10:00"));
        clash.findViewById(R.id.confirm).performClick();
        assertEquals(1, AppDriver.server().table("worka_sources").size());

        ((com.evlalor.xkdoctor.widget.LoopView.WheelView) activity.findViewById(R.id.wv_startHour)).setSeletion(14);
        ((com.evlalor.xkdoctor.widget.LoopView.WheelView) activity.findViewById(R.id.wv_startMinute)).setSeletion(0);
        ((com.evlalor.xkdoctor.widget.LoopView.WheelView) activity.findViewById(R.id.wv_endHour)).setSeletion(15);
        ((com.evlalor.xkdoctor.widget.LoopView.WheelView) activity.findViewById(R.id.wv_endMinute)).setSeletion(0);
        // With the wheels set to 14:00 and 15:00 (setSeletion as spelled), 60 minutes at 20 each
        // gives the sourceCount of 3 asserted below.
        AppDriver.pause();
        activity.findViewById(R.id.rightToolbarTtitle).performClick();
        AppDriver.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return activity.isFinishing();
            }
        });
        JSONObject added = source("14:00");
        assertEquals("15:00", added.getString("sourceEndTime"));
        // The added temporary source is stored with sourceType 2, and its end time comes from the
        // end wheels.
        assertEquals(2, added.getIntValue("sourceType"));
        assertEquals(3, added.getIntValue("sourceCount"));
    }
}
