/*
 * Tests quick replies kept in SlowSingleBean's greenDAO session. The input screen saves the text
 * under the current doctor id and returns result code 333. The list screen reloads after that
 * result and, when a row is tapped, returns the reply text to its caller with the same code. The
 * second test saves the same text as two doctors in turn and expects the first doctor to see
 * exactly one entry.
 */
package com.example.mylibraryslow.main.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.example.mylibraryslow.ChronicTestSupport;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.SlowSingleBean;
import com.example.mylibraryslow.base.TitleView;
import com.example.mylibraryslow.greendaobean.KuaijiehuifuBean;
import com.example.mylibraryslow.main.user.KuaijieInputActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Quick replies: added ones are kept in greenDAO under the doctor, listed, and picked back into the chat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QuickReplyTest extends ChronicTestSupport {

    @Test
    public void addedReplyIsStoredListedAndReturned() throws Exception {
        KuaijiehuifuActivity replies = Robolectric.buildActivity(KuaijiehuifuActivity.class).setup().get();
        // The list starts empty, so the single row checked later is the one added here.
        assertEquals(0, replies.mKuaijiehuifu_Adapter.getData().size());
        ((TitleView) replies.findViewById(R.id.titleView)).getRightTv().performClick();
        KuaijieInputActivity input = next(replies, KuaijieInputActivity.class);
        ((EditText) input.findViewById(R.id.et_input)).setText("请按时服药，下周复诊");
        ((TitleView) input.findViewById(R.id.title_view)).getRightTv().performClick();
        // Saving returns 333 to the caller and stores one row tagged with the doctor id set by the
        // support class.
        assertEquals(333, shadowOf(input).getResultCode());
        assertEquals(1, SlowSingleBean.getInstance().getDaoSession().getKuaijiehuifuBeanDao().count());
        KuaijiehuifuBean saved = SlowSingleBean.getInstance().getDaoSession().getKuaijiehuifuBeanDao().loadAll().get(0);
        assertEquals("cd1001", saved.getLoginid());

        // Robolectric does not pass results between activities, so the input screen's 333 result
        // is handed back to the list by hand.
        shadowOf(replies).receiveResult(shadowOf(replies).getNextStartedActivityForResult().intent, 333, null);
        idle();
        // The reply text is read back through getUnreadCount, as the list's bean stores it.
        assertEquals("请按时服药，下周复诊", replies.mKuaijiehuifu_Adapter.getData().get(0).getUnreadCount());
        clickRow(replies.findViewById(R.id.recyclerView), 0);
        ShadowActivity shadow = shadowOf(replies);
        // Tapping a reply finishes the list with 333 and the text under the "data" extra.
        assertEquals(333, shadow.getResultCode());
        assertEquals("请按时服药，下周复诊", shadow.getResultIntent().getStringExtra("data"));
    }

    @Test
    public void theSameReplySavedByAnotherDoctorKeepsTheFirstDoctorsOne() throws Exception {
        save("请按时服药");
        // The same text is saved again under a second doctor id before switching back to the
        // first.
        SlowSingleBean.getInstance().doctorId = "cd1002";
        save("请按时服药");
        SlowSingleBean.getInstance().doctorId = "cd1001";
        KuaijiehuifuActivity replies = Robolectric.buildActivity(KuaijiehuifuActivity.class).setup().get();
        assertEquals(1, replies.mKuaijiehuifu_Adapter.getData().size());
    }

    /**
     * Builds the input screen on its own and presses save with the given text under the current
     * doctor id; the result code is not checked here.
     */
    private static void save(String text) {
        KuaijieInputActivity input = Robolectric.buildActivity(KuaijieInputActivity.class).setup().get();
        ((EditText) input.findViewById(R.id.et_input)).setText(text);
        ((TitleView) input.findViewById(R.id.title_view)).getRightTv().performClick();
    }
}
