/*
 * Signs a doctor in through the app's own LoginCtrl and stores the answer the way the login screen
 * does, then blocks until the success callback has run. The anonymous callback and the waiting
 * method share one flag, so the method returns only after the session, staff record and
 * organisation code are in preferences.
 */
package com.evlalor.xkdoctor;

import com.evlalor.xkdoctor.common.BaseApiNoValidCallback;
import com.evlalor.xkdoctor.common.localctrl.LoginCtrl;
import com.evlalor.xkdoctor.model.login.LoginStatusModel;
import com.evlalor.xkdoctor.model.me.StaffModel;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.MySpManger;

/** A doctor signed in by password, kept as the login screen keeps it (session, staff, hospital). */
public final class DoctorSession {

    private DoctorSession() {
    }

    public static void signIn(String mobile, String password) {
        // A one-element array lets the anonymous callback set a flag that the enclosing method can
        // still read; a plain local boolean could not be assigned from inside it.
        final boolean[] done = new boolean[1];
        LoginCtrl.toLogin("0", mobile, password, "", new BaseApiNoValidCallback() {
            @Override
            protected void onAPISuccess(String data, String message, String code) {
                LoginStatusModel model = FastJsonUtil.getObject(data, LoginStatusModel.class);
                StaffModel staff = FastJsonUtil.getObject(model.getStaffInfo(), StaffModel.class);
                // The raw answer, the staff JSON taken from it and the staff's organisation code
                // are saved in turn through MySpManger.
                MySpManger.saveLoginUserInfoModel(AppDriver.app(), data);
                MySpManger.saveStaffInfoModel(AppDriver.app(), model.getStaffInfo());
                MySpManger.saveOrgInfo(AppDriver.app(), staff.getOrgCode());
                done[0] = true;
            }

            @Override
            protected void onAPIFailure(String data, String message, String code) {
                // A refusal throws with the server's message instead of setting the flag.
                throw new AssertionError("sign-in refused: " + message);
            }
        });
        // Returns only once onAPISuccess has set the flag.
        AppDriver.waitUntil(() -> done[0]);
    }
}
