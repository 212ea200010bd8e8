/*
 * These tests run the chat client against a local BackendServer, started fresh for each test and
 * signed in as user-1001 in signIn. The client is a process-wide singleton, so signIn calls init
 * again for every test, and the tests rely on its token field. Result records one success or
 * failure callback and pumps the main looper until an answer arrives. message looks a row up in
 * the server's im_messages table so the tests can check server-side state after a call.
 */
package com.example.myim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.BackendServer;

/** The chat client against the stand-in chat API, signed in as the seeded doctor user-1001. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImSingleBeanTest {

    /**
     * This token endpoint path is passed to init, which fetches the client token from it on the
     * server's URL.
     */
    private static final String TOKEN_PATH = "/familysign-ms/uims/client/token";
    private BackendServer server;
    private final ImSingleBean im = ImSingleBean.getInstance();

    /** Collects one callback. */
    static class Result implements ImSingleBean.ImDataCallbackInterface {
        /**
         * The fields are volatile because a callback may write them on another thread while await
         * reads them in its loop.
         */
        volatile String ok;
        volatile String err;

        @Override
        public void success(String data) {
            ok = data;
        }

        @Override
        public void fail(String errorcode) {
            err = errorcode;
        }

        /**
         * Polls for up to ten seconds, idling the main looper on each pass so that callbacks
         * posted to it run. On timeout it returns with both fields still null.
         */
        Result await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (ok == null && err == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return this;
        }
    }

    @Before
    public void signIn() throws Exception {
        // This must run before Retrofit is first used so that callbacks arrive on the main looper
        // that await idles.
        AndroidCallbacks.use();
        server = BackendServer.start();
        Result token = new Result();
        im.init(RuntimeEnvironment.getApplication(), "user-1001", "session", "YOUR_IM_APP_KEY", "CHRO-D", 1,
                server.url(), TOKEN_PATH, token);
        assertNull(token.await().err);
        // The token handed back must be the one the server recorded for this sign-in.
        assertEquals(server.table("im_tokens").getJSONObject(0).getString("token"), token.ok);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * A linear scan that returns the first row whose messageId matches, or null if none does.
     */
    private JSONObject message(String id) {
        for (int i = 0; i < server.table("im_messages").size(); i++) {
            if (id.equals(server.table("im_messages").getJSONObject(i).getString("messageId"))) {
                return server.table("im_messages").getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void onlyTheSenderMayRecall() throws Exception {
        Result recalled = new Result();
        im.recallMsg("msg2", recalled);
        assertEquals("只能撤回自己发送的消息", recalled.await().err);
        // The failed recall leaves the message's status at 0 on the server.
        assertEquals(0, message("msg2").getIntValue("status"));
    }

    @Test
    public void anExpiredTokenIsRenewed() throws Exception {
        String old = im.clientToken;
        // Clearing the server's token table invalidates the client's current token.
        server.table("im_tokens").clear();
        Result boxes = new Result();
        im.MSGgetBoxList("CHRO-D", boxes);
        assertEquals("token已失效", boxes.await().err);
        // The client renews its token on its own after the failure, so this loop waits up to ten
        // seconds for clientToken to change before retrying.
        long end = System.currentTimeMillis() + 10000;
        while (old.equals(im.clientToken) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Result again = new Result();
        im.MSGgetBoxList("CHRO-D", again);
        assertNull(again.await().err);
        assertEquals(1, im.getdballBoxList("CHRO-D").size());
    }
}
