package com.evlalor.xkdoctor.view.consultNotice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.SignedInDoctor;
import com.evlalor.xkdoctor.TestApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Consultation notices (menu "disp_hztz"): sent and received, one opened, its invitees edited, one cancelled. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ConsultNoticeListActivityTest {

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    private static RecyclerView rows(View page, final int count) {
        final RecyclerView list = page.findViewById(R.id.recyclerview);
        AppDriver.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getItemCount() == count && list.getChildCount() >= 1;
            }
        });
        return list;
    }

    private static JSONObject stored(String id) {
        return stubs.server.CoreRoutes.find(AppDriver.server().table("worka_consultations"), "id", id);
    }

    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void opensASentNoticeEditsItsInviteesAndCancelsIt() {
        SignedInDoctor.liMing();
        ConsultNoticeListActivity activity = SignedInDoctor.open(ConsultNoticeListActivity.class, new Intent());
        RecyclerView sent = rows(activity.getSupportFragmentManager().getFragments().get(0).getView(), 2);
        rows(activity.getSupportFragmentManager().getFragments().get(1).getView(), 1);
        assertEquals("未开始", ((TextView) sent.getChildAt(0).findViewById(R.id.tv_States)).getText().toString());

        sent.getChildAt(0).findViewById(R.id.lay_itemView).performClick();
        ConsultNoticeDetailActivity detail = AppDriver.opened(ConsultNoticeDetailActivity.class);
        SignedInDoctor.awaitText(detail.getWindow().getDecorView(), R.id.tv_patientName, "周杰");
        assertEquals("王芳", ((TextView) detail.findViewById(R.id.tv_doctorList)).getText().toString());

        detail.findViewById(R.id.lay_doctorList).performClick();
        Intent pick = AppDriver.startedIntent(ChoseConsultDoctorActivity.class);
        ChoseConsultDoctorActivity chose = SignedInDoctor.open(ChoseConsultDoctorActivity.class, pick);
        final RecyclerView doctors = chose.findViewById(R.id.recyclerview);
        AppDriver.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return doctors.getAdapter().getItemCount() == 3 && doctors.getChildCount() >= 1;
            }
        });
        int found = -1;
        java.util.List<?> shown = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) doctors.getAdapter()).getData();
        for (int i = 0; i < shown.size(); i++) {
            if ("赵刚".equals(((com.evlalor.xkdoctor.model.ChkDoctorModel) shown.get(i)).getStaffName())) {
                found = i;
            }
        }
        final int zhaoGang = found;
        doctors.scrollToPosition(zhaoGang);
        AppDriver.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return doctors.findViewHolderForAdapterPosition(zhaoGang) != null;
            }
        });
        doctors.findViewHolderForAdapterPosition(zhaoGang).itemView.findViewById(R.id.chk_item).performClick();
        chose.findViewById(R.id.lay_sure).performClick();
        shadowOf(detail).receiveResult(pick, shadowOf(chose).getResultCode(), shadowOf(chose).getResultIntent());
        SignedInDoctor.awaitRequests("consultation/member/update", 1);
        assertEquals("[\"staff-1002\",\"staff-1003\"]", stored("hz-1001").getJSONArray("memberIds").toJSONString());
        SignedInDoctor.awaitText(detail.getWindow().getDecorView(), R.id.tv_doctorList, "王芳、赵刚");

        // back on the list: the waiting notice offers "取消会诊"
        View cancel = withText(sent.getChildAt(0), "取消会诊");
        ((View) cancel.getParent()).performClick();
        Dialog dialog = SignedInDoctor.dialog();
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals("请输入取消会诊原因", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.editContent)).setText("患者已转院");
        dialog.findViewById(R.id.confirm).performClick();
        SignedInDoctor.awaitRequests("consultation/cancel", 1);
        assertEquals(90, stored("hz-1001").getIntValue("status"));
        AppDriver.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                // let the list lay out its refreshed rows (frames follow the clock)
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
                return "已取消".equals(((TextView) sent.getChildAt(0).findViewById(R.id.tv_States)).getText().toString());
            }
        });
        assertTrue(((TextView) sent.getChildAt(0).findViewById(R.id.tv_cancelContent)).getText().toString().contains("患者已转院"));
    }
}
