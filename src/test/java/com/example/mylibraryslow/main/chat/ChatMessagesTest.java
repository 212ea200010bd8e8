/*
 * Tests the module's own chat, opened from the dialogue row of the messages tab. The first test
 * follows read marking, a patient reply that shows after the doctor sends, and recall of the
 * doctor's message. The second covers a reply that arrives while the doctor's message is still
 * sending. Both set slowimType to 0 before startMain, because under 1 a dialogue row opens
 * nothing. patientSays posts as the patient straight to the server's HTTP API. The unread pull
 * through ImSingleBean then hands data to the chat's list callback.
 */
package com.example.mylibraryslow.main.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.myim.ImSingleBean;
import com.example.mylibraryslow.ChronicTestSupport;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.SlowSingleBean;
import com.example.mylibraryslow.SlowinitBean;
import com.example.mylibraryslow.greendaobean.NewChatbean;
import com.example.mylibraryslow.main.MainActivity;
import com.example.mylibraryslow.main.Manbing_MessageFragment;
import com.example.mylibraryslow.modlebean.Bigmodlehasnewschat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The messages tab's dialogue row opens the chat: read state, a patient's reply arriving, recall. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChatMessagesTest extends ChronicTestSupport {

    @Test
    public void dialogueOpensChatThatMarksReadShowsReplyAndRecalls() throws Exception {
        // the module's own chat: HomeActivity picks the host's IM (slowimType 1), under which the
        // module registers no chat opener and a dialogue row opens nothing
        SlowinitBean.getInstance().setSlowimType(0);
        MainActivity main = startMain();
        main.findViewById(R.id.tad_2).performClick();
        idle();
        final Manbing_MessageFragment tab = fragment(main, Manbing_MessageFragment.class);
        // The tab shows two rows, the dialogue and the system box. The dialogue's index is chosen
        // by type 1, not assumed.
        waitFor(() -> rows(tab.mRecyclerView).size() == 2);
        int dialogue = ((Bigmodlehasnewschat) rows(tab.mRecyclerView).get(0)).getType() == 1 ? 0 : 1;
        // getUnreadCount returns a string; the dialogue has one unread message before the chat
        // opens.
        assertEquals("1", ((Bigmodlehasnewschat) rows(tab.mRecyclerView).get(dialogue)).imbean.getUnreadCount());

        clickRow(tab.mRecyclerView, dialogue);
        final ChatActivity chat = next(main, ChatActivity.class);
        // The chat starts with the dialogue's two stored messages. The doctor's new text then
        // becomes index 2 and the patient's reply index 3.
        assertEquals(2, chat.chatAdapter.getData().size());
        // opening marks the dialogue read up to its last message
        waitFor(() -> server.table("im_dialogues").getJSONObject(0).getJSONArray("members").getJSONObject(0).getLongValue("readOffset") == 2);

        // the doctor writes; the patient answers; the push makes the chat pull and show it
        chat.etInput.setText("请把今天的血压发给我");
        // iv_function sends the text in etInput. The new message's id stays null until the server
        // accepts it, which the next wait relies on.
        chat.findViewById(R.id.iv_function).performClick();
        waitFor(() -> chat.chatAdapter.getData().get(2).getId() != null);
        patientSays("刚量了，135/85");
        // A one-element array lets the anonymous callback set a flag that the later lambda can
        // read, since captured locals must be effectively final.
        final boolean[] pulled = new boolean[1];
        ImSingleBean.getInstance().getUnReadMsgByUserIndexId("YOUR_IM_APP_KEY", "CHRO-D", "user-1001", new ImSingleBean.ImDataCallbackInterface() {
            @Override
            public void success(String data) {
                // Passing the pulled data to mChatListInterface makes the open chat refresh its
                // list, which is how the reply appears.
                SlowSingleBean.getInstance().mChatListInterface.ChatListInterface(data);
                pulled[0] = true;
            }

            @Override
            public void fail(String errorcode) {
            }
        });
        // Four messages are expected: the two stored, the doctor's, and the patient's reply.
        waitFor(() -> pulled[0] && chat.chatAdapter.getData().size() == 4);
        assertTrue(chat.chatAdapter.getData().get(3).getContent().contains("135/85"));

        // long press on the doctor's own message: 撤回
        row(chat.findViewById(R.id.recycler_view), 2).findViewById(R.id.tv_content).performLongClick();
        // A long press on row 2, the doctor's own message, shows the popup that holds the recall
        // action tv_chehui.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_chehui).performClick();
        final NewChatbean mine = chat.chatAdapter.getData().get(2);
        // dStatus turns 1 once the recall is done. On the server the message keeps its text and
        // gets status 1, as the checks below show.
        waitFor(() -> mine.dStatus == 1);
        JSONObject stored = null;
        // Keeps the stored message whose messageId equals the recalled message's id. If none
        // matches, stored stays null and the test fails at getString.
        for (Object o : server.table("im_messages")) {
            if (mine.getId().equals(((JSONObject) o).getString("messageId"))) {
                stored = (JSONObject) o;
            }
        }
        assertEquals("请把今天的血压发给我", JSON.parseObject(stored.getString("content")).getString("text"));
        assertEquals(1, stored.getIntValue("status"));
    }

    @Test
    public void replyArrivingWhileOwnMessageIsSendingIsShown() throws Exception {
        SlowinitBean.getInstance().setSlowimType(0);
        MainActivity main = startMain();
        main.findViewById(R.id.tad_2).performClick();
        idle();
        final Manbing_MessageFragment tab = fragment(main, Manbing_MessageFragment.class);
        waitFor(() -> rows(tab.mRecyclerView).size() == 2);
        clickRow(tab.mRecyclerView, ((Bigmodlehasnewschat) rows(tab.mRecyclerView).get(0)).getType() == 1 ? 0 : 1);
        final ChatActivity chat = next(main, ChatActivity.class);
        // The reply is sent and pulled before the doctor writes, so it is already on the server
        // when the chat later refreshes.
        patientSays("刚量了，135/85");
        final boolean[] pulled = new boolean[1];
        ImSingleBean.getInstance().getUnReadMsgByUserIndexId("YOUR_IM_APP_KEY", "CHRO-D", "user-1001", new ImSingleBean.ImDataCallbackInterface() {
            @Override
            public void success(String data) {
                // Here success only sets the flag and does not forward the data, so this pull does
                // not refresh the chat.
                pulled[0] = true;
            }

            @Override
            public void fail(String errorcode) {
            }
        });
        waitFor(() -> pulled[0]);

        // the doctor's message is still on its way when the push of the reply comes
        chat.etInput.setText("请把今天的血压发给我");
        chat.findViewById(R.id.iv_function).performClick();
        // The refresh callback is called with an empty string right after the send click, without
        // waiting for the send to finish. The chat must still hold four messages with the reply at
        // index 3, so the reply has to come from the chat's own reload and not from the argument.
        SlowSingleBean.getInstance().mChatListInterface.ChatListInterface("");
        assertEquals(4, chat.chatAdapter.getData().size());
        assertTrue(chat.chatAdapter.getData().get(3).getContent().contains("135/85"));
    }

    /** The patient (impat2001) signs in to the chat API and sends a text in dlg1. */
    private void patientSays(String text) throws Exception {
        OkHttpClient http = new OkHttpClient();
        MediaType json = MediaType.parse("application/json");
        // Gets a token for the patient's IM id from the client token endpoint; the send request
        // carries it in its token header.
        String token = JSON.parseObject(http.newCall(new Request.Builder().url(server.url() + "familysign-ms/uims/client/token")
                .post(RequestBody.create(json, "{\"appKey\":\"YOUR_IM_APP_KEY\",\"userIndexId\":\"impat2001\",\"prodCode\":\"CHRO-P\"}"))
                .build()).execute().body().string()).getJSONObject("data").getString("token");
        JSONObject body = new JSONObject();
        body.put("dialogueId", "dlg1");
        // Type 1 with content as JSON holding a text field follows the shape of the seeded
        // messages.
        body.put("type", "1");
        body.put("content", "{\"text\":\"" + text + "\"}");
        // close releases the response, whose body is not read.
        http.newCall(new Request.Builder().url(server.url() + "ums-ms/im/send").header("token", token)
                .post(RequestBody.create(json, body.toJSONString())).build()).execute().close();
    }
}
