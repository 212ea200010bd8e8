/*
 * Follows the patients tab to the chronic-patient list, a resident's detail, and its send-message
 * button, which opens the host app's SingleChatActivity. The test checks the consult behind the
 * room: the patient's name, ID card number and staff id, and that a typed message reaches the
 * server under the consult's imGroupId. It also checks that pressing the button again reuses that
 * consult. Each step polls, because lists, detail, history and sending complete asynchronously.
 * ChronicHost.leave runs after the test.
 */
package com.example.mylibraryslow.main;

import static com.example.mylibraryslow.ChronicTestSupport.clickRow;
import static com.example.mylibraryslow.ChronicTestSupport.fragment;
import static com.example.mylibraryslow.ChronicTestSupport.idle;
import static com.example.mylibraryslow.ChronicTestSupport.rows;
import static com.example.mylibraryslow.ChronicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.TestApp;
import com.evlalor.xkdoctor.view.IM.ImgConsult.ConsultDriver;
import com.evlalor.xkdoctor.view.IM.ImgConsult.SingleChatActivity;
import com.example.mylibraryslow.ChronicHost;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.main.Residentstape.ResidentsTapeActivity;
import com.example.mylibraryslow.main.patientinfo.Patient_infoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * "发消息" on a patient's detail (the app's own chat): the gateway finds or makes the patient's
 * consult with the doctor, and the app's chat room opens on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PatientChatTest {

    @After
    public void leave() {
        ChronicHost.leave();
    }

    @Test
    public void sendMessageOpensTheChatRoomOfThePatientsConsult() throws Exception {
        MainActivity main = ChronicHost.enter();
        main.findViewById(R.id.tad_3).performClick();
        idle();
        final Slowill_PatientFragment patients = fragment(main, Slowill_PatientFragment.class);
        // The patient tab lists seven category rows; the one at index 4 opens the resident list
        // for that category.
        waitFor(() -> patients.slow_patient_t_adapter.getData().size() == 7);
        clickRow(patients.recyclerT, 4); // 慢病患者
        final ResidentsTapeActivity residents = AppDriver.opened(ResidentsTapeActivity.class);
        waitFor(() -> rows(residents.findViewById(R.id.residents_RecyclerView)).size() == 2);
        clickRow(residents.findViewById(R.id.residents_RecyclerView), 0); // 李秀兰
        final Patient_infoActivity detail = AppDriver.opened(Patient_infoActivity.class);
        // faxiaoxitv is pressed only once curFindAppPatientInfoBean is set, so the button acts on
        // a loaded patient whose name and ID card are then checked on the consult.
        waitFor(() -> detail.curFindAppPatientInfoBean != null);

        detail.findViewById(R.id.faxiaoxitv).performClick();
        final SingleChatActivity chat = AppDriver.opened(SingleChatActivity.class);
        // defaultIntentKey carries the consult's id; the later reopen compares it with inquiry's
        // id.
        JSONObject inquiry = ConsultDriver.inquiry(chat.getIntent().getStringExtra("defaultIntentKey"));
        assertEquals("李秀兰", inquiry.getString("patientName"));
        assertEquals("130502195701011234", inquiry.getString("patientIdCard"));
        assertEquals(ConsultDriver.STAFF, inquiry.getString("staffId"));
        // Text is typed only after the room has asked the server for inquiryIm/history, so the
        // send does not overlap the room's start.
        ConsultDriver.waitUntil(() -> !AppDriver.server().received("inquiryIm/history").isEmpty());
        ((EditText) chat.findViewById(com.evlalor.xkdoctor.R.id.edit_chatContent)).setText("最近血压怎么样？");
        chat.findViewById(com.evlalor.xkdoctor.R.id.tv_send).performClick();
        // Polls until the server holds a message for the consult's imGroupId at the position
        // given, then checks that message's text.
        ConsultDriver.waitUntil(() -> ConsultDriver.serverMessage(inquiry.getString("imGroupId"), 1) != null);
        assertEquals("最近血压怎么样？", ConsultDriver.serverMessage(inquiry.getString("imGroupId"), 1).getString("content"));

        // the consult being served is found again, not made twice
        int consults = AppDriver.server().table("inquiries").size();
        detail.findViewById(R.id.faxiaoxitv).performClick();
        // The second press must start the chat on the same consult id as the first.
        assertEquals(inquiry.getString("id"), AppDriver.startedIntent(SingleChatActivity.class).getStringExtra("defaultIntentKey"));
        assertEquals(consults, AppDriver.server().table("inquiries").size());
    }
}
