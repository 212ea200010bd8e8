package com.evlalor.xkdoctor.presenter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.TestApp;
import com.evlalor.xkdoctor.greendao.gen.ConsultationModelDao;
import com.evlalor.xkdoctor.greendaomanage.GreenDaoManager;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.view.IM.ImgConsult.ConsultDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules of the pull of new chat messages: a message is stored once, the largest offset is kept. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ImMessagePullTest {

    /**
     * A bare activity, used as the presenter's context and for reading and clearing the saved
     * offset.
     */
    private Activity screen;

    @Before
    public void setUp() {
        ConsultDriver.signIn();
        screen = Robolectric.buildActivity(Activity.class).setup().get();
        new HomePresenter().setContext(screen);
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    @Test
    public void aMessagePulledTwiceIsStoredOnce() {
        // The returned object is the one added to the server table, so changing it later changes
        // what the next pull serves.
        JSONObject m = patientMessage("m-dup-1", "9000000000000,1");
        HomePresenter.toPullNewUnreadImMsg(null);
        ConsultDriver.waitUntil(() -> stored("m-dup-1") == 1);

        // the server hands the same message again (its read mark lost, the saved offset gone)
        m.put("isRead", false);
        // Emptying the saved offset makes the next pull ask again from the start, so the same
        // message is served twice.
        MySpManger.saveMaxImOffsetData(screen, ConsultDriver.STAFF, "");
        HomePresenter.toPullNewUnreadImMsg(null);
        // Waits for the second pull request, then settles so that its answer is handled before
        // counting.
        ConsultDriver.waitUntil(() -> AppDriver.server().received("inquiryIm/pullListWithRead").size() == 2);
        ConsultDriver.settle();

        // Still one row: a repeated message id adds no second stored message.
        assertEquals(1, stored("m-dup-1"));
    }

    @Test
    public void theLargestOffsetOfAPullIsSaved() {
        patientMessage("m-off-1", "9000000000000,3");
        patientMessage("m-off-2", "9000000000000,7");
        // The expected maximum is 9000000000000,7: the first part decides, 9000000000000 over
        // 8999999999999, then the second, 7 over 3, although m-off-3 is stored last.
        patientMessage("m-off-3", "8999999999999,9");

        HomePresenter.toPullNewUnreadImMsg(null);
        ConsultDriver.waitUntil(() -> stored("m-off-3") == 1);
        ConsultDriver.settle();

        assertEquals("9000000000000,7", MySpManger.getMaxImOffsetData(screen, ConsultDriver.STAFF));
        patientMessage("m-off-4", "9000000000001,0");
        HomePresenter.toPullNewUnreadImMsg(null);
        ConsultDriver.waitUntil(() -> "9000000000001,0".equals(MySpManger.getMaxImOffsetData(screen, ConsultDriver.STAFF)));
        // The second pull's request, at index 1, sends the offset saved by the first pull as
        // dataOffset.
        assertEquals("9000000000000,7", AppDriver.server().received("inquiryIm/pullListWithRead").get(1).json().getString("dataOffset"));
    }

    /** A message of 孙丽 (ci-3003) to the doctor waiting on the server with this offset. */
    private static JSONObject patientMessage(String id, String offset) {
        JSONObject m = new JSONObject();
        m.put("id", id);
        m.put("groupId", "ig-3003");
        m.put("authorId", "puser-3003");
        m.put("authorName", "孙丽");
        m.put("receiver", ConsultDriver.STAFF);
        m.put("type", 1);
        m.put("content", "消息 " + id);
        m.put("time", "2024-05-19 11:00:00");
        m.put("timestamp", 1716087600000L);
        m.put("offset", offset);
        m.put("isRead", false);
        m.put("classify", "IM_INQUIRY");
        m.put("visitNo", "ci-3003");
        // The add is made while holding the server's monitor, so it does not interleave with other
        // code that synchronizes on the same server.
        synchronized (AppDriver.server()) {
            AppDriver.server().table("consult_messages").add(m);
        }
        return m;
    }

    private static long stored(String msgId) {
        return GreenDaoManager.getInstance().getDaoSession().getConsultationModelDao().queryBuilder()
                .where(ConsultationModelDao.Properties.MsgId.eq(msgId)).count();
    }
}
