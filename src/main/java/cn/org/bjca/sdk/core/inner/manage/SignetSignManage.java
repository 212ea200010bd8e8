/*
 * Starts signing of a sign id through SignetCoreApi. It chooses between a silent path that
 * supplies a remembered PIN and a path that signs without a supplied PIN. Each path logs
 * unexpected errors and then hands the raw SignDataPinResult to its own ISignetSign method, so
 * callers can tell which path ran by which method is called.
 */
package cn.org.bjca.sdk.core.inner.manage;

import android.content.Context;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.inner.bean.PinRememberBean;
import cn.org.bjca.sdk.core.inner.listener.ISignetSign;
import cn.org.bjca.sdk.core.inner.model.UserModel;
import cn.org.bjca.sdk.core.manage.SignetManager;
import cn.org.bjca.sdk.core.utils.DialogUtils;
import cn.org.bjca.sdk.core.utils.Logs;
import cn.org.bjca.signet.component.core.activity.SignetCoreApi;
import cn.org.bjca.signet.component.core.bean.results.SignDataPinResult;
import cn.org.bjca.signet.component.core.callback.SignDataBackPinCallBack;
import cn.org.bjca.signet.component.core.callback.SignDataWithPinCallBack;

public final class SignetSignManage {

    public static void signBySignet(Context context, String uniqueId, ISignetSign listener) {
        // Called before the core API is used; the returned instance is not kept.
        SignetManager.getSignetInstance(context);
        PinRememberBean pinRememberBean = PinManage.getPinRememberBean();
        // The stored PIN is used only when a remembered bean exists and reports itself valid;
        // otherwise the path without a PIN runs.
        if (pinRememberBean != null && pinRememberBean.pinValid()) {
            signBySignIdWithPin(context, uniqueId, pinRememberBean.getPin(), listener);
        } else {
            signBySignIdBackPin(context, uniqueId, listener);
        }
    }


    public static void signBySignIdBackPin(Context context, String uniqueId, ISignetSign listener) {
        SignetManager.getSignetInstance(context);
        String msspId = UserModel.getMsspId();
        SignetCoreApi.useCoreFunc(new SignDataBackPinCallBack(context, msspId, uniqueId) {
            @Override
            public void onSignDataPinResult(SignDataPinResult signDataPinResult) {
                // Logs only codes other than success and the other exempt code, and only when the
                // message is non-empty and does not start with the PIN error text; the listener is
                // called in every case.
                if (!TextUtils.equals(signDataPinResult.getErrCode(), "0x00000000") &&
                        !TextUtils.equals(signDataPinResult.getErrCode(), "0x11000001")) {
                    if (!TextUtils.isEmpty(signDataPinResult.getErrMsg()) &&
                            !signDataPinResult.getErrMsg().startsWith("PIN口令错误")) {
                        Logs.e("[errorCode:]" + signDataPinResult.getErrCode() + signDataPinResult.getErrMsg());
                    }
                }
                listener.signDataPinResult(signDataPinResult);
            }
        });
    }

    /**
     * 使用PIN码静默签名
     */
    public static void signBySignIdWithPin(Context context, String uniqueId, String pin, ISignetSign listener) {
        SignetManager.getSignetInstance(context);
        // The loading dialog stays up until the core result arrives and is closed before the
        // listener runs.
        DialogUtils.showLoading(context);
        String msspId = UserModel.getMsspId();
        SignetCoreApi.useCoreFunc(new SignDataWithPinCallBack(context, msspId, uniqueId, pin) {
            @Override
            public void onSignDataPinResult(SignDataPinResult signDataPinResult) {
                DialogUtils.closeLoading();
                if (!TextUtils.equals(signDataPinResult.getErrCode(), "0x00000000") &&
                        !TextUtils.equals(signDataPinResult.getErrCode(), "0x11000001")) {
                    if (!TextUtils.isEmpty(signDataPinResult.getErrMsg()) &&
                            !signDataPinResult.getErrMsg().startsWith("PIN口令错误")) {
                        Logs.e("[errorCode:]" + signDataPinResult.getErrCode() + signDataPinResult.getErrMsg());
                    }
                }
                // Results from this path go to signDataWithPinCallBack, not signDataPinResult.
                listener.signDataWithPinCallBack(signDataPinResult);
            }
        });
    }

}
