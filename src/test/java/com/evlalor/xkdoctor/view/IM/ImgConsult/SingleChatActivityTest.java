package com.evlalor.xkdoctor.view.IM.ImgConsult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.TestApp;
import com.evlalor.xkdoctor.greendaomanage.GreenDaoManager;
import com.evlalor.xkdoctor.greendao.gen.ConsultationModelDao;
import com.evlalor.xkdoctor.model.im.ConsultationModel;
import com.evlalor.xkdoctor.presenter.HomePresenter;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.view.IM.EditReportActivity;
import com.evlalor.xkdoctor.view.IM.ReportActivity;
import com.evlalor.xkdoctor.view.IM.histroy.HistoryCaseActivity;
import com.evlalor.xkdoctor.view.IM.histroy.HistoryConsultListActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.imsdk.v2.IMServiceStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubs.server.ConsultRoutes;

/**
 * The chat of a consult being served (孙丽, ci-3003): send text and a picture, the patient's reply,
 * end the consult, quick replies, report the patient, the patient's history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class SingleChatActivityTest {

    @Before
    public void setUp() {
        // Points the object-storage client at the test server, so picture uploads land in its
        // cosObjects table; the upload-failure test clears it again.
        System.setProperty(CosXmlServiceConfig.HOST_PROPERTY, AppDriver.server().url());
        // Reports external storage as mounted for code that checks the state before reading or
        // writing files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Signs in and waits until the IM login status is logged in, so messages can go out and
        // come in.
        ConsultDriver.signInWithIm();
    }

    @After
    public void tearDown() {
        // Cleared after each test so the property set in setUp does not carry into later tests in
        // the same JVM.
        System.clearProperty(CosXmlServiceConfig.HOST_PROPERTY);
        TestApp.stopServer();
    }

    @Test
    public void textAndPictureAreSentAndMarkedSent() throws Exception {
        final SingleChatActivity chat = ConsultDriver.openChat("ci-3003");
        final View list = chat.findViewById(R.id.recycler_chatRoom);
        // The seeded patient message shows that the chat's history has loaded.
        ConsultDriver.waitUntil(() -> ConsultDriver.row((RecyclerView) list, "血压一直在150左右") != null);

        ((EditText) chat.findViewById(R.id.edit_chatContent)).setText("请继续按时服药");
        chat.findViewById(R.id.tv_send).performClick();

        // Waits for all three at once: the server stored a text message (type 1) for group
        // ig-3003, the local row exists, and the local row's status is 0. Checking the server
        // alone would race the local update.
        ConsultDriver.waitUntil(() -> ConsultDriver.serverMessage("ig-3003", 1) != null && local("请继续按时服药") != null && local("请继续按时服药").getSendStatus() == 0);
        JSONObject sent = ConsultDriver.serverMessage("ig-3003", 1);
        assertEquals("请继续按时服药", sent.getString("content"));
        // The local row must carry the id the server gave the message, which links the two copies.
        assertEquals(sent.getString("id"), local("请继续按时服药").getMsgId());
        View row = ConsultDriver.row((RecyclerView) list, "请继续按时服药");
        // With both the spinner and the resend icon hidden, the row reads as sent.
        assertEquals(View.GONE, row.findViewById(R.id.progress_right).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.resend_right).getVisibility());

        pickPicture(chat);

        ConsultDriver.waitUntil(() -> ConsultDriver.serverMessage("ig-3003", 2) != null);
        // For a picture (type 2), content is itself a JSON string whose url points at the uploaded
        // object.
        JSONObject image = JSONObject.parseObject(ConsultDriver.serverMessage("ig-3003", 2).getString("content"));
        assertTrue(image.getString("url").contains("cos/object"));
        // One picture sent means exactly one object uploaded.
        assertEquals(1, AppDriver.server().table("cosObjects").size());
        // The local picture row reaches status 0 only after the upload and the send have both
        // succeeded.
        ConsultDriver.waitUntil(() -> localOfType(2) != null && localOfType(2).getSendStatus() == 0);
    }

    @Test
    public void thePatientsReplyArrivesThroughTheImSignal() {
        // The home presenter listens for IM signals; giving it the chat as context and attaching
        // it lets a reply reach the open chat.
        HomePresenter home = new HomePresenter();
        final SingleChatActivity chat = ConsultDriver.openChat("ci-3003");
        home.setContext(chat);
        home.attachObserver();
        final RecyclerView list = chat.findViewById(R.id.recycler_chatRoom);
        ConsultDriver.waitUntil(() -> ConsultDriver.row(list, "血压一直在150左右") != null);

        // Stores a patient text on the server and returns its row. The chat learns of it through
        // IM and pulls it, as the pullListWithRead check below confirms.
        JSONObject reply = ConsultRoutes.send(AppDriver.server(), ConsultDriver.inquiry("ci-3003"), "puser-3003", 1, "好的，谢谢医生");

        ConsultDriver.waitUntil(() -> ConsultDriver.row(list, "好的，谢谢医生") != null);
        // A visible left avatar marks the row as an incoming message.
        assertEquals(View.VISIBLE, ConsultDriver.row(list, "好的，谢谢医生").findViewById(R.id.imghead_left).getVisibility());
        // The highest offset pulled is saved under the staff id and must equal the new reply's
        // offset.
        assertEquals(reply.getString("offset"), MySpManger.getMaxImOffsetData(chat, ConsultDriver.STAFF));
        assertTrue(AppDriver.server().received("inquiryIm/pullListWithRead").size() > 0);
    }

    @Test
    public void anEndNoticeRightAfterAReplyStillEndsTheChat() {
        HomePresenter home = new HomePresenter();
        final SingleChatActivity chat = ConsultDriver.openChat("ci-3003");
        home.setContext(chat);
        home.attachObserver();
        final RecyclerView list = chat.findViewById(R.id.recycler_chatRoom);
        ConsultDriver.waitUntil(() -> ConsultDriver.row(list, "血压一直在150左右") != null);

        // The reply is sent first, so the end notice arrives while that reply is still being
        // pulled.
        ConsultRoutes.send(AppDriver.server(), ConsultDriver.inquiry("ci-3003"), "puser-3003", 1, "好的，谢谢医生");
        JSONObject end = new JSONObject();
        end.put("classify", "INQUIRY_END_NOTICE");
        end.put("visitNo", "ci-3003");
        // The end notice is a custom one-to-one message with classify INQUIRY_END_NOTICE and the
        // consult's id as visitNo; it must still end the chat with "服务已结束".
        IMServiceStandIn.sendC2CCustomMessage("puser-3003", ConsultDriver.STAFF, end.toJSONString().getBytes(StandardCharsets.UTF_8));

        ConsultDriver.waitUntil(() -> ConsultDriver.row(list, "服务已结束") != null);
    }

    @Test
    public void endingTheConsultMarksItDone() {
        final SingleChatActivity chat = ConsultDriver.openChat("ci-3003");
        final RecyclerView list = chat.findViewById(R.id.recycler_chatRoom);
        ConsultDriver.waitUntil(() -> ConsultDriver.row(list, "血压一直在150左右") != null);

        // The toolbar's right-hand text ends the consult, but only after the confirm dialog's
        // "确认".
        chat.findViewById(R.id.rightToolbarTtitle).performClick();
        ConsultDriver.confirmDialog("确认");

        ConsultDriver.waitUntil(() -> ConsultDriver.row(list, "咨询已结束") != null);
        // The server stores status 3 for the ended consult, and the end button is hidden.
        assertEquals(3, ConsultDriver.inquiry("ci-3003").getIntValue("status"));
        assertEquals(View.GONE, chat.findViewById(R.id.rightToolbarTtitle).getVisibility());
    }

    @Test
    public void aQuickReplyIsEditedThenPickedIntoTheInput() {
        final SingleChatActivity chat = ConsultDriver.openChat("ci-3003");
        ConsultDriver.waitUntil(() -> ConsultDriver.row((RecyclerView) chat.findViewById(R.id.recycler_chatRoom), "血压一直在150左右") != null);
        // Opens the "+" menu and taps its quick-reply entry, which starts the template screen.
        ConsultDriver.menu(chat, "快捷回复");
        final QuikeReplyTemplateActivity replies = AppDriver.opened(QuikeReplyTemplateActivity.class);
        final View root = replies.getWindow().getDecorView();
        ConsultDriver.waitUntil(() -> ConsultDriver.lists(root, "请按时服药，一周后复诊。"));
        // A template that belongs to another doctor must not be listed.
        assertFalse("another doctor's template", ConsultDriver.lists(root, "注意控制饮食。"));

        ConsultDriver.row(root, "请按时服药，一周后复诊。").findViewById(R.id.tv_edit).performClick();
        EditQuikeReplyActivity edit = AppDriver.opened(EditQuikeReplyActivity.class);
        ((EditText) edit.findViewById(R.id.edit_content)).setText("请按时服药，两周后复诊。");
        edit.findViewById(R.id.tv_save).performClick();
        ConsultDriver.waitUntil(edit::isFinishing);
        // Saving writes through to server row tpl-2 before the edit screen finishes, and the list
        // then shows the new text.
        assertEquals("请按时服药，两周后复诊。", ConsultDriver.serverRow("consult_templates", "tpl-2").getString("templateContent"));
        ConsultDriver.waitUntil(() -> ConsultDriver.lists(root, "请按时服药，两周后复诊。"));

        // Tapping the template text, not its edit button, picks it: the template screen closes and
        // the text lands in the chat input.
        ConsultDriver.row(root, "请按时服药，两周后复诊。").findViewById(R.id.tv_templateContent).performClick();
        assertTrue(replies.isFinishing());
        ConsultDriver.waitUntil(() -> "请按时服药，两周后复诊。".equals(((EditText) chat.findViewById(R.id.edit_chatContent)).getText().toString()));
    }

    @Test
    public void reportingThePatientSubmitsAndCloses() {
        final SingleChatActivity chat = ConsultDriver.openChat("ci-3003");
        ConsultDriver.waitUntil(() -> ConsultDriver.row((RecyclerView) chat.findViewById(R.id.recycler_chatRoom), "血压一直在150左右") != null);
        ConsultDriver.menu(chat, "举报");
        ReportActivity report = AppDriver.opened(ReportActivity.class);
        // lay_type2 chooses a report type and opens the text editor for it.
        report.findViewById(R.id.lay_type2).performClick();
        final EditReportActivity edit = AppDriver.opened(EditReportActivity.class);

        edit.findViewById(R.id.tv_save).performClick();
        // With nothing typed, save leaves the editor open; after text is entered, the second tap
        // submits.
        assertFalse("nothing typed yet: the button is off", edit.isFinishing());
        ((EditText) edit.findViewById(R.id.edit_content)).setText("患者发送与病情无关的广告");
        edit.findViewById(R.id.tv_save).performClick();

        ConsultDriver.waitUntil(edit::isFinishing);
        assertEquals("已提交，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // A submitted report closes both the editor and the type picker, but leaves the chat open.
        assertTrue(report.isFinishing());
        assertFalse(chat.isFinishing());
    }

    @Test
    public void theBackKeyOnATypedReportAsksBeforeLeaving() {
        final SingleChatActivity chat = ConsultDriver.openChat("ci-3003");
        ConsultDriver.waitUntil(() -> ConsultDriver.row((RecyclerView) chat.findViewById(R.id.recycler_chatRoom), "血压一直在150左右") != null);
        ConsultDriver.menu(chat, "举报");
        AppDriver.opened(ReportActivity.class).findViewById(R.id.lay_type2).performClick();
        final EditReportActivity edit = AppDriver.opened(EditReportActivity.class);
        ((EditText) edit.findViewById(R.id.edit_content)).setText("患者发送与病情无关的广告");

        // A back press is a down event followed by an up event; both are sent so the editor sees a
        // complete key press.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // the typed report stays until the doctor answers; "保存" submits it
        assertFalse(edit.isFinishing());
        // The dialog that the back key raised offers "保存", which submits the report the same way
        // the save button does.
        ConsultDriver.confirmDialog("保存");
        ConsultDriver.waitUntil(edit::isFinishing);
        assertEquals("已提交，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyShowsThePatientsConsultsAndVisits() {
        final SingleChatActivity chat = ConsultDriver.openChat("ci-3003");
        ConsultDriver.waitUntil(() -> ConsultDriver.row((RecyclerView) chat.findViewById(R.id.recycler_chatRoom), "血压一直在150左右") != null);

        // Opens the patient's past consults; tapping one starts a chat for ci-3008 with the
        // LookHisIM extra set.
        chat.findViewById(R.id.lay_historyConsult).performClick();
        HistoryConsultListActivity consults = AppDriver.opened(HistoryConsultListActivity.class);
        final View consultList = consults.getWindow().getDecorView();
        ConsultDriver.waitUntil(() -> ConsultDriver.lists(consultList, "2024-03-02"));
        ConsultDriver.row(consultList, "2024-03-02").performClick();
        Intent earlier = AppDriver.startedIntent(SingleChatActivity.class);
        assertEquals("ci-3008", earlier.getStringExtra("defaultIntentKey"));
        assertEquals("LookHisIM", earlier.getStringExtra("LookHisIM"));

        // The case history lists the patient's visits, requested by the consult's patient id.
        chat.findViewById(R.id.lay_historyCase).performClick();
        HistoryCaseActivity cases = AppDriver.opened(HistoryCaseActivity.class);
        final View caseList = cases.getWindow().getDecorView();
        ConsultDriver.waitUntil(() -> ConsultDriver.lists(caseList, "李明"));
        assertTrue(ConsultDriver.shows(ConsultDriver.row(caseList, "李明"), "高血压"));
        // The first visit-list request must carry the patient id of consult ci-3003.
        assertEquals("patient-3003", AppDriver.server().received("pres/visit/getListByPatient").get(0).json().getString("patientId"));
    }

    @Test
    public void aMessageTheServerRefusesIsMarkedFailed() {
        final SingleChatActivity chat = ConsultDriver.openChat("ci-3003");
        final RecyclerView list = chat.findViewById(R.id.recycler_chatRoom);
        ConsultDriver.waitUntil(() -> ConsultDriver.row(list, "血压一直在150左右") != null);
        // Marks the consult ended (status 3) on the server, under the server's lock, so the next
        // send is refused.
        synchronized (AppDriver.server()) {
            ConsultDriver.inquiry("ci-3003").put("status", 3);
        }

        ((EditText) chat.findViewById(R.id.edit_chatContent)).setText("还在吗？");
        chat.findViewById(R.id.tv_send).performClick();

        // Status 1 is the failed state; the row then shows its resend icon, and a toast beginning
        // "发送消息失败" appears.
        ConsultDriver.waitUntil(() -> local("还在吗？") != null && local("还在吗？").getSendStatus() == 1);
        ConsultDriver.waitUntil(() -> ConsultDriver.row(list, "还在吗？").findViewById(R.id.resend_right).getVisibility() == View.VISIBLE);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("发送消息失败"));
    }

    @Test
    public void aPictureWhoseUploadFailsIsMarkedFailed() throws Exception {
        // With no host property, the upload cannot reach the test server: the local row fails, no
        // object is stored, and no picture message is sent.
        System.clearProperty(CosXmlServiceConfig.HOST_PROPERTY);
        final SingleChatActivity chat = ConsultDriver.openChat("ci-3003");
        ConsultDriver.waitUntil(() -> ConsultDriver.row((RecyclerView) chat.findViewById(R.id.recycler_chatRoom), "血压一直在150左右") != null);

        pickPicture(chat);

        ConsultDriver.waitUntil(() -> localOfType(2) != null && localOfType(2).getSendStatus() == 1);
        assertEquals(0, AppDriver.server().table("cosObjects").size());
        assertNull(ConsultDriver.serverMessage("ig-3003", 2));
    }

    /** The doctor picks a picture from the album through the chat's menu. */
    private static void pickPicture(final SingleChatActivity chat) throws Exception {
        // Writes a small 40x30 PNG to the cache dir so the chat has a real file to upload.
        File picture = new File(chat.getCacheDir(), "report.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ConsultDriver.menu(chat, "图片");
        AppDriver.allowPermissions();
        // The picture entry starts the album picker for a result; the test takes that intent and
        // answers it with a one-item selection, as the picker would.
        ConsultDriver.waitUntil(() -> shadowOf(chat).peekNextStartedActivityForResult() != null);
        Intent gallery = shadowOf(chat).getNextStartedActivityForResult().intent;
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(picture.getAbsolutePath(), "image/png", 0));
        shadowOf(chat).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, (java.io.Serializable) picked));
    }

    /** The one local row of the chat with this content (null before it is stored). */
    private static ConsultationModel local(String content) {
        // Matches on content alone, so each test sends text that no other row of the test holds.
        return one(dao().queryBuilder().where(ConsultationModelDao.Properties.Content.eq(content)).list());
    }

    /** The one local row of the chat of this type (null before it is stored). */
    private static ConsultationModel localOfType(int type) {
        // Filters by type and consult, since other pictures may be stored for other chats.
        return one(dao().queryBuilder().where(ConsultationModelDao.Properties.Type.eq(type),
                ConsultationModelDao.Properties.InquiryRecId.eq("ci-3003")).list());
    }

    /**
     * Fails the test if a query matches more than one row, which catches a duplicate local insert.
     */
    private static ConsultationModel one(List<ConsultationModel> rows) {
        assertTrue(rows.size() <= 1);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static ConsultationModelDao dao() {
        return GreenDaoManager.getInstance().getDaoSession().getConsultationModelDao();
    }
}
