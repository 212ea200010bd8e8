/*
 * Confirms a grant of signing authority for server-certificate users. It collects the PIN, then
 * posts it with the firm, grantee and timeout to the grant endpoint. sureGrantSign stores the
 * request fields and a handler, then asks PinManage for the PIN. The handler passes a successful
 * PIN result to backPin and later receives the network reply as a sureForGrant message. callback
 * delivers the JSON result, drops queued messages and detaches the handler, so messages arriving
 * later are ignored.
 */
package cn.org.bjca.sdk.core.v3.manage;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import cn.org.bjca.sdk.core.inner.bean.NetBean;
import cn.org.bjca.sdk.core.inner.listener.INet;
import cn.org.bjca.sdk.core.inner.model.UrlModel;
import cn.org.bjca.sdk.core.inner.values.ErrorHint;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.utils.DialogUtils;
import cn.org.bjca.sdk.core.utils.network.NetManage;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class GrantManage {

    private int mTimeout;
    private String mFirmId;
    private String mGrantedUserId;
    private YWXListener mListener;
    private GrantManageHandler mManageHandler;
    private WeakReference<Activity> mWeakContext;


    public void sureGrantSign(Activity activity, String clientId, String firmId, String grantedUserId, int timeout, YWXListener listener) {
        // In server mode existsCert is always true, so this check fails only in local mode with no
        // local cert. A local cert holder passes it and gets the CERT_NOT_SERVER reply below; both
        // replies use code 1014.
        if (!CertVersionManage.existsCert(activity)) {
            listener.callback(new NetBean("1014", ErrorHint.CERT_NOT_EXISTS).toJson());
            return;
        }
        if (!CertVersionManage.userServerCert()) {
            listener.callback(new NetBean("1014", ErrorHint.CERT_NOT_SERVER).toJson());
            return;
        }
        // The handler must exist before getPin, because PinManage reports success or cancel
        // through it.
        mManageHandler = new GrantManageHandler(this);
        // Held weakly so a pending request does not keep the activity reachable; it is used only
        // for the loading dialog.
        mWeakContext = new WeakReference<>(activity);
        mListener = listener;
        mFirmId = firmId;
        mTimeout = timeout;
        mGrantedUserId = grantedUserId;
        PinManage.getPin(activity, mManageHandler);
    }


    private void backPin(String result) {
        Map<String, Object> map = new HashMap<>();
        // The PIN string from the handler is converted by PinManage.getPinForNet before it goes
        // into the request body.
        String pin = PinManage.getPinForNet(result);
        map.put("pin", pin);
        map.put("firmId", mFirmId);
        map.put("timeOut", mTimeout);
        map.put("grantedUserId", mGrantedUserId);
        String url = UrlModel.get().sureStartForGrant();
        DialogUtils.showLoading(mWeakContext.get());
        // The network reply is posted back to the handler instead of being handled here, so the
        // listener runs on the handler's looper thread.
        NetManage.post(url, map, new INet() {
            @Override
            public void callback(NetBean netBean) {
                DialogUtils.closeLoading();
                Message message = mManageHandler.obtainMessage();
                message.what = HandlerManage.Code.sureForGrant;
                message.obj = netBean;
                mManageHandler.sendMessage(message);
            }
        });
    }

    private void callback(NetBean netBean) {
        callback(netBean.toJson());
    }

    private void callback(String result) {
        mListener.callback(result);
        // Removing queued messages and then clearing the manager means neither a queued nor a
        // later message can reach the listener a second time.
        mManageHandler.removeCallbacksAndMessages(null);
        mManageHandler.clear();
    }

    static class GrantManageHandler extends Handler {

        private GrantManage manage;

        GrantManageHandler(GrantManage manage) {
            this.manage = manage;
        }

        @Override
        public void handleMessage(Message msg) {
            // After clear has run, any message still arriving is dropped.
            if (manage == null) return;
            int what = msg.what;
            switch (what) {
                case HandlerManage.Code.pinGetCancel:
                case HandlerManage.Code.pinGetByFingerprintCancel:
                    NetBean netBean = new NetBean("3000", ErrorHint.USER_CANCEL);
                    manage.callback(netBean);
                    break;
                case HandlerManage.Code.pinGetSuccess:
                    // A success message with no payload sends no request and no reply.
                    if (msg.obj != null) {
                        String result = String.valueOf(msg.obj);
                        manage.backPin(result);
                    }
                    break;
                case HandlerManage.Code.sureForGrant:
                    manage.callback((NetBean) msg.obj);
                    break;
            }
        }

        public void clear() {
            this.manage = null;
        }
    }
}
