/*
 * Robolectric test of the server switch. A returning user is brought to login with debug on and
 * opens the settings screen. The test types a second stub server's address, confirms the prompt
 * and checks the saved preferences. It then replays a restart and checks that the version check
 * reached the new server. The global debug flag is restored and both servers are stopped
 * afterwards.
 */
package com.evlalor.xkdoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.constant.SState;
import com.evlalor.xkdoctor.utils.SPUtils;
import com.evlalor.xkdoctor.view.login.LoginActivity;
import com.evlalor.xkdoctor.widget.CustomDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.server.BackendServer;

/** Server switch: the host typed on the debug settings screen is saved and used after a restart. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class CustomSetIpTestActivityTest {

    /**
     * Captured at construction so tearDown can put the global flag back for later tests.
     */
    private final boolean debug = SState.isDebug;
    private BackendServer other;

    @After
    public void tearDown() {
        SState.isDebug = debug;
        // Null if the test failed before its server started.
        if (other != null) {
            other.stop();
        }
        TestApp.stopServer();
    }

    @Test
    public void typedHostIsSavedAndTheRestartedAppTalksToIt() {
        other = BackendServer.start();
        // Set before launch because the test expects two taps on the login icon to open
        // CustomSetIpTestActivity.
        SState.isDebug = true;
        LoginActivity login = AppDriver.launchToLogin();
        login.findViewById(R.id.tv_loginIcon).performClick();
        login.findViewById(R.id.tv_loginIcon).performClick();

        CustomSetIpTestActivity settings = AppDriver.opened(CustomSetIpTestActivity.class);
        EditText host = settings.findViewById(R.id.edit_ip_interface);
        // The host field starts with the default stub server's address.
        assertEquals(AppDriver.server().url(), host.getText().toString());
        host.setText(other.url());
        ((EditText) settings.findViewById(R.id.edit_ip_web)).setText(other.url() + "h5/");
        settings.findViewById(R.id.tv_submit).performClick();
        // Each pass moves the main looper's clock forward 100 ms, so the 1.5 s delay is covered in
        // about 15 rounds, well inside waitUntil's 10 s limit.
        AppDriver.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                // the address check runs on a worker thread, the prompt comes 1.5 s later
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog instanceof CustomDialog && dialog.isShowing();
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // Confirming stores the typed host under File_Connect_Url and sets Key_Connect_Lib to "0".
        assertEquals(other.url(), SPUtils.get(settings, SConstant.File_Connect_Url, SConstant.Key_Connect_Url, ""));
        assertEquals("0", SPUtils.get(settings, SConstant.Key_Connect_Lib, SConstant.Key_Connect_Lib, ""));

        // the app ends its process to apply the host; it starts again
        AppDriver.app().onCreate();
        AppDriver.launch();
        AppDriver.allowPermissions();
        AppDriver.opened(LoginActivity.class);
        // Exactly one version check on the other server shows that the relaunched app used the
        // saved host.
        assertEquals(1, other.received("ih-ms/ih/version/check").size());
        assertTrue(other.url().equals(SConstant.Internet_HOST));
    }
}
