package com.example.mylibraryslow.main;

import static org.junit.Assert.assertEquals;

import com.example.mylibraryslow.ChronicTestSupport;
import com.example.mylibraryslow.SlowSingleBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A request answered 40004 (sign-in no longer valid) logs the doctor out through the token callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LogoutTest extends ChronicTestSupport {

    @Test
    public void code40004LogsOut() throws Exception {
        final String[] logout = new String[1];
        SlowSingleBean.getInstance().mtokenInterface = new SlowSingleBean.TokenInterface() {
            @Override
            public void TokenInterface(String code, String msg) {
                logout[0] = code + msg;
            }
        };
        MainActivity main = startMain();
        server.table("chronic_sessions").clear();
        fragment(main, Slowill_HomeFragment.class).initData();
        waitFor(() -> logout[0] != null);
        assertEquals("1退出登录", logout[0]);
    }
}
