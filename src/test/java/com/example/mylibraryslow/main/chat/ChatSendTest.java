package com.example.mylibraryslow.main.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.myim.ImSingleBean;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.SlowSingleBean;
import com.example.mylibraryslow.http.AuthorizeBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import stubs.server.BackendServer;

/** The chat screen of the chronic module over the chat client, against the stand-in chat API. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChatSendTest {

    private final BackendServer server = BackendServer.start();

    @org.junit.Before
    public void androidCallbacks() {
        com.example.myim.AndroidCallbacks.use();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void waitUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void openDialogueSendTextAndSeeItStored() throws Exception {
        // signed in as the doctor: the chronic module's login and the chat client's init with its unread pull
        SlowSingleBean.getInstance().curLoginbean = new AuthorizeBean();
        SlowSingleBean.getInstance().curLoginbean.serviceId = "user-1001";
        final ImSingleBean im = ImSingleBean.getInstance();
        final String[] pulled = new String[1];
        im.init(RuntimeEnvironment.getApplication(), "user-1001", "", "YOUR_IM_APP_KEY", "CHRO-D", 1, server.url(),
                "/familysign-ms/uims/client/token", new ImSingleBean.ImDataCallbackInterface() {
                    @Override
                    public void success(String data) {
                        im.getUnReadMsgByUserIndexId("YOUR_IM_APP_KEY", "CHRO-D", "user-1001", new ImSingleBean.ImDataCallbackInterface() {
                            @Override
                            public void success(String data) {
                                pulled[0] = data;
                            }

                            @Override
                            public void fail(String errorcode) {
                            }
                        });
                    }

                    @Override
                    public void fail(String errorcode) {
                    }
                });
        waitUntil(() -> pulled[0] != null);

        // the message list opens the dialogue as its item click does
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActivity.toChatActivityWithDialoguleId("dlg1", "", "ChronicAndPublic", list, ChatActivity.class);
        Intent intent = shadowOf(list).getNextStartedActivity();
        final ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("李秀兰", chat.titleView.getTvTitle().getText().toString());
        assertEquals(2, chat.chatAdapter.getData().size());

        chat.etInput.setText("血压请每天早晚各测一次");
        chat.findViewById(R.id.iv_function).performClick();
        final int last = chat.chatAdapter.getData().size() - 1;
        waitUntil(() -> chat.chatAdapter.getData().get(last).id != null);

        String id = chat.chatAdapter.getData().get(last).id;
        JSONArray messages = server.table("im_messages");
        JSONObject stored = messages.getJSONObject(messages.size() - 1);
        assertEquals(id, stored.getString("messageId"));
        assertEquals("dlg1", stored.getString("dialogueId"));
        assertEquals("user-1001", stored.getString("userIndexId"));
        assertEquals("血压请每天早晚各测一次", JSON.parseObject(stored.getString("content")).getString("text"));
        assertNotNull(im.getOneMsg(id));
        assertEquals("", chat.etInput.getText().toString());
    }
}
