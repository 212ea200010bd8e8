package com.evlalor.xkdoctor.view.serviceManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.SignedInDoctor;
import com.evlalor.xkdoctor.TestApp;
import com.evlalor.xkdoctor.widget.LoopView.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Weekly templates of a service ("排班管理"): the day's templates, adding one for chosen weekdays. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ManageArrangeActivityTest {

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    private static List<JSONObject> mondayTemplates() {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : AppDriver.server().table("worka_templates")) {
            if (((JSONObject) o).getIntValue("week") == 1) {
                list.add((JSONObject) o);
            }
        }
        return list;
    }

    private static AddArrangeActivity openAdd() {
        final ManageArrangeActivity manage = SignedInDoctor.open(ManageArrangeActivity.class, SourceNumManageActivityTest.videoService());
        final RecyclerView monday = manage.findViewById(R.id.rv_source);
        AppDriver.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return monday.getChildCount() == 1;
            }
        });
        assertEquals("08:00-10:00", ((TextView) monday.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
        manage.findViewById(R.id.tv_addArrange).performClick();
        AddArrangeActivity add = AppDriver.opened(AddArrangeActivity.class);
        SignedInDoctor.awaitText(add.getWindow().getDecorView(), R.id.tv_sourceDes, "根据单号源时长(20分钟)，将生成以下号源：");
        return add;
    }

    private static void chooseTimesAndMonday(AddArrangeActivity add, int startHour, int endHour) {
        SignedInDoctor.turn((WheelView) add.findViewById(R.id.wv_startHour), startHour);
        SignedInDoctor.turn((WheelView) add.findViewById(R.id.wv_startMinute), 0);
        SignedInDoctor.turn((WheelView) add.findViewById(R.id.wv_endHour), endHour);
        SignedInDoctor.turn((WheelView) add.findViewById(R.id.wv_endMinute), 0);
        final RecyclerView preview = add.findViewById(R.id.rv_source);
        AppDriver.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return preview.getAdapter().getItemCount() == (endHour - startHour) * 3;
            }
        });
        RecyclerView weeks = add.findViewById(R.id.rv_week);
        weeks.getChildAt(0).findViewById(R.id.tv_week).performClick();
    }

    @Test
    public void addsAWeeklyTemplateForTheChosenDay() {
        SignedInDoctor.liMing();
        final AddArrangeActivity add = openAdd();
        chooseTimesAndMonday(add, 14, 16);
        add.findViewById(R.id.rightToolbarTtitle).performClick();
        AppDriver.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return add.isFinishing();
            }
        });
        assertEquals(2, mondayTemplates().size());
        assertEquals("14:00", mondayTemplates().get(1).getString("startTime"));
        assertEquals("16:00", mondayTemplates().get(1).getString("endTime"));
        assertEquals("1", AppDriver.server().received("template/add").get(0).json().getString("weekList"));
    }

    @Test
    public void aTemplateThatOverlapsTheDaysTemplateIsRefused() {
        SignedInDoctor.liMing();
        AddArrangeActivity add = openAdd();
        chooseTimesAndMonday(add, 9, 11);
        add.findViewById(R.id.rightToolbarTtitle).performClick();
        Dialog clash = SignedInDoctor.dialog();
        assertTrue(((TextView) clash.findViewById(R.id.content)).getText().toString().contains("周一 08:00-10:00"));
        assertEquals(1, mondayTemplates().size());
        assertTrue(!add.isFinishing());
    }
}
