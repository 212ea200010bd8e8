package com.evlalor.xkdoctor.config;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.TestApp;
import com.evlalor.xkdoctor.view.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class CommonMethodTest {

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    @Test
    public void theLoginScreenIsNotOpenedOverItself() {
        LoginActivity login = AppDriver.launchToLogin();
        CommonMethod.ToPopLoginWithNoClearNoAlert(login);
        // getNextStartedActivity consumes the queued intent; null means the call started nothing.
        assertNull(shadowOf(AppDriver.app()).getNextStartedActivity());
    }
}
