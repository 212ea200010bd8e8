/*
 * Tests the collaboration video call from the agreeing side's reply: a custom one-to-one message
 * carrying D-D-VIDEO-RESP for co-3001 is injected through IMServiceStandIn, the prompt is
 * confirmed and RTCActivity opens. The tests then check the room shown and entered against the
 * stub server's video_coApplies row. They follow the video_calls row's state as TRTCServiceStandIn
 * brings in the remote user and the hang-up button is pressed. A call hung up before anyone enters
 * must end as cancelled rather than ended.
 */
package com.evlalor.xkdoctor.view.tengxunvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.TestApp;
import com.evlalor.xkdoctor.view.home.HomeDriver;
import com.tencent.imsdk.v2.IMServiceStandIn;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCServiceStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

import stubs.server.CoreRoutes;

/** Collaboration video: the other doctor agrees (D-D-VIDEO-RESP), the call opens in the room told to them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class RTCActivityTest {

    @Before
    public void setUp() {
        // Cleared before each test so messages injected by an earlier test do not reach this one.
        IMServiceStandIn.reset();
        // Camera, audio, phone-state and storage permissions are granted up front so the call
        // screen's permission checks pass.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    @Test
    public void anAcceptedCollaborationCallsTheOtherDoctorIntoTheRoomItWasTold() {
        RTCActivity rtc = openAgreedCall();
        // The room the app shows must be the one stored on the collaboration request co-3001, not
        // one the app makes up.
        JSONObject apply = CoreRoutes.find(AppDriver.server().table("video_coApplies"), "applyId", "co-3001");
        String room = apply.getString("roomId");
        assertEquals(room, ((TextView) rtc.findViewById(R.id.trtc_tv_room_number)).getText().toString());
        // Room parameters appear only once the screen has entered the room, so the test waits
        // before reading them.
        AppDriver.waitUntil(() -> TRTCCloud.sharedInstance(rtc).getRoomParams() != null);
        // The stored room id is a string; the room parameters carry it as an integer, hence the
        // parse.
        assertEquals(Integer.parseInt(room), TRTCCloud.sharedInstance(rtc).getRoomParams().roomId);
        assertEquals("IH-HBSXK-D-AN_co-3001_2", TRTCCloud.sharedInstance(rtc).getRoomParams().userDefineRecordId);

        // The same row object is polled in the waits below, so they rely on the server changing
        // this row's state as the call goes on.
        JSONObject call = AppDriver.server().table("video_calls").getJSONObject(0);
        // Simulates the other doctor entering the room, which should move the call to connected.
        TRTCServiceStandIn.remoteUserEnter(Integer.parseInt(room), "staff-1002");
        AppDriver.waitUntil(() -> "connected".equals(call.getString("state")));

        rtc.findViewById(R.id.trtc_btn_handUp).performClick();
        AppDriver.waitUntil(() -> "ended".equals(call.getString("state")));
        assertTrue(rtc.isFinishing());
    }

    @Test
    public void hangingUpBeforeTheOtherDoctorEntersCancelsTheCall() {
        RTCActivity rtc = openAgreedCall();
        JSONObject call = AppDriver.server().table("video_calls").getJSONObject(0);

        // Hanging up with no remote user in the room must mark the call cancelled, not ended.
        rtc.findViewById(R.id.trtc_btn_handUp).performClick();
        AppDriver.waitUntil(() -> "cancelled".equals(call.getString("state")));
        assertTrue(rtc.isFinishing());
    }

    /** The other doctor agreed to the collaboration co-3001 and the call screen is open. */
    private static RTCActivity openAgreedCall() {
        HomeDriver.loginToHome();
        JSONObject resp = new JSONObject();
        // The reply is nested: msg and bizId form a JSON string stored under otherExt of the outer
        // message.
        resp.put("msg", "D-D-VIDEO-RESP");
        resp.put("bizId", "co-3001");
        JSONObject signal = new JSONObject();
        signal.put("otherExt", resp.toJSONString());
        // Sent from the other doctor to the signed-in one, as UTF-8 bytes of the outer JSON.
        IMServiceStandIn.sendC2CCustomMessage("staff-1002", "staff-1001", signal.toJSONString().getBytes(StandardCharsets.UTF_8));

        AppDriver.waitUntil(() -> videoCallPrompt() != null);
        // Confirming the prompt leads to the permission request, which is allowed before the call
        // screen is looked up.
        videoCallPrompt().findViewById(R.id.confirm).performClick();
        AppDriver.allowPermissions();
        return AppDriver.opened(RTCActivity.class);
    }

    /** The prompt "视频通话提醒" the app shows when the other doctor agreed (null until shown). */
    private static Dialog videoCallPrompt() {
        // Searches every dialog shown so far and returns only one that is still showing and
        // carries the prompt title.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView title = d.findViewById(R.id.title);
            if (d.isShowing() && title != null && "视频通话提醒".contentEquals(title.getText())) {
                return d;
            }
        }
        return null;
    }
}
