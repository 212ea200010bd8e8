/*
 * Static helpers for a certificate download screen: one requests an SMS verification code, one
 * submits the PIN, code and user id, and each hands the server's NetBean to the caller's Handler
 * as message 1000 or 1001. Once the download succeeds, keepCert wipes local storage and the stamp
 * picture and writes the new identity. A PIN check reports whether the two entries differ.
 */
package cn.org.bjca.sdk.core.v3.activity.model;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.inner.bean.NetBean;
import cn.org.bjca.sdk.core.inner.listener.INet;
import cn.org.bjca.sdk.core.inner.model.UrlModel;
import cn.org.bjca.sdk.core.utils.network.NetManage;
import cn.org.bjca.sdk.core.v3.bean.NetRequestBean;
import cn.org.bjca.sdk.core.v3.manage.LocalDataManager;
import cn.org.bjca.sdk.core.v3.manage.PinManage;
import cn.org.bjca.sdk.core.v3.manage.StampManage;

import java.util.HashMap;
import java.util.Map;

public class CertDownModel {

    /**
     * Returns true when the two entries differ, so true means a mismatch; TextUtils.equals treats
     * two nulls as equal.
     */
    public static boolean checkPinAgain(String pin, String pinAgain) {
        return !TextUtils.equals(pin, pinAgain);
    }

    /**
     * The handler receives the response as message what 1000, so its handleMessage must tell it
     * apart from the 1001 sent by submitCertDown.
     */
    public static void getVerifyCode(String phoneNum, final Handler handler) {
        Map<String, Object> params = new HashMap<>();
        params.put("phoneNum", phoneNum);
        params.put("type", 0);
        NetManage.post(UrlModel.get().getSMSVerifyCode(), params, new INet() {
            @Override
            public void callback(NetBean obj) {
                // The message is bound to this handler, so handleMessage runs on the handler's
                // looper thread.
                Message message = handler.obtainMessage();
                message.what = 1000;
                message.obj = obj;
                handler.sendMessage(message);
            }
        });
    }

    public static void submitCertDown(String pin, String verifyCode, String userId, final Handler handler) {
        NetRequestBean netRequestBean = new NetRequestBean();
        // The PIN goes through PinManage.getPinForNet first, so the raw PIN is never placed in the
        // request bean.
        netRequestBean.setPin(PinManage.getPinForNet(pin));
        netRequestBean.setUserId(userId);
        netRequestBean.setVerifyCode(verifyCode);
        NetManage.post(UrlModel.get().certDownSubmit(), netRequestBean, new INet() {
            @Override
            public void callback(NetBean obj) {
                Message message = handler.obtainMessage();
                message.what = 1001;
                message.obj = obj;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * netBean must carry a data bean, because it is read only after local data and the stamp have
     * already been cleared.
     */
    public static void keepCert(String certClientId, String userId, NetBean netBean) {
        // The device id survives the reset of the local data
        String deviceId = LocalDataManager.getString("deviceId");
        // deviceId was read just before this clear, because the clear would drop it.
        LocalDataManager.clear();
        StampManage.get().clearStampPic();

        String stampPic = netBean.getDataBean().getStampPic();
        // An empty stamp picture leaves no stamp at all, since the old one was cleared above.
        if (!TextUtils.isEmpty(stampPic)) {
            StampManage.get().saveStampPic(stampPic);
        }
        if (!TextUtils.isEmpty(deviceId)) {
            LocalDataManager.save("deviceId", deviceId);
        }
        LocalDataManager.save("userId", userId);
        LocalDataManager.save("certClientId", certClientId);
        LocalDataManager.save("haveCert", true);
    }
}
