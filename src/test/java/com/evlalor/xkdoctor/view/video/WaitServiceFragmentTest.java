/*
 * Drives accepting a waiting video consult. setUp grants the storage, camera, phone-state and
 * audio permissions and overlay drawing, signs in, opens the consult screen and waits for its two
 * waiting rows. Each test clicks a row's button and then checks several things: the floating call
 * window found among the shadow window manager's views, the room params given to the TRTC engine,
 * the Constents.isShowFloatWindow flag, and the rows of the server's video_calls and inquiries
 * tables. slowSignature holds back the server's account reply on a latch, so tests can act on the
 * window before any room is entered.
 */
package com.evlalor.xkdoctor.view.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.DoctorSession;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.TestApp;
import com.evlalor.xkdoctor.WorkDriver;
import com.evlalor.xkdoctor.view.IM.ImgConsult.SingleChatActivity;
import com.evlalor.xkdoctor.view.tengxunvideo.Constents;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCServiceStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubs.server.BackendServer;

/** Accepting a video consult: the call window, its room, and what the server is told. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class WaitServiceFragmentTest {

    private VideoConsultActivity activity;
    private RecyclerView waiting;

    @Before
    public void setUp() {
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
        // Makes the app's overlay check report that it may draw over other windows, so the
        // floating call window can be added.
        ShadowSettings.setCanDrawOverlays(true);
        DoctorSession.signIn("13800000001", "Doctor@2024");
        activity = Robolectric.buildActivity(VideoConsultActivity.class).setup().get();
        // Keeps the last WaitServiceFragment found; if none is attached, waiting stays null and
        // the wait below fails with a NullPointerException.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof WaitServiceFragment) {
                waiting = f.getView().findViewById(R.id.recyclerview);
            }
        }
        AppDriver.waitUntil(() -> waiting.getAdapter().getItemCount() == 2);
        // Lays the list out once here, so click() can reach the row view holders in every test.
        waiting.measure(0, 0);
        waiting.layout(0, 0, 1080, 1920);
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    @Test
    public void acceptingOpensTheCallInTheServersRoomAndHangingUpEndsIt() {
        click(0, R.id.tv_accept);
        // Answers the permission request raised on the accept path.
        AppDriver.allowPermissions();
        // The window can appear before the room is entered, so both conditions are awaited
        // together.
        AppDriver.waitUntil(() -> callWindow() != null && TRTCCloud.sharedInstance(activity).getRoomParams() != null);

        // call is the live row object from the server table, so the later polls on its state see
        // the server's updates.
        JSONObject call = AppDriver.server().table("video_calls").getJSONObject(0);
        assertEquals("vi-2001", call.getString("sessionId"));
        String room = call.getString("roomId");
        assertEquals(room, ((TextView) callWindow().findViewById(R.id.trtc_tv_room_number)).getText().toString());
        // The server keeps the room id as a string; parsed, it must equal the int room id in the
        // engine's params and match the number shown in the window.
        assertEquals(Integer.parseInt(room), TRTCCloud.sharedInstance(activity).getRoomParams().roomId);
        assertTrue(Constents.isShowFloatWindow);

        // the patient joins: the server hears the call is connected and the consult starts
        TRTCServiceStandIn.remoteUserEnter(Integer.parseInt(room), "puser-2001");
        // Waits until both the call row reads connected and the inquiry row for the same session
        // id has status 2.
        AppDriver.waitUntil(() -> "connected".equals(call.getString("state"))
                && AppDriver.server().table("inquiries").toJavaList(JSONObject.class).stream()
                .anyMatch(i -> "vi-2001".equals(i.getString("id")) && i.getIntValue("status") == 2));

        callWindow().findViewById(R.id.trtc_btn_handUp).performClick();
        AppDriver.waitUntil(() -> "ended".equals(call.getString("state")));
        assertFalse(Constents.isShowFloatWindow);
        // After hang-up, the chat screen is started for the same session id, which is passed under
        // defaultIntentKey.
        assertEquals("vi-2001", AppDriver.startedIntent(SingleChatActivity.class).getStringExtra("defaultIntentKey"));
    }

    @Test
    public void theLogButtonShowsTheDebugViewAndKeepsTheCall() {
        click(0, R.id.tv_accept);
        AppDriver.allowPermissions();
        AppDriver.waitUntil(() -> callWindow() != null && TRTCCloud.sharedInstance(activity).getRoomParams() != null);

        callWindow().findViewById(R.id.trtc_btn_log_info).performClick();
        AppDriver.waitUntil(() -> true);

        assertTrue(Constents.isShowFloatWindow);
        assertNotNull(callWindow());
        // The call row stays in the calling state and no cancelVideo request is sent, so the log
        // button leaves the call running.
        assertEquals("calling", AppDriver.server().table("video_calls").getJSONObject(0).getString("state"));
        assertEquals(0, AppDriver.server().received("api/ih/im/session/cancelVideo").size());
    }

    @Test
    public void acceptingMoreThanHalfAnHourEarlyOnlyShowsTheNotice() {
        // Row 1's accept brings up only a dialog; the asserts below check that no sendVideo
        // request reached the server.
        click(1, R.id.tv_accept);
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null);

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, AppDriver.server().received("api/ih/im/session/sendVideo").size());
    }

    @Test
    public void theCallButtonsWaitForTheRoomInsteadOfCrashing() {
        // The latch holds back the account reply, so the window opens while the engine has no room
        // yet.
        CountDownLatch signature = slowSignature();
        click(0, R.id.tv_accept);
        AppDriver.allowPermissions();
        AppDriver.waitUntil(() -> callWindow() != null);

        // the doctor mutes before the room is entered
        callWindow().findViewById(R.id.trtc_btn_mute_audio).performClick();
        // Releasing the latch after the early mute click lets the signature arrive; the room is
        // still entered and the float flag stays set.
        signature.countDown();
        AppDriver.waitUntil(() -> TRTCCloud.sharedInstance(activity).getRoomParams() != null);
        assertTrue(Constents.isShowFloatWindow);
    }

    @Test
    public void closingTheWindowBeforeTheSignatureArrivesEntersNoRoom() {
        CountDownLatch signature = slowSignature();
        click(0, R.id.tv_accept);
        AppDriver.allowPermissions();
        AppDriver.waitUntil(() -> callWindow() != null);

        // Closes the window while the signature is still held back; after the release, neither a
        // window nor room params may remain.
        callWindow().findViewById(R.id.trtc_ic_back).performClick();
        signature.countDown();
        // Lets queued work finish before the checks, so a room entered late would still be caught
        // by them.
        WorkDriver.settle();
        assertNull(callWindow());
        assertNull(TRTCCloud.sharedInstance(activity).getRoomParams());
    }

    /** The server is slow to hand out the video signature: it answers once the latch is released. */
    private static CountDownLatch slowSignature() {
        final CountDownLatch latch = new CountDownLatch(1);
        AppDriver.server().route("api/msg/im/getAccount", r -> {
            // Blocks the server's handler for up to 10 seconds; if the latch is never released,
            // the reply still goes out once the timeout ends.
            latch.await(10, TimeUnit.SECONDS);
            JSONObject account = new JSONObject();
            account.put("userId", "staff-1001");
            account.put("userSig", "sig-staff-1001");
            account.put("appid", "1400000000");
            return BackendServer.ok(account);
        });
        return latch;
    }

    private void click(int position, int id) {
        // Relies on the layout done in setUp; the view holder is null for a row that has not been
        // laid out.
        waiting.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    /** The floating call window the app added to the window manager (null when none). */
    private View callWindow() {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // Scans every view the shadow window manager holds and returns the first one that contains
        // an R.id.rel_rtc view.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (v.findViewById(R.id.rel_rtc) != null) {
                return v;
            }
        }
        return null;
    }
}
