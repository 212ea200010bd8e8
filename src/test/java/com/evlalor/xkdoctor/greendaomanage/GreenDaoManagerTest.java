/*
 * Exercises GreenDaoManager's asynchronous single insert against the database the manifest's
 * application opens. Each test inserts, waits for the callback and reads rows back through a fresh
 * query. The succeeded field is the only link between the DbCallBack and the waiting loop, so only
 * one operation may be pending at a time.
 */
package com.evlalor.xkdoctor.greendaomanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evlalor.xkdoctor.greendao.gen.ConsultationModelDao;
import com.evlalor.xkdoctor.model.im.ConsultationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Runs under the manifest's MyApplication, which opens the database in onCreate.
 */
@RunWith(RobolectricTestRunner.class)
public class GreenDaoManagerTest {

    /**
     * Null until a callback arrives, then true or false; a Boolean rather than a boolean, so that
     * not yet can be told apart from failed.
     */
    private Boolean succeeded;

    private final DbCallBack callBack = new DbCallBack() {
        @Override
        public void doDbSuccess() {
            succeeded = true;
        }

        @Override
        public void doDbFailed() {
            succeeded = false;
        }
    };

    private void awaitCallback() throws InterruptedException {
        succeeded = null;
        // Polls up to 500 times at 10 ms, about five seconds, idling the main looper on each round
        // so that callbacks posted there run.
        for (int i = 0; i < 500 && succeeded == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Both a timeout, which leaves null, and a reported failure fail here.
        assertTrue("operation succeeded, reported on the main thread", Boolean.TRUE.equals(succeeded));
    }

    private List<ConsultationModel> queryByMsgId(String msgId) {
        // Clearing the session's cache makes the query read the stored row rather than return the
        // in-memory object that was inserted.
        GreenDaoManager.getInstance().getDaoSession().clear();
        return GreenDaoManager.getInstance().getDaoSession().getConsultationModelDao().queryBuilder()
                .where(ConsultationModelDao.Properties.MsgId.eq(msgId)).list();
    }

    @Test
    public void insertedMessageIsFoundByQuery() throws InterruptedException {
        ConsultationModel msg = new ConsultationModel();
        msg.setMsgId("m-1");
        msg.setInquiryRecId("rec-9");
        msg.setContent("您好，请问哪里不舒服？");
        msg.setIsSelf(true);
        msg.setTimestamp(1700000000123L);
        msg.setSelected(true);

        GreenDaoManager.getInstance().insertAsyncSingle(msg, callBack);
        awaitCallback();

        List<ConsultationModel> rows = queryByMsgId("m-1");
        assertEquals(1, rows.size());
        ConsultationModel row = rows.get(0);
        assertEquals("rec-9", row.getInquiryRecId());
        assertEquals("您好，请问哪里不舒服？", row.getContent());
        assertTrue(row.getIsSelf());
        assertEquals(1700000000123L, row.getTimestamp());
        // setSelected(true) was called before the insert, so false here shows the flag is not
        // stored.
        assertFalse("selection is not stored", row.isSelected());
    }

    @Test
    public void insertingAStoredMessageAgainSavesItsNewStatus() throws InterruptedException {
        // setMaxTimestampIMMsgStatus marks the newest stored message finished through insertAsyncSingle
        ConsultationModel msg = new ConsultationModel();
        msg.setMsgId("m-2");
        msg.setStatus(1);
        GreenDaoManager.getInstance().insertAsyncSingle(msg, callBack);
        awaitCallback();

        ConsultationModel stored = queryByMsgId("m-2").get(0);
        stored.setStatus(3);
        // The object read back, now carrying status 3, is inserted again; one row with status 3
        // means the existing row was updated, not duplicated.
        GreenDaoManager.getInstance().insertAsyncSingle(stored, callBack);
        awaitCallback();

        List<ConsultationModel> rows = queryByMsgId("m-2");
        assertEquals(1, rows.size());
        assertEquals(3, rows.get(0).getStatus());
    }
}
