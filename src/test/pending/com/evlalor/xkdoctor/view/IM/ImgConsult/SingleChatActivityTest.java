package com.evlalor.xkdoctor.view.IM.ImgConsult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.TestApp;
import com.evlalor.xkdoctor.greendaomanage.GreenDaoManager;
import com.evlalor.xkdoctor.greendao.gen.ConsultationModelDao;
import com.evlalor.xkdoctor.model.im.ConsultationModel;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.cos.xml.CosXmlServiceConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The chat of a consult being served (孙丽, ci-3003): send text and a picture, end the consult. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class SingleChatActivityTest {

    @Before
    public void setUp() {
        System.setProperty(CosXmlServiceConfig.HOST_PROPERTY, AppDriver.server().url());
        ConsultDriver.signInWithIm();
    }

    @After
    public void tearDown() {
        System.clearProperty(CosXmlServiceConfig.HOST_PROPERTY);
        TestApp.stopServer();
    }

    @Test
    public void textAndPictureAreSentAndMarkedSent() throws Exception {
        final SingleChatActivity chat = ConsultDriver.openChat("ci-3003");
        final View list = chat.findViewById(R.id.recycler_chatRoom);
        ConsultDriver.waitUntil(() -> ConsultDriver.row((android.support.v7.widget.RecyclerView) list, "血压一直在150左右") != null);

        ((EditText) chat.findViewById(R.id.edit_chatContent)).setText("请继续按时服药");
        chat.findViewById(R.id.tv_send).performClick();

        ConsultDriver.waitUntil(() -> ConsultDriver.serverMessage("ig-3003", 1) != null && local("请继续按时服药").getSendStatus() == 0);
        JSONObject sent = ConsultDriver.serverMessage("ig-3003", 1);
        assertEquals("请继续按时服药", sent.getString("content"));
        assertEquals(sent.getString("id"), local("请继续按时服药").getMsgId());
        View row = ConsultDriver.row((android.support.v7.widget.RecyclerView) list, "请继续按时服药");
        assertEquals(View.GONE, row.findViewById(R.id.progress_right).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.resend_right).getVisibility());

        File picture = new File(chat.getCacheDir(), "report.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(picture.getAbsolutePath(), "image/png", 0));
        Intent result = new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, (java.io.Serializable) picked);
        ConsultDriver.pick(chat, PictureConfig.CHOOSE_REQUEST, result);

        ConsultDriver.waitUntil(() -> ConsultDriver.serverMessage("ig-3003", 2) != null);
        JSONObject image = JSONObject.parseObject(ConsultDriver.serverMessage("ig-3003", 2).getString("content"));
        assertTrue(image.getString("url").contains("cos/object"));
        assertEquals(1, AppDriver.server().table("cosObjects").size());
        ConsultDriver.waitUntil(() -> localOfType(2).getSendStatus() == 0);
    }

    private static ConsultationModel local(String content) {
        List<ConsultationModel> rows = dao().queryBuilder().where(ConsultationModelDao.Properties.Content.eq(content)).list();
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    private static ConsultationModel localOfType(int type) {
        List<ConsultationModel> rows = dao().queryBuilder().where(ConsultationModelDao.Properties.Type.eq(type),
                ConsultationModelDao.Properties.InquiryRecId.eq("ci-3003")).list();
        assertNotNull(rows);
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    private static ConsultationModelDao dao() {
        return GreenDaoManager.getInstance().getDaoSession().getConsultationModelDao();
    }
}
