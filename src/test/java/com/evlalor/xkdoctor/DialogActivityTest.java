/*
 * Robolectric test of forced sign-out. A returning user logs in by password and reaches home. The
 * same account then signs in elsewhere, and the next app request is refused. The test checks the
 * notice activity and its dialog text, and that confirming signs out with the old session, removes
 * that session on the server and opens login.
 */
package com.evlalor.xkdoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evlalor.xkdoctor.common.ApiRequest;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.utils.AppSPUtils;
import com.evlalor.xkdoctor.view.home.HomeActivity;
import com.evlalor.xkdoctor.view.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import stubs.server.CoreRoutes;

/** Forced offline: a request refused as "session expired" shows the notice, which leads to login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class DialogActivityTest {

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    @Test
    public void signingInOnAnotherDeviceForcesThisOneOffline() throws Exception {
        LoginActivity login = AppDriver.launchToLogin();
        ((EditText) login.findViewById(R.id.edit_phone)).setText("13800000001");
        // Switches to password login. The 100 ms idle lets the switch settle before the password
        // field is filled.
        login.findViewById(R.id.tv_changeLoginType).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        ((EditText) login.findViewById(R.id.edit_password)).setText("Doctor@2024");
        ((CheckBox) login.findViewById(R.id.chk_agree)).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();
        // Reaching home means sign-in succeeded and the app holds a session.
        AppDriver.startedIntent(HomeActivity.class);
        // Kept to check later that sign-out carried this exact session and that the server dropped
        // it.
        String session = AppSPUtils.getCurrentUID();

        // A second sign-in for the same account makes the stub server refuse this phone's session.
        signInElsewhere("13800000001", "Doctor@2024");
        // Any authenticated request will do. The callbacks stay empty because the result under
        // test is the DialogActivity the app opens.
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "ih-ms/ih/staff/sign", new HashMap<String, Object>(), new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String message, String code) {
            }

            @Override
            protected void onAPIFailure(String data, String message, String code) {
            }
        });

        DialogActivity notice = AppDriver.opened(DialogActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("下线通知", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        String message = ((TextView) dialog.findViewById(R.id.content)).getText().toString();
        // The dialog text must be the value extra the notice activity was started with.
        assertEquals(notice.getIntent().getStringExtra("value"), message);
        assertTrue(message.endsWith("请重新登录"));
        dialog.findViewById(R.id.confirm).performClick();

        AppDriver.startedIntent(LoginActivity.class);
        // Sign-out must carry the old session in Commons-Session, and the server's sessions table
        // must no longer hold a row for it.
        assertEquals(session, AppDriver.server().received("user-ms/user/signOut").get(0).header("Commons-Session"));
        assertNull(CoreRoutes.find(AppDriver.server().table("sessions"), "session", session));
        // The notice screen finishes once confirm is tapped.
        assertTrue(notice.isFinishing());
    }

    /** The same account signs in from another phone (its own session). */
    private static void signInElsewhere(String mobile, String password) throws Exception {
        // Talks to the stub server directly rather than through the app's client, so the app's
        // stored session is untouched.
        HttpURLConnection http = (HttpURLConnection) new URL(AppDriver.server().url() + "ih-ms/ih/staff/signIn").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        // A distinct session header makes the server treat this call as another device.
        http.setRequestProperty("Commons-Session", "other-phone-session");
        try (OutputStream out = http.getOutputStream()) {
            out.write(("{\"type\":\"0\",\"oid\":\"" + mobile + "\",\"password\":\"" + password + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // Asserting 200 stops the test here if the second sign-in was refused, before the app
        // request is made.
        assertEquals(200, http.getResponseCode());
        http.disconnect();
    }
}
