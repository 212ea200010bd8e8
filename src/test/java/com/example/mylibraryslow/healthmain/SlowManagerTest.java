package com.example.mylibraryslow.healthmain;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evlalor.xkdoctor.view.home.HomeDriver;
import com.example.mylibraryslow.ChronicTestSupport;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.SlowSingleBean;
import com.example.mylibraryslow.healthmain.chatonlinelist.Chat_online_ListActivity;
import com.example.mylibraryslow.healthmain.healthmsg.HealthMsgActivity;
import com.example.mylibraryslow.modlebean.FindDoctorByArchiveIdBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Resident health management: a resident's disease cards with the latest reading, the latest
 * notice opening the health messages, and "健康咨询" listing the resident's doctors. The screen is
 * the resident side of the module (nothing in this doctor app starts it): a resident's session
 * holds identity "p" and the archive id where a doctor's holds its own id (see SlowManagerPresenter).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SlowManagerTest extends ChronicTestSupport {

    @Test
    public void showsDiseaseCardsLatestNoticeAndDoctors() throws Exception {
        SlowSingleBean.getInstance().slowidentityType = "p";
        SlowSingleBean.getInstance().doctorId = "a1";
        final SlowManagerActivity manager = Robolectric.buildActivity(SlowManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SlowManagerActivity.class)).setup().get();
        // 李秀兰 (a1) has hypertension: one card with her latest (abnormal) pressure
        waitFor(() -> manager.fragments.size() == 1);
        assertEquals("高血压", manager.titles.get(0));
        final TextView pressure = manager.slow_manager_gaoxueya_fragment.xueya_slow;
        waitFor(() -> pressure != null && "160  /  100".equals(pressure.getText().toString()));
        waitFor(() -> "[通知]李秀兰今日需随访".equals(manager.headmsg.getText().toString()));

        manager.msgly.performClick();
        next(manager, HealthMsgActivity.class);

        clickRow(manager.recyclerView, 0); // 健康咨询
        final Chat_online_ListActivity doctors = next(manager, Chat_online_ListActivity.class);
        waitFor(() -> rows(doctors.findViewById(R.id.recycler_view)).size() == 1);
        assertEquals("王医生", ((FindDoctorByArchiveIdBean) rows(doctors.findViewById(R.id.recycler_view)).get(0)).getDoctorName());
    }

    @Test
    public void aDiseaseFoundAfterTheFirstLoadDoesNotBreakTheRefresh() throws Exception {
        SlowSingleBean.getInstance().slowidentityType = "p";
        SlowSingleBean.getInstance().doctorId = "a1";
        final SlowManagerActivity manager = Robolectric.buildActivity(SlowManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SlowManagerActivity.class)).setup().get();
        waitFor(() -> manager.fragments.size() == 1);
        // since the screen opened, 李秀兰 was found diabetic and measured her pressure again
        server.table("chronic_patients").getJSONObject(0).getJSONArray("diseasesIcon")
                .add(JSON.parseObject("{diseasesCode:'02',diseasesName:'糖尿病',gradingColor:'#FFA500'}"));
        server.table("chronic_measures").add(JSON.parseObject("{id:'m9',isRead:'0',archiveId:'a1',type:'pressure',"
                + "systolicPressure:'130',diastolicPressure:'85',measureDate:'2024-06-11 08:00:00',abnormal:false}"));

        HomeDriver.pullDown(manager.refreshLayout);
        final TextView pressure = manager.slow_manager_gaoxueya_fragment.xueya_slow;
        waitFor(() -> "130  /  85".equals(pressure.getText().toString()));
        assertEquals(1, manager.fragments.size());
    }

    @Test
    public void aSecondLoginOnTheDeviceGetsItsOlderNotices() throws Exception {
        SlowSingleBean.getInstance().slowidentityType = "p";
        SlowSingleBean.getInstance().doctorId = "a1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SlowManagerActivity.class);
        ActivityController<SlowManagerActivity> first = Robolectric.buildActivity(SlowManagerActivity.class, intent).setup();
        waitFor(() -> "[通知]李秀兰今日需随访".equals(first.get().headmsg.getText().toString()));
        first.pause().resume().pause().stop().destroy();
        // the next login on the device has one notice, older than the first one's
        server.table("chronic_notices").clear();
        server.table("chronic_notices").add(JSON.parseObject("{id:'n2',boxCode:'CHRO_NOTICE',title:'随访提醒',"
                + "content:'张建国明日复查',createTime:'2024-06-01 08:00:00',timestamp:1717200000000,readFlag:0}"));
        SlowSingleBean.getInstance().doctorId = "a2";
        final SlowManagerActivity second = Robolectric.buildActivity(SlowManagerActivity.class, intent).setup().get();
        waitFor(() -> "[通知]张建国明日复查".equals(second.headmsg.getText().toString()));
    }
}
