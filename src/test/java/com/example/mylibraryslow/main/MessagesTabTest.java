/*
 * Exercises the messages tab, reached through ChronicHost.enter and the tad_2 button. Each test
 * seeds rows into the backend tables before entering, so the chat pull at the home screen's start
 * already sees them. The test then waits on the tab's bigadapter, which fills asynchronously.
 * ChronicHost.leave in @After tears the host down after each test. rowOf finds rows by type
 * instead of by position, since neither test fixes the order of dialogue and box rows.
 */
package com.example.mylibraryslow.main;

import static com.example.mylibraryslow.ChronicTestSupport.clickRow;
import static com.example.mylibraryslow.ChronicTestSupport.fragment;
import static com.example.mylibraryslow.ChronicTestSupport.idle;
import static com.example.mylibraryslow.ChronicTestSupport.row;
import static com.example.mylibraryslow.ChronicTestSupport.rows;
import static com.example.mylibraryslow.ChronicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.TestApp;
import com.example.myim.bean.MSGpullPushListBean;
import com.example.mylibraryslow.ChronicHost;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.healthmain.healthmsg.MessageinfoActivity;
import com.example.mylibraryslow.modlebean.Bigmodlehasnewschat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.server.BackendServer;


/**
 * Messages tab, entered from the home menu: the dialogues the chat client pulled at the home screen's
 * start and the message boxes; a box opens its messages and marks them read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class MessagesTabTest {

    @After
    public void leave() {
        ChronicHost.leave();
    }

    /**
     * Returns the index of the first row of the given type. A type 2 row matches on type alone.
     * Any other type must also have an IM user whose name equals the patient seeded into im_users
     * in the first test. Example: with rows [dialogue A, box, dialogue B], type 1 and B belonging
     * to that patient, the loop skips A and the box and returns 2.
     */
    private int rowOf(Manbing_MessageFragment tab, int type) {
        List<Bigmodlehasnewschat> rows = tab.bigadapter.getData();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getType() == type && (type == 2 || "张建国".equals(rows.get(i).imbean.getName()))) {
                return i;
            }
        }
        throw new AssertionError("no row of type " + type);
    }

    @Test
    public void dialoguesAndNoticesAreListedAndABoxMarksItsNoticesRead() throws Exception {
        // added on the stand-in: a second patient's dialogue with the doctor, and a second notice
        BackendServer server = AppDriver.server();
        // This im_users record gives the new dialogue's patient member the name that rowOf matches
        // on.
        server.table("im_users").add(JSON.parseObject("{userIndexId:'impat2002',prodCode:'CHRO-P',name:'张建国',icon:''}"));
        server.table("im_dialogues").add(JSON.parseObject("{dialogueId:'dlg2',name:'慢病医生服务',scene:'ChronicAndPublic',prodCode:'CHRO-D',"
                + "createTime:1718100000000,userId:'user-1001',members:[{userIndexId:'user-1001',prodCode:'CHRO-D',readOffset:0},"
                + "{userIndexId:'impat2002',prodCode:'CHRO-P',readOffset:3}]}"));
        // The content is JSON inside a string. The tab is expected to show only its text value, in
        // the row's lastReplyTime field.
        server.table("im_messages").add(JSON.parseObject("{messageId:'msg3',dialogueId:'dlg2',userIndexId:'impat2002',prodCode:'CHRO-P',"
                + "type:1,content:'{\"text\":\"空腹血糖7.8\"}',timestamp:1718100060000,status:0,offset:'3'}"));
        // The clone copies the first notice's other fields, and only id, content, timestamp and
        // offset are changed. A separate object matters: adding the same object twice would make
        // the later readFlag checks on indexes 0 and 1 look at a single record.
        JSONObject notice = (JSONObject) server.table("im_pushes").getJSONObject(0).clone();
        notice.put("msgId", "push2");
        notice.put("content", "张建国明日需随访");
        notice.put("timestamp", "1718092800000");
        notice.put("offset", "2");
        server.table("im_pushes").add(notice);

        MainActivity main = ChronicHost.enter();
        // idle runs between the tab click and the fragment lookup, so the switch to the messages
        // tab has been handled before fragment() searches for it.
        main.findViewById(R.id.tad_2).performClick();
        idle();
        final Manbing_MessageFragment tab = fragment(main, Manbing_MessageFragment.class);
        // the two dialogues (from the unread pull at the home screen's start) and the system box
        waitFor(() -> tab.bigadapter.getData().size() == 3);
        // The dialogue row found by rowOf belongs to the seeded patient, and its last message text
        // is expected in lastReplyTime.
        assertEquals("空腹血糖7.8", tab.bigadapter.getData().get(rowOf(tab, 1)).lastReplyTime);
        int box = rowOf(tab, 2);
        assertEquals("系统消息", tab.bigadapter.getData().get(box).msgbean.getBoxName());
        // weidunum is 2 because neither notice has been read before the box is opened.
        assertEquals(2, tab.bigadapter.getData().get(box).msgbean.weidunum);

        // Opening the box starts MessageinfoActivity listing both notices. Their read marks reach
        // the server later, so readFlag is polled on each of the two records.
        clickRow(tab.mRecyclerView, box);
        MessageinfoActivity messages = AppDriver.opened(MessageinfoActivity.class);
        assertEquals(2, ((RecyclerView) messages.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        final JSONArray pushes = server.table("im_pushes");
        waitFor(() -> pushes.getJSONObject(0).getIntValue("readFlag") == 1 && pushes.getJSONObject(1).getIntValue("readFlag") == 1);
    }

    @Test
    public void aNoticeWithoutParametersAnswersItsButtonsWithAHint() throws Exception {
        // a second notice that carries no parameter object
        BackendServer server = AppDriver.server();
        // remove acts on the copy only, so the first notice keeps its paramJo and only the second
        // notice has none.
        JSONObject notice = (JSONObject) server.table("im_pushes").getJSONObject(0).clone();
        notice.remove("paramJo");
        notice.put("msgId", "push2");
        notice.put("content", "本周慢病随访工作已安排");
        notice.put("timestamp", "1718092800000");
        notice.put("offset", "2");
        server.table("im_pushes").add(notice);

        MainActivity main = ChronicHost.enter();
        main.findViewById(R.id.tad_2).performClick();
        idle();
        final Manbing_MessageFragment tab = fragment(main, Manbing_MessageFragment.class);
        // Without the extra dialogue of the first test, the tab lists two rows: the one dialogue
        // and the system box.
        waitFor(() -> tab.bigadapter.getData().size() == 2);
        clickRow(tab.mRecyclerView, rowOf(tab, 2));
        MessageinfoActivity messages = AppDriver.opened(MessageinfoActivity.class);
        RecyclerView list = messages.findViewById(R.id.recycler_view);
        // The test does not assume the notices' order: if row 0 lacks paramJo it is the copy,
        // otherwise the copy is at row 1.
        int position = ((MSGpullPushListBean) rows(list).get(0)).getParamJo() == null ? 0 : 1;

        row(list, position).findViewById(R.id.messageadapter_go2).performClick();
        idle();
        assertEquals("详情参数有误", ShadowToast.getTextOfLatestToast());
        // Resetting between the two clicks makes the second assertion see a toast raised by go3
        // and not the one left by go2.
        ShadowToast.reset();
        row(list, position).findViewById(R.id.messageadapter_go3).performClick();
        idle();
        assertEquals("详情参数有误", ShadowToast.getTextOfLatestToast());
    }
}
