package com.example.myim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.myim.bean.DialogueListBean;
import com.example.myim.bean.MessageListBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubs.server.BackendServer;

/** The chat client against the stand-in chat API, signed in as the seeded doctor user-1001. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImSingleBeanTest {

    private static final String TOKEN_PATH = "/familysign-ms/uims/client/token";
    private BackendServer server;
    private final ImSingleBean im = ImSingleBean.getInstance();

    /** Collects one callback. */
    static class Result implements ImSingleBean.ImDataCallbackInterface {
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
        AndroidCallbacks.use();
        server = BackendServer.start();
        Result token = new Result();
        im.init(RuntimeEnvironment.getApplication(), "user-1001", "session", "YOUR_IM_APP_KEY", "CHRO-D", 1,
                server.url(), TOKEN_PATH, token);
        assertNull(token.await().err);
        assertEquals(server.table("im_tokens").getJSONObject(0).getString("token"), token.ok);
    }

    @After
    public void stop() {
        server.stop();
    }

    private JSONObject message(String id) {
        for (int i = 0; i < server.table("im_messages").size(); i++) {
            if (id.equals(server.table("im_messages").getJSONObject(i).getString("messageId"))) {
                return server.table("im_messages").getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void initGetsTokenAndUnreadCount() throws Exception {
        Result unread = new Result();
        im.getUnReadMsgByUserIndexId("YOUR_IM_APP_KEY", "CHRO-D", "user-1001", unread);
        assertNull(unread.await().err);
        assertEquals(1, JSON.parseObject(unread.ok).getIntValue("unreadCount"));
        DialogueListBean dialogue = im.getOneDialogue("dlg1");
        assertEquals("李秀兰", dialogue.getName());
        assertEquals("1", dialogue.getUnreadCount());
        assertEquals(1, im.getAllDialogue(Collections.singletonList("ChronicAndPublic")).size());
        assertEquals(2, im.getNewMsg("dlg1").size());
    }

    @Test
    public void imsendStoresTheMessageLocallyAndOnTheServer() throws Exception {
        Result sent = new Result();
        im.imsend("2", "dlg1", "1", "请按时服药", "", "", "", sent);
        assertNull(sent.await().err);
        JSONObject stored = message(sent.ok);
        assertEquals("user-1001", stored.getString("userIndexId"));
        assertEquals("请按时服药", JSON.parseObject(stored.getString("content")).getString("text"));
        MessageListBean local = im.getOneMsg(sent.ok);
        assertEquals(stored.getString("offset"), local.getOffset());
        List<MessageListBean> shown = im.getNewMsg("dlg1");
        assertEquals(sent.ok, shown.get(shown.size() - 1).getMessageId());
    }

    @Test
    public void replyFromThePatientArrivesThroughGetNewMsg() throws Exception {
        Result first = new Result();
        im.getUnReadMsgByUserIndexId("YOUR_IM_APP_KEY", "CHRO-D", "user-1001", first);
        first.await();
        // the patient's side signs in and answers
        OkHttpClient http = new OkHttpClient();
        MediaType json = MediaType.parse("application/json");
        String token = JSON.parseObject(http.newCall(new Request.Builder().url(server.url() + "familysign-ms/uims/client/token")
                .post(RequestBody.create(json, "{\"appKey\":\"YOUR_IM_APP_KEY\",\"userIndexId\":\"impat2001\",\"prodCode\":\"CHRO-P\"}"))
                .build()).execute().body().string()).getJSONObject("data").getString("token");
        http.newCall(new Request.Builder().url(server.url() + "ums-ms/im/send").header("token", token)
                .post(RequestBody.create(json, "{\"dialogueId\":\"dlg1\",\"type\":\"1\",\"content\":\"{\\\"text\\\":\\\"好的，谢谢医生\\\"}\"}"))
                .build()).execute().close();

        Result pulled = new Result();
        im.getUnReadMsgByUserIndexId("YOUR_IM_APP_KEY", "CHRO-D", "user-1001", pulled);
        assertNull(pulled.await().err);
        List<MessageListBean> fresh = im.getNewMsg("dlg1", "2");
        assertEquals(1, fresh.size());
        assertEquals("impat2001", fresh.get(0).getUserIndexId());
        assertTrue(fresh.get(0).getContent().contains("好的，谢谢医生"));
        assertEquals("2", im.getOneDialogue("dlg1").getUnreadCount());
    }

    @Test
    public void recallAndReadChangeTheServerState() throws Exception {
        Result sent = new Result();
        im.imsend("2", "dlg1", "1", "发错了", "", "", "", sent);
        sent.await();
        Result recalled = new Result();
        im.recallMsg(sent.ok, recalled);
        assertNull(recalled.await().err);
        assertEquals(1, message(sent.ok).getIntValue("status"));
        assertEquals(1, im.getOneMsg(sent.ok).getStatus());

        Result read = new Result();
        im.setMsgReadByUserId("2", Collections.singletonList("dlg1"), read);
        assertNull(read.await().err);
        JSONArray members = server.table("im_dialogues").getJSONObject(0).getJSONArray("members");
        long last = server.table("im_messages").getJSONObject(server.table("im_messages").size() - 1).getLongValue("offset");
        assertEquals(last, members.getJSONObject(0).getLongValue("readOffset"));
        Result unread = new Result();
        im.getUnReadMsgByUserIndexId("YOUR_IM_APP_KEY", "CHRO-D", "user-1001", unread);
        assertEquals(0, JSON.parseObject(unread.await().ok).getIntValue("unreadCount"));
    }

    @Test
    public void onlyTheSenderMayRecall() throws Exception {
        Result recalled = new Result();
        im.recallMsg("msg2", recalled);
        assertEquals("只能撤回自己发送的消息", recalled.await().err);
        assertEquals(0, message("msg2").getIntValue("status"));
    }

    @Test
    public void anExpiredTokenIsRenewed() throws Exception {
        String old = im.clientToken;
        server.table("im_tokens").clear();
        Result boxes = new Result();
        im.MSGgetBoxList("CHRO-D", boxes);
        assertEquals("token已失效", boxes.await().err);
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
