/*
 * Opens the consultation's group chat, finds the menu item labelled "视频会诊" by searching the menu's
 * views, taps its icon and answers the permission request. It checks that the group video screen
 * shows the consultation's room number and joins that room with the expected record id, that a
 * remote doctor entering and leaving leaves the call running, and that hanging up finishes the
 * screen. setUp grants the permissions and signs in before each test.
 */
package com.evlalor.xkdoctor.view.tengxunvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.DoctorSession;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.TestApp;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.view.IM.ImgConsult.SingleChatActivity;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCServiceStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Multi-party video from the consultation's group chat: its "视频会诊" card opens the room of the consultation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class RTC_groupActivityTest {

    @Before
    public void setUp() {
        // The five permissions are granted to the app before any screen opens; allowPermissions
        // later answers the request the menu tap raises.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
        DoctorSession.signIn("13800000001", "Doctor@2024");
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    @Test
    public void theConsultationCardOpensTheGroupCallInTheConsultationsRoom() {
        Intent chat = new Intent(AppDriver.app(), SingleChatActivity.class);
        chat.putExtra(SConstant.Key_ConsultId, "hz-1001");
        SingleChatActivity activity = Robolectric.buildActivity(SingleChatActivity.class, chat).setup().get();
        View menu = activity.findViewById(R.id.convenient_chat_menu);
        AppDriver.waitUntil(() -> {
            // Each poll lays out the menu at a fixed 1080 by 600 and then searches it for the
            // label; the wait ends once the label exists.
            menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            menu.layout(0, 0, 1080, 600);
            return labelled(menu, "视频会诊") != null;
        });
        ((View) labelled(menu, "视频会诊").getParent()).findViewById(R.id.img_menu).performClick();
        // The icon in the label's parent is the tapped item; the call screen opens after the
        // permission request is answered.
        AppDriver.allowPermissions();

        RTC_groupActivity group = AppDriver.opened(RTC_groupActivity.class);
        // The shown room number and the room id the call joins are the same 610011001.
        assertEquals("610011001", ((TextView) group.findViewById(R.id.trtc_tv_room_number)).getText().toString());
        // The room parameters exist only after the screen has entered the room, so they are waited
        // for.
        AppDriver.waitUntil(() -> TRTCCloud.sharedInstance(group).getRoomParams() != null);
        assertEquals(610011001, TRTCCloud.sharedInstance(group).getRoomParams().roomId);
        // The record id carries the consultation id hz-1001.
        assertEquals("IH-HBSXK-D-AN_hz-1001_3", TRTCCloud.sharedInstance(group).getRoomParams().userDefineRecordId);

        // one of the invited doctors comes and goes: the others stay in the call
        TRTCServiceStandIn.remoteUserEnter(610011001, "staff-1002");
        TRTCServiceStandIn.remoteUserLeave(610011001, "staff-1002");
        AppDriver.waitUntil(() -> true);
        // A remote doctor leaving does not finish the screen.
        assertFalse(group.isFinishing());

        group.findViewById(R.id.trtc_btn_handUp).performClick();
        // Hanging up finishes the screen at once, with no wait.
        assertTrue(group.isFinishing());
    }

    /** The text view under root showing this text (null when none). */
    private static TextView labelled(View root, String text) {
        // contentEquals compares the label text's characters, so a styled text with the same
        // characters also matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            // Depth-first search in child order: the first match found is returned.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = labelled(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
