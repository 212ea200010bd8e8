package com.example.mylibraryslow.main;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.TestApp;
import com.evlalor.xkdoctor.utils.AppSPUtils;
import com.evlalor.xkdoctor.view.login.LoginActivity;
import com.example.mylibraryslow.ChronicHost;
import com.example.mylibraryslow.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.CoreRoutes;

/**
 * A module request answered 40004 (the module's sign-in no longer valid) signs the doctor out of the
 * app to the login screen, through the token callback the home screen hands the module.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class LogoutTest {

    @After
    public void leave() {
        // Undoes ChronicHost.enter, so the module state does not carry over into the next test.
        ChronicHost.leave();
    }

    @Test
    public void code40004SignsOutToTheLoginScreen() {
        MainActivity main = ChronicHost.enter();
        String session = AppSPUtils.getCurrentUID();
        // Dropping every module session makes the server answer the next module request with
        // 40004.
        AppDriver.server().table("chronic_sessions").clear();

        // The tab switch issues a module request, and its 40004 answer starts the sign-out.
        main.findViewById(R.id.tad_1).performClick();

        AppDriver.startedIntent(LoginActivity.class);
        // The app's own session, captured before sign-out, must be gone from the server as well.
        // Reaching the login screen alone does not prove that.
        assertNull(CoreRoutes.find(AppDriver.server().table("sessions"), "session", session));
        assertTrue(main.isFinishing());
    }
}
