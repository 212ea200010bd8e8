/*
 * Launches the app cold and walks its start-up: the first-install consent screen, the permission
 * request, the version check request, the guide pager, and the hand-off to login or home. Before
 * launching, tests seed the server's versions or sessions tables or mark the first start as done.
 * They then assert which screen opens, what the server received, and what the app stored in shared
 * preferences. The refusal test swaps in a JVM security manager, so that the app's System.exit
 * call arrives as an exception the test can catch.
 */
package com.evlalor.xkdoctor.view.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.SignedInDoctor;
import com.evlalor.xkdoctor.TestApp;
import com.evlalor.xkdoctor.utils.AppSPUtils;
import com.evlalor.xkdoctor.utils.AppUtils;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.utils.SPUtils;
import com.evlalor.xkdoctor.view.home.HomeActivity;
import com.evlalor.xkdoctor.view.login.LoginActivity;
import com.karumi.dexter.DexterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.time.Duration;

/** The start: privacy consent, permissions, version check, guide pages, then login or home. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class WelcomeActivityTest {

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    @Test
    public void firstStartAsksConsentThenChecksTheVersionAndShowsTheGuideBeforeLogin() {
        AppDriver.launch();
        FirstInstallHintActivity hint = AppDriver.opened(FirstInstallHintActivity.class);
        hint.findViewById(R.id.tv_agree).performClick();
        // Agreeing finishes the hint screen and clears the first-install flag.
        assertTrue(hint.isFinishing());
        assertFalse(MySpManger.getFirstInstallFlag(AppDriver.app()));

        AppDriver.allowPermissions();
        IndexGuideActivity guide = AppDriver.opened(IndexGuideActivity.class);
        // Exactly one version check request has reached the server by the time the guide opens.
        assertEquals(1, AppDriver.server().received("ih-ms/ih/version/check").size());
        ViewPager pager = guide.findViewById(R.id.viewpager_guide);
        pager.setCurrentItem(2);
        // Idles the main looper for 100 ms so the page change settles before the button on that
        // page is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        guide.findViewById(R.id.tv_to_experience).performClick();

        AppDriver.opened(LoginActivity.class);
        // On leaving the guide, the app's current version code is stored under sp_versionCode in
        // the indexGuide preferences; reading the default 0 here would mean nothing was saved.
        assertEquals(AppUtils.getVerCode(AppDriver.app()), SPUtils.get(AppDriver.app(), "indexGuide", "sp_versionCode", 0));
    }

    @Test
    public void refusingThePrivacyPolicyEndsTheApp() {
        AppDriver.launch();
        FirstInstallHintActivity hint = AppDriver.opened(FirstInstallHintActivity.class);
        hint.findViewById(R.id.tv_unAgree).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        SecurityManager before = System.getSecurityManager();
        // checkPermission allows everything, so only checkExit has an effect: System.exit throws a
        // SecurityException that carries the status, instead of stopping the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The cancel button of the refusal dialog is expected to exit with status 0; reaching
            // fail means exit was never called.
            dialog.findViewById(R.id.cancel).performClick();
            fail("the app did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally, so the original manager comes back even when an assertion
            // fails.
            System.setSecurityManager(before);
        }
        assertTrue(hint.isFinishing());
        // The first-install flag stays set and no version check was sent, so refusing stops
        // start-up before those steps.
        assertTrue(MySpManger.getFirstInstallFlag(AppDriver.app()));
        assertEquals(0, AppDriver.server().received("ih-ms/ih/version/check").size());
    }

    @Test
    public void refusingThePhoneStatePermissionStillChecksTheVersionAndReachesLogin() {
        AppDriver.pastFirstStart();
        AppDriver.launch();
        // The denial is then delivered straight to Dexter's request screen through
        // onRequestPermissionsResult.
        shadowOf(AppDriver.app()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        DexterActivity request = AppDriver.opened(DexterActivity.class);
        request.onRequestPermissionsResult(42, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});

        AppDriver.opened(LoginActivity.class);
        // With phone state refused, one version check is still sent and login still opens.
        assertEquals(1, AppDriver.server().received("ih-ms/ih/version/check").size());
    }

    @Test
    public void aNewerReleaseIsOfferedAndLaterGoesOn() {
        JSONObject release = new JSONObject();
        release.put("appCode", "IH-HBSXK-D-AN");
        release.put("version", "2.1.0");
        release.put("versionInt", 210);
        release.put("description", "新增随访计划模板");
        // The seeded release makes the dialog title show version 2.1.0, while the content shows
        // the installed version, 2.0.3.
        AppDriver.server().table("versions").add(release);
        AppDriver.pastFirstStart();

        AppDriver.launch();
        AppDriver.allowPermissions();
        Dialog dialog = SignedInDoctor.dialog();
        assertEquals("发现新版本V2.1.0", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("当前版本V2.0.3，是否前往应用市场更新？", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        // Choosing cancel lets start-up go on to the login screen.
        dialog.findViewById(R.id.cancel).performClick();

        AppDriver.opened(LoginActivity.class);
    }

    @Test
    public void aSavedLoginStillValidOpensHome() {
        AppDriver.pastFirstStart();
        // A fresh session row for staff-1001 on the server, plus cached staff info on the device,
        // make up the saved login.
        String session = AppSPUtils.getNewUUID();
        JSONObject row = new JSONObject();
        row.put("session", session);
        row.put("staffId", "staff-1001");
        AppDriver.server().table("sessions").add(row);
        MySpManger.saveStaffInfoModel(AppDriver.app(), "{\"id\":\"staff-1001\",\"mobile\":\"13800000001\"}");

        AppDriver.launch();
        AppDriver.allowPermissions();

        AppDriver.startedIntent(HomeActivity.class);
        // The first staff/sign request carries the saved session in its Commons-Session header.
        assertEquals(session, AppDriver.server().received("ih-ms/ih/staff/sign").get(0).header("Commons-Session"));
    }
}
