/*
 * Drives each way into the app through the login screen under Robolectric against the test server:
 * SMS code, password with its refusal messages, the enterprise login through WWAPIFactory, and the
 * forgotten-password reset. Codes are not typed from a fixed value. awaitCaptcha reads them back
 * from what the server recorded as sent for the mobile and purpose. Each success is checked in the
 * app, by the started intent and saved staff data, and on the server, by its recorded requests and
 * tables. tearDown clears the system property the enterprise test sets and stops the server.
 */
package com.evlalor.xkdoctor.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.TestApp;
import com.evlalor.xkdoctor.model.me.StaffModel;
import com.evlalor.xkdoctor.utils.AppSPUtils;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.view.home.HomeActivity;
import com.tencent.wework.api.WWAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.server.CoreRoutes;

/** Login by SMS code, by password, by enterprise WeChat; reset password from "forgot password". */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class LoginActivityTest {

    /**
     * The mobile of the staff-1001 account, used by the SMS and reset tests.
     */
    private static final String MOBILE = "13800000001";

    @After
    public void tearDown() {
        // System properties live for the whole JVM, so without this the code set by the enterprise
        // login test would reach later tests.
        System.clearProperty(WWAPIFactory.CODE_PROPERTY);
        TestApp.stopServer();
    }

    @Test
    public void smsCodeLoginOpensHomeWithTheSavedDoctor() {
        LoginActivity login = AppDriver.launchToLogin();
        type(login, R.id.edit_phone, MOBILE);
        login.findViewById(R.id.tv_getIdentifyCode).performClick();
        // The code is taken from the server's record of codes sent for this mobile with the signIn
        // purpose.
        String captcha = awaitCaptcha(MOBILE, "signIn");
        type(login, R.id.edit_idengtifyCode, captcha);
        ((CheckBox) login.findViewById(R.id.chk_agree)).setChecked(true);
        AppDriver.pause();
        login.findViewById(R.id.tv_login).performClick();

        Intent home = AppDriver.startedIntent(HomeActivity.class);
        // With a default of true, this assertion passes only when the extra is present and false.
        assertFalse(home.getBooleanExtra("isNeedUpdatePassword_key", true));
        assertTrue(login.isFinishing());
        StaffModel staff = MySpManger.getStaffInfoModel(AppDriver.app());
        assertEquals("staff-1001", staff.getId());
        assertEquals("03971ff5e35b4dcaa1229b6d80bfdb37", MySpManger.getOrgCode(AppDriver.app()));
        // The session the server stored at sign-in must be the UID the app now holds.
        assertEquals(AppSPUtils.getCurrentUID(), AppDriver.server().table("sessions").getJSONObject(0).getString("session"));
        // The SMS sign-in request is expected to carry type 1.
        assertEquals("1", AppDriver.server().received("ih-ms/ih/staff/signIn").get(0).json().getString("type"));
    }

    @Test
    public void passwordLoginRefusesEmptyAndWrongPasswordsThenOpensHome() {
        LoginActivity login = AppDriver.launchToLogin();
        type(login, R.id.edit_phone, "13800000002");
        login.findViewById(R.id.tv_changeLoginType).performClick();
        // Advances the main looper by 100 ms, so work posted by the login-type switch runs before
        // the checkbox and password are set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((CheckBox) login.findViewById(R.id.chk_agree)).setChecked(true);

        // With the password field still empty, the login must be refused with the empty-password
        // toast.
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

        AppDriver.pause();
        type(login, R.id.edit_password, "Wang#00000");
        login.findViewById(R.id.tv_login).performClick();
        // The wrong-password answer comes from the server, so the test waits for its message to
        // become the latest toast.
        AppDriver.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return CoreRoutes.WRONG_LOGIN_MESSAGE.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A refused login must leave the login screen open.
        assertFalse(login.isFinishing());

        AppDriver.pause();
        type(login, R.id.edit_password, "Wang#12345");
        login.findViewById(R.id.tv_login).performClick();
        Intent home = AppDriver.startedIntent(HomeActivity.class);
        // With a default of false, this assertion passes only when the extra is present and true,
        // meaning this account is told to change its password.
        assertTrue(home.getBooleanExtra("isNeedUpdatePassword_key", false));
        assertEquals("staff-1002", MySpManger.getStaffInfoModel(AppDriver.app()).getId());
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        LoginActivity login = AppDriver.launchToLogin();
        login.findViewById(R.id.tv_changeLoginType).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The forgot-password link is reached after switching to password login.
        login.findViewById(R.id.tv_forgetPwd).performClick();

        FindPasswordActivity find = AppDriver.opened(FindPasswordActivity.class);
        type(find, R.id.edit_phone, MOBILE);
        find.findViewById(R.id.tv_getIdentifyCode).performClick();
        // The reset uses a code sent with the forgetPwd purpose, kept apart from sign-in codes.
        String captcha = awaitCaptcha(MOBILE, "forgetPwd");
        type(find, R.id.edit_idengtifyCode, captcha);
        type(find, R.id.edit_newPassword, "Renewed#2025");
        AppDriver.pause();
        find.findViewById(R.id.tv_sure).performClick();

        // After the reset, the app must return to the login screen and close the reset screen.
        AppDriver.startedIntent(LoginActivity.class);
        assertTrue(find.isFinishing());
        // The accounts row for the mobile must now hold the new password.
        assertEquals("Renewed#2025", CoreRoutes.find(AppDriver.server().table("accounts"), "mobile", MOBILE).getString("password"));
    }

    @Test
    public void enterpriseWeChatLoginOpensHomeForTheBoundDoctor() {
        // Sets the authorization code that the enterprise sign-in request is expected to carry.
        System.setProperty(WWAPIFactory.CODE_PROPERTY, "ww-auth-code-liming");
        PackageInfo wework = new PackageInfo();
        wework.packageName = LoginActivity.PACK_NAME;
        // Registers a package named LoginActivity.PACK_NAME, so the package manager reports it as
        // installed.
        shadowOf(AppDriver.app().getPackageManager()).installPackage(wework);
        LoginActivity login = AppDriver.launchToLogin();
        ((CheckBox) login.findViewById(R.id.chk_agree)).setChecked(true);
        login.findViewById(R.id.wx_login).performClick();

        AppDriver.startedIntent(HomeActivity.class);
        assertEquals("staff-1001", MySpManger.getStaffInfoModel(AppDriver.app()).getId());
        // The signInSns request must carry the code set at the start of the test.
        assertEquals("ww-auth-code-liming", AppDriver.server().received("ih-ms/ih/staff/signInSns").get(0).json().getString("code"));
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Polls until the server records a code for the mobile and purpose, then looks it up again to
     * return it.
     */
    private static String awaitCaptcha(final String mobile, final String purpose) {
        AppDriver.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return CoreRoutes.captchaSent(AppDriver.server(), mobile, purpose) != null;
            }
        });
        return CoreRoutes.captchaSent(AppDriver.server(), mobile, purpose);
    }
}
