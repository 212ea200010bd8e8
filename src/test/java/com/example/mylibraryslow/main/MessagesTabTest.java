package com.example.mylibraryslow.main;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.example.mylibraryslow.ChronicTestSupport;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.healthmain.healthmsg.MessageinfoActivity;
import com.example.mylibraryslow.modlebean.Bigmodlehasnewschat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;


/** Messages tab: the dialogues and message boxes; a box opens its messages and marks them read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MessagesTabTest extends ChronicTestSupport {

    private Manbing_MessageFragment messagesTab(MainActivity main) throws Exception {
        main.findViewById(R.id.tad_2).performClick();
        idle();
        final Manbing_MessageFragment tab = fragment(main, Manbing_MessageFragment.class);
        // the patient's dialogue (from the unread pull at start) and the system box (with a push)
        waitFor(() -> tab.bigadapter.getData().size() == 2);
        return tab;
    }

    private int rowOf(Manbing_MessageFragment tab, int type) {
        List<Bigmodlehasnewschat> rows = tab.bigadapter.getData();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getType() == type) {
                return i;
            }
        }
        throw new AssertionError("no row of type " + type);
    }

    @Test
    public void boxOpensItsMessagesAndMarksThemRead() throws Exception {
        MainActivity main = startMain();
        Manbing_MessageFragment tab = messagesTab(main);
        int box = rowOf(tab, 2);
        assertEquals("系统消息", tab.bigadapter.getData().get(box).msgbean.getBoxName());
        assertEquals(1, tab.bigadapter.getData().get(box).msgbean.weidunum);

        clickRow(tab.mRecyclerView, box);
        final MessageinfoActivity messages = next(main, MessageinfoActivity.class);
        assertEquals(1, ((RecyclerView) messages.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        waitFor(() -> server.table("im_pushes").getJSONObject(0).getIntValue("readFlag") == 1);
    }

}
