/*
 * Supplies the user's PIN to signing code and manages how the PIN is kept on the device. getPin
 * tries sources in order: an unexpired timed PIN, then a fingerprint PIN unlocked by a face or
 * biometric check, then the PIN entry window. It answers the caller's Handler with 8101 and the
 * PIN, or 8103 on cancel. keepPin and alterFingerSignState open the window with a
 * PinManageHandler. That handler has the entered PIN checked by the server, stores it on success
 * and reports to a YWXListener. verifyPin posts its result to the static mHandler, so mHandler
 * must be set before the window can return a PIN.
 */
package cn.org.bjca.sdk.core.v3.manage;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.org.bjca.sdk.core.bean.FingerSignState;
import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.inner.bean.NetBean;
import cn.org.bjca.sdk.core.inner.listener.IFingerprint;
import cn.org.bjca.sdk.core.inner.listener.INet;
import cn.org.bjca.sdk.core.inner.model.UrlModel;
import cn.org.bjca.sdk.core.inner.values.ErrorHint;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.utils.Logs;
import cn.org.bjca.sdk.core.utils.face.IFace;
import cn.org.bjca.sdk.core.utils.network.NetManage;
import cn.org.bjca.sdk.core.v3.manage.LocalDataManager.LocalKey;
import cn.org.bjca.sdk.core.v3.util.BiometricUtil;
import cn.org.bjca.sdk.core.v3.util.FaceHuaWeiUtil;
import cn.org.bjca.sdk.core.v3.views.SignPinPopupWindow;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class PinManage {

    /**
     * Shared by keepPin and alterFingerSignState; each call replaces it, and verifyPin always
     * reports to the current value.
     */
    private static PinManageHandler mHandler;
    private static final String pinKeepDateFormat = "yyyy-MM-DD HH:mm:ss";

    static void getPin(final Context context, final Handler handler) {
        // A stored timed PIN that has not expired is used at once, with no user interaction.
        if (isPinForWithout()) {
            sendPinSuccess(handler,getPinForWithout());
        } else if (isPinFingerprint()) {
            // If face checking is available it takes the place of the biometric prompt; usePin
            // lets the user switch to typing the PIN.
            boolean isEnable = FaceHuaWeiUtil.enableFace(context);
            if(isEnable){
                FaceHuaWeiUtil.checkByFace(context, new IFace() {
                    @Override
                    public void success() {
                        sendPinSuccess(handler, getPinForFingerprint());
                    }

                    @Override
                    public void cancel() {
                        sendPinFailure(handler,8103);
                    }

                    @Override
                    public void usePin() {
                        getPinByWindow(context,handler);
                    }
                });
            }else {
                BiometricUtil.authenticate(context,new IFingerprint() {

                    @Override
                    public void success() {
                        //验证成功 使用 保存的 PIN
                        sendPinSuccess(handler, getPinForFingerprint());
                    }

                    @Override
                    public void cancel() {
                        Log.w("finger", "cancel");
                        sendPinFailure(handler,8103);
                    }

                    @Override
                    public void failure(int errMsgId, String reason) {
                        Log.w("finger", "failure errMsgId= " + errMsgId + "\t reason = " + reason);
                        // Cancellation codes end the request with 8103. Code -1 sends nothing
                        // because the prompt stays open for another try. Lockout (7) and any other
                        // code fall back to the PIN window.
                        switch (errMsgId) {
                            case 10://用户取消
                            case 5://操作被取消
                                sendPinFailure(handler,8103);
                                break;
                            case 7://重试次数过多被锁定，改用 PIN 输入
                                getPinByWindow(context, handler);
                                break;
                            case -1://单次未识别，验证弹窗仍在，可再试
                                break;
                            default:
                                getPinByWindow(context, handler);
                                break;
                        }
                    }

                    @Override
                    public void disable() {
                        Log.w("finger", "disable");
                        getPinByWindow(context, handler);
                    }
                });
            }
        } else {
            getPinByWindow(context, handler);
        }
    }

    /**
     * Removes only the timed PIN and its expiry; a stored fingerprint PIN is left in place.
     */
    public static void clearPin(Context context){
        LocalDataManager.remove(LocalKey.pinForWithout);
        LocalDataManager.remove(LocalKey.pinForWithoutDays);
    }

    /**
     * The window is given the caller's handler, so an entered PIN goes straight back to that
     * handler.
     */
    static void getPinByWindow(Context context, Handler handler) {
        SignPinPopupWindow signPinPopupWindow = new SignPinPopupWindow(context, handler);
        signPinPopupWindow.show();
    }

    /**
     * Code 8101 carries the PIN as msg.obj; PinManageHandler reads it back with String.valueOf.
     */
    private static void sendPinSuccess(Handler handler, String pin) {
        Message message = handler.obtainMessage();
        message.what = 8101;
        message.obj = pin;
        handler.sendMessage(message);
    }


    /**
     * Sends only the code, with no payload, such as 8103 for a cancelled check.
     */
    private static void sendPinFailure(Handler handler, int failureCode) {
        Message message = handler.obtainMessage();
        message.what = failureCode;
        handler.sendMessage(message);
    }

    /**
     * 接口调用时 对 PIN 进行 RSA 加密
     * @param pin 原始 PIN 值
     * @return PIN 的密文
     */
    public static String getPinForNet(String pin) {
        return PinEncodeManage.get().getPinEncodeForNet(pin);
    }

    private static String getPinForFingerprint() {
        return LocalDataManager.getString(LocalKey.pinForFingerprint);
    }

    private static String getPinForWithout() {
        return LocalDataManager.getString(LocalKey.pinForWithout);
    }

    /**
     * Any non-empty stored fingerprint PIN counts as fingerprint signing being on.
     */
    public static boolean isPinFingerprint() {
        return !TextUtils.isEmpty(getPinForFingerprint());
    }

    /**
     * An empty value returns false without reading the expiry; otherwise pinValid may delete an
     * expired PIN as a side effect.
     */
    public static boolean isPinForWithout() {
        if (TextUtils.isEmpty(getPinForWithout())) {
            return false;
        }
        return pinValid();
    }

    /**
     * @param clientId 客户端ID
     * @param keepDay  大于0时按该天数保存PIN
     * @param listener keep 回调
     */
    static void keepPin(Context context, final String clientId, final int keepDay, final YWXListener listener) {
        // mHandler holds the same listener, clientId and keepDay as the handler given to the
        // window. When the window's handler calls verifyPin, the result lands on mHandler, which
        // then stores the PIN with the right keepDay.
        mHandler = new PinManageHandler(listener, clientId,keepDay);
        SignPinPopupWindow signPinPopupWindow = new SignPinPopupWindow(context, new PinManageHandler(listener, clientId,keepDay));
        signPinPopupWindow.show();
    }

    /**
     * Asking for the current state returns 1011 or 1012 and changes nothing. Turning it off
     * deletes the stored fingerprint PIN at once. Turning it on opens the PIN window, and the
     * verified PIN is saved through 8106.
     */
    static void alterFingerSignState(final Context context, FingerSignState state, final YWXListener listener) {

        FingerSignState fingerSignState = getFingerSignState();
        if (fingerSignState == state) {
            if (state == FingerSignState.on) {
                ResultBean bean = new ResultBean("1011", "指纹签名已经开启，请勿重复操作");
                listener.callback(bean.toJson());
            } else {
                ResultBean bean = new ResultBean("1012", "指纹签名已经关闭，请勿重复操作");
                listener.callback(bean.toJson());
            }
        } else {
            if (state == FingerSignState.off) {
                LocalDataManager.remove(LocalKey.pinForFingerprint);
                ResultBean bean = new ResultBean("0", ErrorHint.SUCCESS);
                listener.callback(bean.toJson());
            } else {
                // The one-argument constructor leaves keepDay at -1, so message 8101 on this
                // handler always leads to 8106 and the fingerprint store.
                mHandler = new PinManageHandler(listener);
                SignPinPopupWindow signPinPopupWindow = new SignPinPopupWindow(context, mHandler);
                signPinPopupWindow.show();
            }
        }
    }

    static FingerSignState getFingerSignState(){
        if (isPinFingerprint()) {
            return FingerSignState.on;
        } else {
            return FingerSignState.off;
        }
    }

    /**
     * The handlerCode is either 8106 or 8107, chosen by the caller from keepDay.
     */
    private static void verifyPin(final String clientId, final String pin, final int handlerCode) {
        String url = UrlModel.get().verifyPin();
        HashMap<String, String> param = new HashMap<>();
        // Only the RSA-encrypted form of the PIN is sent; the plain pin stays in this closure for
        // the reply.
        param.put("pin", getPinForNet(pin));
        NetManage.post(url, param, new INet() {
            @Override
            public void callback(NetBean netBean) {
                Message message = mHandler.obtainMessage();
                // On success the plain PIN goes back with handlerCode so the handler can store it.
                // On failure the whole NetBean goes back as 8108, so its status and message reach
                // the listener.
                if (netBean.check()) {
                    message.what = handlerCode;
                    message.obj = pin;
                } else {
                    message.what = 8108;
                    message.obj = netBean;
                }
                mHandler.sendMessage(message);
            }
        });
    }

    private static void savePinForFingerprint(String pin) {
        // getPinForKeep returns its input unchanged, so the PIN is stored as given.
        LocalDataManager.save(LocalKey.pinForFingerprint, getPinForKeep(pin));
    }

    private static void savePinForWithout(String pin, int keepDay) {
        pin = getPinForKeep(pin);
        long milli = new Date().getTime();
        // The 24L makes the product long so large day counts don't overflow int. Example: keepDay
        // 7 gives 7 × 86,400,000 = 604,800,000 ms after now.
        long keepMilli = keepDay * 24L * 60 * 60 * 1000;
        long keepTime = milli + keepMilli;
        Log.i("keepPin","keepDay="+keepDay+"\tkeep="+keepMilli+"\tkeepTime="+keepTime);
        LocalDataManager.save(LocalKey.pinForWithout, pin);
        // The stored value is an absolute expiry time in epoch milliseconds, not a day count;
        // pinValid compares it with the current time.
        LocalDataManager.save(LocalKey.pinForWithoutDays, keepTime);
    }

    /**
     * With expiry T, a check at any time before T returns true. At or after T both keys are
     * removed and false is returned, so later checks see an empty PIN. A read error returns false
     * and leaves the stored values alone.
     */
    private static boolean pinValid() {
        try {
            long keepTime = LocalDataManager.getLong(LocalKey.pinForWithoutDays);
            Date date = new Date();
            long curTime = date.getTime();
            long intervalMilli = keepTime - curTime;
            Log.i("keepPin","pinValid \tcurTime="+date+"\tkeepTime="+keepTime+"\tintervalMilli="+intervalMilli);
            if (intervalMilli > 0) {
                return true;
            } else {
                LocalDataManager.remove(LocalKey.pinForWithoutDays);
                LocalDataManager.remove(LocalKey.pinForWithout);
                return false;
            }
        } catch (Exception e) {
            Logs.e("pinValid",e);
            return false;
        }
    }

    public static String getPinForKeep(String pin){
        return pin;
    }

    /**
     * Runs a PIN entry in two steps. The window sends 8101, which triggers server verification,
     * and the verify reply then arrives as 8106, 8107 or 8108, which store the PIN and report to
     * the listener, or only report.
     */
    static class PinManageHandler extends Handler {
        YWXListener listener;
        WeakReference<YWXListener> weakReference;
        private String clientId;
        /**
         * Stays -1 unless the three-argument constructor sets it; only a positive value selects
         * timed storage.
         */
        private int keepDay = -1;

        public PinManageHandler(YWXListener listener) {
            this.weakReference = new WeakReference<>(listener);
            this.listener = listener;
        }

        public PinManageHandler(YWXListener listener, String Id,int keepDay) {
            this.weakReference = new WeakReference<>(listener);
            this.listener = listener;
            this.clientId = Id;
            this.keepDay = keepDay;
        }

        /**
         * Builds a ResultBean from code and message and passes its JSON to the listener; nothing
         * is sent when the listener is null.
         */
        void callbackPinVerify(String code, String errMsg){
            if(listener == null){
                return;
            }
            ResultBean bean = new ResultBean(code, errMsg);
            listener.callback(bean.toJson());
        }

        /**
         * Clears the data payload before the bean is serialized to the listener.
         */
        void callbackPinVerify(NetBean netBean){
            netBean.setData(null);
            listener.callback(netBean.toJson());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 8101: {
                    //输入 PIN 后先到服务端校验
                    String pin = String.valueOf(msg.obj);

                    int success;
                    // keepDay 3 leads to 8107 and a PIN kept for three days; keepDay 0 or -1 leads
                    // to 8106 and the fingerprint store.
                    if (keepDay > 0) {
                        success = 8107;
                    } else {
                        success = 8106;
                    }
                    verifyPin(clientId, pin, success);
                    break;
                }

                case 8102: {
                    callbackPinVerify("3000", "用户取消");
                    break;
                }

                case 8106: {
                    String pin = String.valueOf(msg.obj);
                    savePinForFingerprint(pin);
                    callbackPinVerify("0", "操作成功");
                    break;
                }
                // Uses this handler's keepDay, which keepPin set to match the handler the window
                // received.
                case 8107:
                    String pin = String.valueOf(msg.obj);
                    savePinForWithout(pin, keepDay);
                    callbackPinVerify("0", "操作成功");
                    break;

                // Passes the server's own status and message to the listener as the result.
                case 8108:
                    NetBean netBean = (NetBean) msg.obj;
                    callbackPinVerify(netBean.getStatus(), netBean.getMessage());
                    break;

                case 8109:
                    callbackPinVerify((NetBean) msg.obj);
                    break;
            }
        }
    }

}
