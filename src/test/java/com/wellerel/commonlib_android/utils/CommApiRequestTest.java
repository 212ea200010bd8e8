package com.wellerel.commonlib_android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.wellerel.commonlib_android.callback.CommBaseApiCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import stubs.server.BackendServer;

/** The gateway requests go out through okhttputils to the server and answer on the main thread. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommApiRequestTest {

    private BackendServer server;
    /**
     * Filled by answer. await polls it until the "kind" key appears.
     */
    private final Map<String, String> result = new HashMap<>();

    @Before
    public void setUp() {
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signedPostReachesTheServerAndSuccessArrivesOnTheMainThread() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("appCode", "IH-HBSXK-D-AN");
        params.put("versionInt", "202");
        // The assertions below show that "org1" arrives in the x-zjjk-orgcode header and that
        // "salt" takes part in the x-sign value.
        CommApiRequest.postNormalNoSessionAPI("", "org1", server.url() + "ih-ms/ih/version/check", "salt", params, callback());
        await();

        assertEquals("success", result.get("kind"));
        assertTrue(result.get("data").contains("\"version\":\"2.0.3\""));
        BackendServer.Request sent = server.received("ih-ms/ih/version/check").get(0);
        // The sign is recomputed from the body the server actually received plus the salt, so the
        // check holds whatever body the client writes.
        assertEquals(MD5Utils.md5(sent.body + "salt"), sent.header("x-sign"));
        assertEquals("org1", sent.header("x-zjjk-orgcode"));
    }

    private CommBaseApiCallback callback() {
        return new CommBaseApiCallback() {
            @Override
            protected void onAPISuccessComm(String data, String resultMsgComm, String code) {
                answer("success", code, data);
            }

            @Override
            protected void onAPIFailureComm(String data, String resultMsgComm, String code, String requestId) {
                answer("failure", code, resultMsgComm);
            }

            @Override
            protected void Token_InvalidComm(String resultMsgComm, String code) {
                answer("expired", code, resultMsgComm);
            }

            @Override
            protected void onAPIError(String message) {
                answer("apiError", null, message);
            }

            @Override
            protected void onClientError(String message) {
                answer("clientError", null, message);
            }
        };
    }

    private void answer(String kind, String code, String data) {
        // If a callback ran on OkHttp's thread, this assertion would throw there before anything
        // is recorded. await would then time out and the test would fail at the "kind" check.
        assertTrue(Looper.myLooper() == Looper.getMainLooper());
        result.put("kind", kind);
        result.put("code", code);
        result.put("data", data);
    }

    /** Lets OkHttp's thread finish and runs what it posted to the main thread. */
    private void await() throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds, ending early once an answer is recorded.
        for (int i = 0; i < 500 && !result.containsKey("kind"); i++) {
            Thread.sleep(10);
            // The main looper is idled by hand on each round, because the response posted to the
            // main thread runs only when the looper is idled.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
