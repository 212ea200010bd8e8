/*
 * Drives a patient's home screen for the signed-in doctor against the stub backend. The tests open
 * it from the patient list and check its fields. They build a plan from a template starting today
 * and check the stored visit dates; edit plan rec-1, keeping its template, with a remark on the
 * third visit; end that plan with a reason; and save a revisit reminder. Assertions read rows from
 * the server's workb tables by id or patient. The day and month helpers compute the expected dates
 * from the device's current date.
 */
package com.evlalor.xkdoctor.view.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.TestApp;
import com.evlalor.xkdoctor.WorkDriver;
import com.evlalor.xkdoctor.view.healthmanage.HealthManageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** A patient's home (from the patient list): plans made from a template, edited, ended; revisit reminder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PatientDetailActivityTest {

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    /** The patient home as the patient list opens it. */
    private static PatientDetailActivity home(String patientId) {
        // Opens the home screen the way the patient list does, with the patient id under the
        // "PatientID" extra.
        return WorkDriver.open(PatientDetailActivity.class, new Intent().putExtra("PatientID", patientId));
    }

    @Test
    public void patientListOpensThePatientsHome() {
        WorkDriver.signIn();
        HealthManageActivity list = WorkDriver.open(HealthManageActivity.class);
        WorkDriver.clickRow(WorkDriver.awaitText(list.getWindow().getDecorView(), "张三"));

        // Captures the intent the list row started and checks that it carries pat-2001; the screen
        // is then opened with that same intent.
        Intent intent = AppDriver.startedIntent(PatientDetailActivity.class);
        assertEquals("pat-2001", intent.getStringExtra("PatientID"));
        View root = WorkDriver.open(PatientDetailActivity.class, intent).getWindow().getDecorView();
        WorkDriver.awaitText(root, "13900002001");
        assertNotNull(WorkDriver.withText(root, "男"));
        assertNotNull(WorkDriver.withText(root, "高血压"));
        assertNotNull(WorkDriver.withText(root, "重点关注"));
        // The plan row is awaited because it may load later than the patient's fields.
        assertNotNull(WorkDriver.awaitText(root, "高血压季度随访(1/3)"));
        assertNotNull(WorkDriver.withText(root, "进行中"));
    }

    @Test
    public void createsAPlanFromATemplateStartingToday() {
        WorkDriver.signIn();
        PatientDetailActivity home = home("pat-2002");
        home.findViewById(R.id.tv_addFollow).performClick();
        ChoseFollowActivity chose = AppDriver.opened(ChoseFollowActivity.class);
        // Picking a template row opens the fill form, filled in from that template.
        WorkDriver.clickRow(WorkDriver.awaitText(chose.getWindow().getDecorView(), "高血压季度随访"));

        FillPlanActivity fill = AppDriver.opened(FillPlanActivity.class);
        View root = fill.getWindow().getDecorView();
        WorkDriver.awaitText(root, "首次随访");
        assertEquals("高血压季度随访", ((EditText) fill.findViewById(R.id.edit_followName)).getText().toString());
        // Confirming the picker's default sets today as the start date, which the date assertions
        // below depend on.
        fill.findViewById(R.id.tv_followTime).performClick();
        WorkDriver.tapInDialog("确定");
        AppDriver.pause();
        fill.findViewById(R.id.tv_save).performClick();

        WorkDriver.awaitRequest("followup/rec/save");
        AppDriver.waitUntil(fill::isFinishing);
        // Keeps the last stored plan for pat-2002, or null if there is none.
        JSONObject plan = null;
        for (Object o : AppDriver.server().table("workb_followRecs")) {
            if ("pat-2002".equals(((JSONObject) o).getString("patientId"))) {
                plan = (JSONObject) o;
            }
        }
        assertNotNull(plan);
        assertEquals("tpl-1", plan.getString("templateId"));
        assertEquals("staff-1001", plan.getString("staffId"));
        assertEquals(day(0) + " 00:00:00", plan.getString("startDate"));
        JSONArray details = plan.getJSONArray("detailList");
        // The first visit falls on the start date and the next two are one and two calendar months
        // later. For example, a start on 31 January gives 28 or 29 February and 31 March.
        assertEquals(day(0) + " 00:00:00", details.getJSONObject(0).getString("planFollowUpDate"));
        assertEquals(month(1) + " 00:00:00", details.getJSONObject(1).getString("planFollowUpDate"));
        assertEquals(month(2) + " 00:00:00", details.getJSONObject(2).getString("planFollowUpDate"));
        // Only the second visit's first question is checked.
        assertEquals("血压控制评估问卷", details.getJSONObject(1).getJSONArray("questionList").getJSONObject(0).getString("questionTemplateName"));

        // back on the patient's home (it reloads its plans), the new plan shows its visit dates
        home = home("pat-2002");
        // A new home activity is opened so the plans are loaded again; the new plan shows 0 of 3.
        WorkDriver.clickRow(WorkDriver.awaitText(home.getWindow().getDecorView(), "高血压季度随访(0/3)"));
        View look = AppDriver.opened(LookFollowActivity.class).getWindow().getDecorView();
        // The detail screen must show the first and the last visit dates.
        WorkDriver.awaitText(look, day(0));
        assertNotNull(WorkDriver.withText(look, month(2)));
    }

    @Test
    public void editsAPlanKeepingItsTemplate() {
        WorkDriver.signIn();
        PatientDetailActivity home = home("pat-2001");
        // Plan rec-1's row is tapped, which opens its detail screen; the detail's edit action then
        // opens the fill form on that plan.
        WorkDriver.clickRow(WorkDriver.awaitText(home.getWindow().getDecorView(), "高血压季度随访(1/3)"));
        LookFollowActivity look = AppDriver.opened(LookFollowActivity.class);
        WorkDriver.awaitText(look.getWindow().getDecorView(), "编辑").performClick();

        FillPlanActivity fill = AppDriver.opened(FillPlanActivity.class);
        View root = fill.getWindow().getDecorView();
        // Waits for an existing visit's remark, so the plan's data is in the form before any row
        // is read.
        WorkDriver.awaitText(root, "用药提醒：请遵医嘱按时按量服药");
        // the visit not yet begun (the third) takes a remark
        View third = ((android.support.v7.widget.RecyclerView) fill.findViewById(R.id.recyclerview)).getChildAt(2);
        // getChildAt counts laid-out rows only, so index 2 holds only when the first three visits
        // are all on screen.
        third.findViewById(R.id.rel_remark).performClick();
        android.app.Dialog dialog = WorkDriver.awaitDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("复查血脂");
        dialog.findViewById(R.id.tv_confirm).performClick();
        AppDriver.pause();
        fill.findViewById(R.id.tv_save).performClick();

        // The save request itself must carry tpl-1, not just the stored row.
        assertEquals("tpl-1", WorkDriver.awaitRequest("followup/rec/save").getString("templateId"));
        AppDriver.waitUntil(fill::isFinishing);
        JSONObject plan = WorkDriver.row("workb_followRecs", "rec-1");
        assertEquals("tpl-1", plan.getString("templateId"));
        assertEquals("复查血脂", plan.getJSONArray("detailList").getJSONObject(2).getString("remark"));
        // The edit keeps all three visits and adds none.
        assertEquals(3, plan.getJSONArray("detailList").size());
    }

    @Test
    public void endsAPlanGoingOnWithAReason() {
        WorkDriver.signIn();
        PatientDetailActivity home = home("pat-2001");
        View root = home.getWindow().getDecorView();
        WorkDriver.awaitText(root, "高血压季度随访(1/3)");
        // the row's swipe menu: "结束计划"
        View end = WorkDriver.withText(root, "结束计划");
        ((View) end.getParent()).performClick();
        // The end reason is typed into the dialog that opens from the row's menu action.
        android.app.Dialog dialog = WorkDriver.awaitDialog();
        ((EditText) dialog.findViewById(R.id.edit_content)).setText("患者转院");
        dialog.findViewById(R.id.confirm).performClick();

        // The home screen shows the plan as finished; the stored row is then checked.
        WorkDriver.awaitText(root, "已完成");
        JSONObject plan = WorkDriver.row("workb_followRecs", "rec-1");
        assertTrue(plan.getBooleanValue("ended"));
        assertEquals("患者转院", plan.getString("endReason"));
    }

    @Test
    public void setsARevisitReminderByServiceNotice() {
        WorkDriver.signIn();
        PatientDetailActivity home = home("pat-2001");
        WorkDriver.awaitText(home.getWindow().getDecorView(), "13900002001");
        home.findViewById(R.id.tv_setRemind).performClick();
        SetRemindActivity remind = AppDriver.opened(SetRemindActivity.class);
        WorkDriver.awaitRequest("getRevisitRemind");
        remind.findViewById(R.id.lay_remindDays).performClick();
        // The picker's default confirms as one day ahead, which is stored as
        // revisitRemindAdvanceDay "1".
        WorkDriver.tapInDialog("确定");
        assertEquals("提前1天", ((android.widget.TextView) remind.findViewById(R.id.tv_remindDays)).getText().toString());
        // This option, together with the text below, is what the stored revisitRemindType "1" and
        // content come from.
        remind.findViewById(R.id.lay_check2).performClick();
        ((EditText) remind.findViewById(R.id.edit_content)).setText("请于下周一上午来院复诊");
        remind.findViewById(R.id.tv_sure).performClick();

        // Saving closes the screen, so the stored row is read only after finishing has begun.
        AppDriver.waitUntil(remind::isFinishing);
        JSONObject rlat = WorkDriver.row("workb_patientRlats", "rlat-1");
        assertEquals("1", rlat.getString("revisitRemindType"));
        assertEquals("1", rlat.getString("revisitRemindAdvanceDay"));
        assertEquals("请于下周一上午来院复诊", rlat.getString("revisitRemindContent"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Today plus days in the default time zone, as yyyy-MM-dd.
     */
    private static String day(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /**
     * Calendar.add on MONTH keeps the day of month but clamps it to the month's length, so
     * month(1) from 31 January gives the last day of February.
     */
    private static String month(int months) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, months);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }
}
