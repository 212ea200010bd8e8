/*
 * Drives the admission notice form through Robolectric against the test server, opening it with
 * only a consult id as the chat card would. The first test fills the department and prepayment
 * pages, walks to the last page and submits, then checks the record the server stored, reads it
 * back in the detail screen and approves it there. The other two tests cover a consult whose
 * notice was already submitted, which sends no save, and one without registration data, which
 * shows a toast and the broken view. Each test signs in first; the server is stopped after every
 * test.
 */
package com.evlalor.xkdoctor.view.noticeform;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.SignedInDoctor;
import com.evlalor.xkdoctor.TestApp;
import com.evlalor.xkdoctor.view.IM.ImgConsult.DeptSearchActivity;
import com.evlalor.xkdoctor.view.IM.ImgConsult.NoticeFormDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The admission notice from a chat's registration card: filled and saved, then read back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class NewNoticeFormActivityTest {

    @After
    public void tearDown() {
        // JUnit runs this even when a test fails, so the server started for that test never
        // outlives it.
        TestApp.stopServer();
    }

    /** The intent SingleChatActivity builds for the card (card type 22) of a consult. */
    private static NewNoticeFormActivity fromChat(String inquiryRecId) {
        // Only the mInquiryRecId extra is set; the form is opened with it and then polled until
        // its pages exist.
        Intent intent = new Intent();
        intent.putExtra("mInquiryRecId", inquiryRecId);
        final NewNoticeFormActivity form = SignedInDoctor.open(NewNoticeFormActivity.class, intent);
        AppDriver.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                // Exactly five fragments counts as loaded: the tests then index fragment 0 for the
                // department and fragment 3 for the money field, and click next-page four times to
                // cross all five.
                return form.getSupportFragmentManager().getFragments().size() == 5;
            }
        });
        return form;
    }

    @Test
    public void fillsAndSavesTheNoticeThenOpensItReadOnly() {
        SignedInDoctor.liMing();
        NewNoticeFormActivity form = fromChat("ci-3003");
        Fragment one = form.getSupportFragmentManager().getFragments().get(0);
        // The department row starts DeptSearchActivity; Robolectric only records that start, so
        // the test takes the recorded intent and builds the search screen itself.
        one.getView().findViewById(R.id.lay_yuyueDeptName).performClick();
        Intent pick = AppDriver.startedIntent(DeptSearchActivity.class);
        DeptSearchActivity search = SignedInDoctor.open(DeptSearchActivity.class, pick);
        final RecyclerView depts = search.findViewById(R.id.rv_patient);
        // At least one department row must exist before the first is clicked; the department name
        // asserted after the save comes from that row.
        AppDriver.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return depts.getChildCount() >= 1;
            }
        });
        depts.getChildAt(0).performClick();
        // The search screen's result code and intent go back to the form under the intent that
        // started it, which completes the pick as the framework would.
        shadowOf(form).receiveResult(pick, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());

        Fragment four = form.getSupportFragmentManager().getFragments().get(3);
        ((EditText) four.getView().findViewById(R.id.et_money)).setText("2000");
        // Four next-page clicks move from page 1 to page 5, where the submit button is.
        for (int i = 0; i < 4; i++) {
            form.findViewById(R.id.tv_nextPage).performClick();
        }
        form.findViewById(R.id.tv_submit).performClick();
        // The stored record is read only after one save request has arrived; an earlier read could
        // find nothing.
        SignedInDoctor.awaitRequests("in/patient/save", 1);
        // The notice is found by its consult id, not by a notice id; the 2000 typed into the money
        // field is expected back as 2000 × 1000 = 2000000.
        JSONObject saved = stubs.server.CoreRoutes.find(AppDriver.server().table("worka_notices"), "inquiryRecId", "ci-3003");
        assertEquals("心血管内科", saved.getString("inPatientDeptName"));
        // the form keeps money in thousandths of a yuan, as prices
        assertEquals(2000000, saved.getIntValue("advicePrepayment"));
        assertEquals("0", saved.getString("updatableFlag"));
        assertEquals("staff-1001", saved.getString("applyStaffId"));

        // the chat in read-only mode opens the record by the consult's id
        Intent look = new Intent();
        // The read-only detail is opened with the consult id under the extra "id", the same key
        // the stored record was found by.
        look.putExtra("id", "ci-3003");
        NoticeFormDetailActivity detail = SignedInDoctor.open(NoticeFormDetailActivity.class, look);
        // Waiting for the patient name shows the detail data has loaded before the department
        // field is read.
        SignedInDoctor.awaitText(detail.getWindow().getDecorView(), R.id.tv_name, "孙丽");
        assertEquals("心血管内科", ((TextView) detail.findViewById(R.id.tv_zhuyuankeshi)).getText().toString());

        // 通过 on the detail passes the notice
        detail.findViewById(R.id.tv_pass).performClick();
        SignedInDoctor.awaitRequests("in/patient/check", 1);
        AppDriver.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                // The toast is waited for after the check request, so the response has been
                // handled before checkStatus is asserted on the record found earlier.
                return "审核通过".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("1", saved.getString("checkStatus"));
    }

    @Test
    public void aSubmittedNoticeCannotBeChanged() {
        SignedInDoctor.liMing();
        NewNoticeFormActivity form = fromChat("ci-3001");
        for (int i = 0; i < 4; i++) {
            form.findViewById(R.id.tv_nextPage).performClick();
        }
        form.findViewById(R.id.tv_submit).performClick();
        // The refusal happens before any request: the toast is checked right after submit, and the
        // server has received no save.
        assertEquals("您已提交过住院通知单，无法修改", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppDriver.server().received("in/patient/save").size());
    }

    @Test
    public void aPatientWithoutRegistrationIsTold() {
        SignedInDoctor.liMing();
        NewNoticeFormActivity form = fromChat("ci-3002");
        // No input is given here: loading ci-3002 alone yields the toast and the visible broken
        // view, after fromChat has already waited for all five pages.
        assertEquals("患者未填写住院登记信息", ShadowToast.getTextOfLatestToast());
        assertEquals(android.view.View.VISIBLE, form.findViewById(R.id.tv_brokenView).getVisibility());
    }
}
