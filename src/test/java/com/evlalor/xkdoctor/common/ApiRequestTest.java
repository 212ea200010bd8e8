package com.evlalor.xkdoctor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.TestApp;
import com.evlalor.xkdoctor.common.localctrl.LoginCtrl;
import com.evlalor.xkdoctor.model.login.LoginStatusModel;
import com.evlalor.xkdoctor.model.me.StaffModel;
import com.evlalor.xkdoctor.model.welcome.AppUpdateModel;
import com.evlalor.xkdoctor.presenter.WelcomePresenter;
import com.evlalor.xkdoctor.utils.AppSPUtils;
import com.evlalor.xkdoctor.utils.FastJsonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.CoreRoutes;

/** The app's request layer (ApiRequest through the ctrl classes) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ApiRequestTest {

    /** What a callback was answered with: kind "ok" or "fail", then data, message, code. */
    private final String[] answer = new String[4];

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    @Test
    public void versionCheckReturnsTheClientAndTheLatestRelease() {
        WelcomePresenter.GetUpgradeInfo(callback());
        await();

        assertEquals("ok", answer[0]);
        AppUpdateModel model = FastJsonUtil.getObject(answer[1], AppUpdateModel.class);
        assertEquals(203, model.getClient().getVersionInt());
        assertEquals("2.0.3", model.getLatest().getVersion());
        assertEquals("IH-HBSXK-D-AN", AppDriver.server().received("ih-ms/ih/version/check").get(0).json().getString("appCode"));
    }

    @Test
    public void passwordLoginOpensASessionForTheDoctor() {
        LoginCtrl.toLogin("0", "13800000001", "Doctor@2024", "", callback());
        await();

        assertEquals("ok", answer[0]);
        LoginStatusModel model = FastJsonUtil.getObject(answer[1], LoginStatusModel.class);
        StaffModel staff = FastJsonUtil.getObject(model.getStaffInfo(), StaffModel.class);
        assertEquals("staff-1001", staff.getId());
        assertEquals("心血管内科", FastJsonUtil.getObject(model.getDeptInfo()[0], com.alibaba.fastjson.JSONObject.class).getString("deptName"));
        assertEquals("staff-1001", AppDriver.server().table("sessions").getJSONObject(0).getString("staffId"));
        assertEquals(AppSPUtils.getCurrentUID(), AppDriver.server().table("sessions").getJSONObject(0).getString("session"));
    }

    @Test
    public void wrongPasswordIsRefusedWithTheMessageTheAppShows() {
        LoginCtrl.toLogin("0", "13800000001", "not-my-password", "", callback());
        await();

        assertEquals("fail", answer[0]);
        assertEquals(CoreRoutes.WRONG_LOGIN_MESSAGE, answer[2]);
        assertEquals("1", answer[3]);
        assertNull(answer[1]);
        assertEquals(0, AppDriver.server().table("sessions").size());
    }

    private BaseApiNoValidCallback callback() {
        return new BaseApiNoValidCallback() {
            @Override
            protected void onAPISuccess(String data, String message, String code) {
                set("ok", data, message, code);
            }

            @Override
            protected void onAPIFailure(String data, String message, String code) {
                set("fail", data, message, code);
            }
        };
    }

    private void set(String... values) {
        System.arraycopy(values, 0, answer, 0, 4);
    }

    private void await() {
        AppDriver.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return answer[0] != null;
            }
        });
    }
}
