/*
 * Remembers the user's signing PIN for a chosen number of days and reports whether a remembered
 * PIN can still be used. keepPin checks that a certificate exists and that keepDay lies in 1..60,
 * then stores the context, listener and day count in static fields. It asks the server for a sign
 * id, and on success signBySignIdBackPin runs the signing component, which hands back the PIN.
 * rememberPin then saves the PIN with the keep days and the save time. The callbacks share these
 * static fields, so a new keepPin call that passes both checks replaces the listener and day count
 * that a pending one will use. isPinValid reads the saved record back through getPinRememberBean.
 */
package cn.org.bjca.sdk.core.inner.manage;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.inner.bean.DataBean;
import cn.org.bjca.sdk.core.inner.bean.NetBean;
import cn.org.bjca.sdk.core.inner.bean.PinRememberBean;
import cn.org.bjca.sdk.core.inner.listener.INet;
import cn.org.bjca.sdk.core.inner.listener.ISignGetId;
import cn.org.bjca.sdk.core.inner.model.UrlModel;
import cn.org.bjca.sdk.core.inner.model.UserModel;
import cn.org.bjca.sdk.core.inner.values.ErrorHint;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.manage.SignetManager;
import cn.org.bjca.sdk.core.utils.Logs;
import cn.org.bjca.sdk.core.utils.network.NetManage;
import cn.org.bjca.sdk.core.v3.manage.LocalDataManager;
import cn.org.bjca.signet.component.core.activity.SignetCoreApi;
import cn.org.bjca.signet.component.core.bean.results.SignDataPinResult;
import cn.org.bjca.signet.component.core.callback.SignDataBackPinCallBack;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class PinManage {
    /**
     * Listener for the current keepPin request, which every later result path reports through;
     * while it is null those results are dropped.
     */
    private static YWXListener mYWXListener;
    /**
     * Held through a WeakReference so the stored Context itself is not kept reachable by this
     * class; signBySignIdBackPin reads it back with get().
     */
    private static WeakReference<Context> mContextRef;
    /**
     * Already checked by keepPin to lie in 1..60; rememberPin copies it into the saved record.
     */
    private static int mKeepDay;

    /**
     * Failures found before any network call go straight to obj rather than through mYWXListener:
     * status 1001 when no certificate exists and 1008 when keepDay is out of range (0 and 61 fail;
     * 1 and 60 pass).
     */
    public static void keepPin(final Context context, String appSign, int keepDay, final YWXListener obj) {
        boolean certExists = UserModel.existsCert();
        if (!certExists) {// 证书不存在
            if (obj != null) {
                ResultBean resultBean = new ResultBean("1001", ErrorHint.CERT_NOT_EXISTS);
                obj.callback(resultBean.toJson());
            }
            return;
        }
        if (keepDay < 1 || keepDay > 60) {
            if (obj != null) {
                ResultBean resultBean = new ResultBean("1008", ErrorHint.PIN_KEEP_DAY_ERROR);
                obj.callback(resultBean.toJson());
            }
            return;
        }

        // The statics are set only after both checks pass, so a rejected call leaves an earlier
        // request's state unchanged.
        mContextRef = new WeakReference<Context>(context);
        mYWXListener = obj;
        mKeepDay = keepDay;
        getSignIdForKeepPin(appSign, new ISignGetId() {
            @Override
            public void signIdGetSuccess(String signId, String businessSn) {// businessSn在此没有用
                signBySignIdBackPin(signId);
            }

            @Override
            public void signIdGetFailure(String errorCode, String errorMsg) {
                // The server's error code and message are passed on unchanged.
                ResultBean resultBean = new ResultBean(errorCode,errorMsg);
                if (mYWXListener != null) {
                    mYWXListener.callback(resultBean.toJson());
                }
            }
        });
    }

    /**
     * Runs the signing component on signId for the current user's msspId, and its callback carries
     * the PIN on success. Status 0x00000000 saves the PIN, 0x11000001 is reported as status 3000
     * with the component's message, and any other code becomes the status itself, with "[X]"
     * appended to the message and an error log entry.
     */
    static void signBySignIdBackPin(String signId) {
        Context context = mContextRef.get();
        SignetManager.getSignetInstance(context);
        SignetCoreApi.useCoreFunc(new SignDataBackPinCallBack(context, UserModel.getMsspId(), signId) {
            @Override
            public void onSignDataPinResult(SignDataPinResult response) {
                String errorCode = response.getErrCode();
                if (TextUtils.equals(errorCode, "0x00000000")) {
                    rememberPin(response.getPin());
                } else if (TextUtils.equals(errorCode, "0x11000001")) {
                    ResultBean resultBean = new ResultBean();
                    resultBean.setStatus("3000");
                    resultBean.setMessage(response.getErrMsg());
                    if (mYWXListener != null) {
                        mYWXListener.callback(resultBean.toJson());
                    }
                } else {
                    ResultBean resultBean = new ResultBean();// 其他错误码
                    resultBean.setStatus(errorCode);
                    // The "[X]" suffix is added only on this branch, so these messages can be told
                    // apart from the cancel case.
                    resultBean.setMessage(response.getErrMsg() + "[X]");
                    Logs.e(response.getErrCode() + "[errorCode:]" + response.getErrMsg());
                    if (mYWXListener != null) {
                        mYWXListener.callback(resultBean.toJson());
                    }
                }
            }
        });
    }

    /**
     * Builds the record from mKeepDay and the time set by saveTime and stores the PIN as Base64 of
     * its default-charset bytes. The record's JSON is saved under "savePinSafe" before status 0 is
     * reported.
     */
    private static void rememberPin(String pin) {
        PinRememberBean pinRememberBean = new PinRememberBean();
        pinRememberBean.setKeepDay(mKeepDay);
        pinRememberBean.saveTime();
        pinRememberBean.setPinSafe(Base64.encodeToString(pin.getBytes(),android.util.Base64.DEFAULT));
        // This is the key getPinRememberBean tries first.
        LocalDataManager.save("savePinSafe", pinRememberBean.getGson());
        ResultBean resultBean = new ResultBean("0", ErrorHint.SUCCESS);
        if (mYWXListener != null) {
            mYWXListener.callback(resultBean.toJson());
        }
    }

    /**
     * Sends a GET whose only parameter is userId. On a passing check, the DataBean's bussinessId
     * becomes the sign id and businessSn is passed as null. On a failing check, the response
     * status and message go to signIdGetFailure.
     */
    static void getSignIdForKeepPin(String appSign, final ISignGetId iSignGetId) {


        String userId = UserModel.getUserId();

        String signUrl = UrlModel.get().getSignIdForKeepPin();
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        NetManage.get(signUrl, params, new INet() {
            @Override
            public void callback(NetBean result) {
                boolean check = result.check();
                if (check) {
                    Gson gson = new Gson();
                    // The data is written back to JSON and parsed again, which turns whatever
                    // object getData returns into a DataBean.
                    String json = gson.toJson(result.getData());
                    DataBean dataBean = gson.fromJson(json, DataBean.class);

                    String signId = dataBean.getBussinessId();
                    iSignGetId.signIdGetSuccess(signId, null);
                } else {
                    iSignGetId.signIdGetFailure(result.getStatus(), result.getMessage());
                }
            }
        });
    }

    /**
     * Returns null when neither key holds text or when the stored JSON cannot be parsed; a parse
     * error is only logged.
     */
    static PinRememberBean getPinRememberBean() {
        Gson gson = new Gson();

        // 先读安全存储的键，没有再读旧键
        String json = LocalDataManager.getString("savePinSafe");
        if (TextUtils.isEmpty(json)) {
            json = LocalDataManager.getString("savePin");
            if (TextUtils.isEmpty(json)) {
                return null;
            }
        }
        PinRememberBean pinRememberBean = null;
        try {
            pinRememberBean = gson.fromJson(json, PinRememberBean.class);
        } catch (JsonSyntaxException e) {
            Logs.e("getPinRememberBean()", e);
        }
        return pinRememberBean;
    }

    /**
     * False when no record can be read; otherwise the record's own pinValid decides.
     */
    public static boolean isPinValid() {
        PinRememberBean pinRememberBean = getPinRememberBean();
        if (pinRememberBean == null) {
            return false;
        }
        return pinRememberBean.pinValid();
    }
}
