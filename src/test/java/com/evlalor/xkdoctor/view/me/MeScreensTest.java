/*
 * Drives the doctor app's Me-tab screens under Robolectric against a stub backend. Each test signs
 * in through WorkDriver, opens a screen, acts on its views, then checks both the UI and the rows
 * the stub server holds, such as the staff row staff-1001, the accounts table or workb_settings.
 * Two of the flows wait on requests or on the screen finishing, because the app's saves answer
 * asynchronously. One test holds the QR-code route on a latch to close the screen before the codes
 * come back.
 */
package com.evlalor.xkdoctor.view.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.TestApp;
import com.evlalor.xkdoctor.WorkDriver;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.view.login.LoginActivity;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubs.server.BackendServer;

/** The screens the Me tab opens: introduction and skills, fans, the QR card, settings (do-not-disturb, password, log off). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class MeScreensTest {

    /**
     * Runs after every test so that no test leaves the stub server running for the next one.
     */
    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    /**
     * Called after each save rather than kept in a variable, so each assertion looks up the staff
     * row as it stands at that moment.
     */
    private static JSONObject staff() {
        return WorkDriver.row("staff", "staff-1001");
    }

    @Test
    public void editsTheIntroductionAndTheSkills() {
        WorkDriver.signIn();
        // The editor must open pre-filled with the stored introduction; the assertion below checks
        // that before any edit.
        EditIntroduceActivity intro = WorkDriver.open(EditIntroduceActivity.class);
        EditText text = intro.findViewById(R.id.edit_content);
        assertEquals("从事心血管内科临床工作二十余年", text.getText().toString());
        text.setText("从事心血管内科临床工作二十余年，擅长介入治疗");
        intro.findViewById(R.id.rightToolbarTtitle).performClick();
        // The check waits for the screen to close after the save, not just for the click, because
        // the server row is only expected to change once the save has been answered.
        AppDriver.waitUntil(intro::isFinishing);
        assertEquals("从事心血管内科临床工作二十余年，擅长介入治疗", staff().getString("intro"));

        ExpertDiseaseActivity skills = WorkDriver.open(ExpertDiseaseActivity.class);
        ((EditText) skills.findViewById(R.id.edit_content)).setText("高血压、冠心病、心力衰竭");
        skills.findViewById(R.id.rightToolbarTtitle).performClick();
        AppDriver.waitUntil(skills::isFinishing);
        // The skill edit goes to the same staff row as the introduction, read again through
        // staff().
        assertEquals("高血压、冠心病、心力衰竭", staff().getString("skill"));
        // the saved profile is what the app keeps for the Me tab
        assertEquals("高血压、冠心病、心力衰竭", MySpManger.getStaffInfoModel(AppDriver.app()).getSkill());
        // Both edits must also reach the locally kept profile, so a later save must not overwrite
        // an earlier field.
        assertEquals("从事心血管内科临床工作二十余年，擅长介入治疗", MySpManger.getStaffInfoModel(AppDriver.app()).getIntro());
    }

    @Test
    public void listsTheFans() {
        WorkDriver.signIn();
        MyFansListActivity fans = WorkDriver.open(MyFansListActivity.class);
        View root = fans.getWindow().getDecorView();
        // Waits for two rows before searching, so the text lookups below do not run against a list
        // that is still empty.
        WorkDriver.awaitRows((RecyclerView) fans.findViewById(R.id.recyclerview), 2);
        View first = WorkDriver.rowOf(WorkDriver.awaitText(root, "李四"));
        // The named fan must sit at adapter position 0, so this pins the order the list shows, not
        // just that the fan is present.
        assertEquals(0, ((RecyclerView) fans.findViewById(R.id.recyclerview)).getChildAdapterPosition(first));
        assertNotNull(WorkDriver.withText(root, "张三"));
    }

    @Test
    public void sharesTheQrCardToWeChat() {
        // the phone has WeChat and a media store
        shadowOf(AppDriver.app().getPackageManager()).addActivityIfNotPresent(new android.content.ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
        // Registers a media provider under the "media" authority so that the app's picture save
        // has somewhere to insert.
        org.robolectric.Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        java.io.ByteArrayOutputStream picture = new java.io.ByteArrayOutputStream();
        // Binds a stream to image id 1 under the external images URI, so bytes the app writes
        // there land in picture; the final size check relies on the app writing to that URI.
        shadowOf(AppDriver.app().getContentResolver()).registerOutputStream(
                android.content.ContentUris.withAppendedId(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), picture);
        WorkDriver.signIn();
        ShareActivity share = WorkDriver.open(ShareActivity.class);
        View root = share.getWindow().getDecorView();
        // Waits for the card text and then for the QR-code request, so the card is complete before
        // it is shared.
        WorkDriver.awaitText(root, "医生介绍：高血压、冠心病的诊治");
        WorkDriver.awaitRequest("ih-ms/ih/staff/qrCode");
        WorkDriver.settle();
        // Lays out the root so that the views have measured sizes before the card is turned into a
        // picture.
        WorkDriver.layout(root);
        share.findViewById(R.id.rightToolbarTtitle).performClick();
        WorkDriver.settle();
        // The share menu is a popup window, so it is reached through the application shadow rather
        // than the activity's views.
        View menu = shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.iv_weixin).performClick();

        Intent sent = shadowOf(AppDriver.app()).getNextStartedActivity();
        // Skips started activities until one targets the share package; the loop also stops at an
        // intent with no component, or when none are left, in which case the assertNotNull fails.
        while (sent != null && sent.getComponent() != null && !"com.tencent.mm".equals(sent.getComponent().getPackageName())) {
            sent = shadowOf(AppDriver.app()).getNextStartedActivity();
        }
        assertNotNull(sent);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/*", sent.getType());
        assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));
        // the card went into the media store as a picture
        assertTrue(picture.size() > 0);
    }

    @Test
    public void leavingTheQrCardBeforeTheCodesArriveDoesNotCrash() {
        WorkDriver.signIn();
        // One count, released only after the screen is destroyed, so every QR-code response
        // arrives at a dead activity.
        final CountDownLatch codes = new CountDownLatch(1);
        // Keeps the seeded handler so the delayed route can still hand back the normal response.
        final BackendServer.Handler qrCode = AppDriver.server().handler("ih-ms/ih/staff/qrCode");
        AppDriver.server().route("ih-ms/ih/staff/qrCode", r -> {
            // Blocks the server thread for up to ten seconds or until the latch opens, then
            // delegates to the kept handler.
            codes.await(10, TimeUnit.SECONDS);
            return qrCode.handle(r);
        });
        // Built through a controller rather than WorkDriver.open so the test can drive pause, stop
        // and destroy itself.
        ActivityController<ShareActivity> share = Robolectric.buildActivity(ShareActivity.class,
                new Intent(AppDriver.app(), ShareActivity.class)).setup();
        ViewPager pager = share.get().findViewById(R.id.viewPager_main);
        // Jumping to pages 2 and then 4 without animation makes the pager create more pages; the
        // wait below for five qrCode requests relies on those pages having asked for their codes.
        pager.setCurrentItem(2, false);
        pager.setCurrentItem(4, false);

        // Tears the screen down while the requests are still held.
        share.pause().stop().destroy();
        // Only now are the held responses let through.
        codes.countDown();
        // Once all five requests are answered, settle runs their callbacks; the test passes if
        // none of them throws against the destroyed screen.
        AppDriver.waitUntil(() -> AppDriver.server().received("ih-ms/ih/staff/qrCode").size() == 5);
        WorkDriver.settle();
    }

    @Test
    public void switchesMessageDoNotDisturbOn() {
        WorkDriver.signIn();
        SettingActivity settings = WorkDriver.open(SettingActivity.class);
        settings.findViewById(R.id.lay_MsgSetting).performClick();
        // The settings row opens the message settings screen, which loads its current values with
        // setting/get.
        MessageSettingActivity messages = AppDriver.opened(MessageSettingActivity.class);
        // Waits for the initial load and lets it settle, so the click below is not overwritten by
        // that load.
        WorkDriver.awaitRequest("user-ms/user/setting/get");
        WorkDriver.settle();
        SwitchButton sw = messages.findViewById(R.id.swith_NoDisturb);
        // Turning the switch saves the setting; the app is then expected to read the settings
        // again.
        sw.performClick();

        // Two setting/get requests mean the one at opening plus the reload after the save, so the
        // checks below run after the save has completed.
        AppDriver.waitUntil(() -> AppDriver.server().received("user-ms/user/setting/get").size() == 2);
        WorkDriver.settle();
        // The stored row for user-1001 must now hold pushNoDisturb 1, and the switch must still
        // show on after the reload.
        assertEquals(1, stubs.server.CoreRoutes.find(AppDriver.server().table("workb_settings"), "userId", "user-1001").getIntValue("pushNoDisturb"));
        assertTrue(sw.isChecked());
    }

    @Test
    public void changesThePasswordAndSignsInAgain() {
        WorkDriver.signIn();
        SettingActivity settings = WorkDriver.open(SettingActivity.class);
        settings.findViewById(R.id.lay_AccountSecurity).performClick();
        AccountSecurityActivity security = AppDriver.opened(AccountSecurityActivity.class);
        security.findViewById(R.id.lay_modifyPwd).performClick();
        ModifyPasswordActivity modify = AppDriver.opened(ModifyPasswordActivity.class);
        // The phone number is pre-filled from the signed-in account, not typed by the user.
        assertEquals("13800000001", ((EditText) modify.findViewById(R.id.edit_phoneNum)).getText().toString());
        ((EditText) modify.findViewById(R.id.edit_password)).setText("Doctor@2024");
        ((EditText) modify.findViewById(R.id.edit_newPassword)).setText("Heart#2025");
        modify.findViewById(R.id.tv_save).performClick();

        // The screen closes only after a successful change, so the stored password is checked
        // after that point.
        AppDriver.waitUntil(modify::isFinishing);
        assertEquals("Heart#2025", stubs.server.CoreRoutes.find(AppDriver.server().table("accounts"), "staffId", "staff-1001").getString("password"));
        // After a password change the app sends the user back to the login screen.
        assertNotNull(AppDriver.startedIntent(LoginActivity.class));
    }

    @Test
    public void logsOffTheAccount() {
        WorkDriver.signIn();
        SettingActivity settings = WorkDriver.open(SettingActivity.class);
        settings.findViewById(R.id.lay_logOff).performClick();
        LogOffActivity logOff = AppDriver.opened(LogOffActivity.class);
        View root = logOff.getWindow().getDecorView();
        // Lays out the root so the reason rows exist as views before awaitText searches for one.
        WorkDriver.layout(root);
        // A reason must be picked and the agreement ticked before the confirm button and then the
        // dialog's confirm go through.
        WorkDriver.clickRow(WorkDriver.awaitText(root, "安全隐私考虑"));
        logOff.findViewById(R.id.tv_checkLogff).performClick();
        logOff.findViewById(R.id.tv_sure).performClick();
        WorkDriver.tapInDialog("确定");

        AppDriver.waitUntil(logOff::isFinishing);
        // The first cancellation row must name this staff member, and the account row must be
        // gone, so find returns null.
        JSONObject cancelled = AppDriver.server().table("workb_cancellations").getJSONObject(0);
        assertEquals("staff-1001", cancelled.getString("staffId"));
        assertEquals(null, stubs.server.CoreRoutes.find(AppDriver.server().table("accounts"), "staffId", "staff-1001"));
    }

    @Test
    public void aWrongOldPasswordIsRefused() {
        WorkDriver.signIn();
        ModifyPasswordActivity modify = WorkDriver.open(ModifyPasswordActivity.class);
        ((EditText) modify.findViewById(R.id.edit_password)).setText("Doctor@2023");
        ((EditText) modify.findViewById(R.id.edit_newPassword)).setText("Heart#2025");
        modify.findViewById(R.id.tv_save).performClick();

        // Waits for the update request first, so the toast check below follows the server's
        // answer.
        WorkDriver.awaitRequest("user-ms/user/updatePwd");
        AppDriver.waitUntil(() -> "原密码错误".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // A refused change leaves the stored password as seeded, and the screen stays open so the
        // user can retry.
        assertEquals("Doctor@2024", stubs.server.CoreRoutes.find(AppDriver.server().table("accounts"), "staffId", "staff-1001").getString("password"));
        assertEquals(false, modify.isFinishing());
    }
}
