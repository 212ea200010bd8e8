/*
 * Handles a scanned QR code by reading its template id, parsing it and checking its signature,
 * then branching to an authorization flow ("b") or a content-signing flow ("c"). After each
 * accepted call, qrDispose ignores further calls for about two seconds, guarded by isDisposing,
 * which a Timer clears. Each branch replaces the shared static mQrHandle with a handler for the
 * caller's listener, and results go out through sendCallback on that handler, so the most recently
 * created handler receives them. Authorization signs the QR data with the signing component and
 * posts the certificate, signature, user id, device id and uuid to the OAuth token endpoint.
 */
package cn.org.bjca.sdk.core.inner.manage;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.org.bjca.qrcode.sdk.QREntity;
import cn.org.bjca.qrcode.sdk.QRUtils;
import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.inner.bean.NetBean;
import cn.org.bjca.sdk.core.inner.listener.INet;
import cn.org.bjca.sdk.core.inner.listener.ISignetSign;
import cn.org.bjca.sdk.core.inner.model.UrlModel;
import cn.org.bjca.sdk.core.inner.model.UserModel;
import cn.org.bjca.sdk.core.inner.values.ErrorHint;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.utils.DeviceUtil;
import cn.org.bjca.sdk.core.utils.DialogUtils;
import cn.org.bjca.sdk.core.utils.Logs;
import cn.org.bjca.sdk.core.utils.network.NetManage;
import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;
import cn.org.bjca.signet.component.core.bean.results.SignDataPinResult;
import cn.org.bjca.wsecx.outter.WSecurityEnginePackage;
import cn.org.bjca.wsecx.outter.encoder.Base64;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public final class QrManage {
    /**
     * Shared by every QR flow; sendCallback uses whichever handler was created last.
     */
    private static QrHandle mQrHandle;
    /**
     * Set by startDisposing and cleared by its timer task; while it is true, qrDispose returns
     * without any callback.
     */
    private static boolean isDisposing = false;
    public static void qrDispose(Activity activity,String appSign,String qrText,YWXListener obj){
        // A repeat call within the two-second window is dropped without notifying obj.
        if(isDisposing)return;
        mQrHandle = new QrHandle(obj);
        startDisposing();
        // Template id that picks the branch below; it keeps its empty value only if getTemplateId
        // throws, and that path returns early.
        String centext = "";
        DialogUtils.showLoading(activity);
        try {
            // A parse exception here is reported as status 2002, and the loading dialog is closed
            // before returning.
            centext = QRUtils.getTemplateId(qrText);
        } catch (Exception e) {
            Logs.e("二维码解析失败",e);
            ResultBean resultBean = new ResultBean("2002", ErrorHint.QRCODE_FORMAT);
            obj.callback(resultBean.toJson());
            DialogUtils.closeLoading();
            return;
        }
        // analysQrData returns null for a bad format, a failed signature check or any exception,
        // and all of these are reported as the same 2002 error.
        QREntity qrEntity = analysQrData(qrText);
        if(qrEntity==null){
            ResultBean resultBean = new ResultBean("2002", ErrorHint.QRCODE_FORMAT);
            obj.callback(resultBean.toJson());
            DialogUtils.closeLoading();
            return;
        }
        // The dialog is closed before branching; the authorization flow calls closeLoading again
        // when the server replies.
        DialogUtils.closeLoading();
        // A template id other than "b" or "c" passes validation but leads to no callback.
        switch (centext) {
            case "b":
                String uuid = qrEntity.getUuid();
                String data = qrEntity.getData();
                qrAuth(activity,data,uuid,obj);
                break;
            case "c":
                qrSign(activity,appSign,qrEntity.getContent(),obj);
                break;
            default:
        }
    }
    /**
     * Wraps the single QR content in a one-item list for SignManage.sign and forwards its result
     * JSON through sendCallback.
     */
    private static void qrSign(Context context,String appSign,String content,YWXListener obj){
        List<String> contents = new ArrayList<>();
        contents.add(content);
        mQrHandle = new QrHandle(obj);
        SignManage.sign(context,appSign, contents, new YWXListener() {
            @Override
            public void callback(String info) {
                sendCallback(info);
            }
        });
    }
    /**
     * The QR data is what the signing component signs; the uuid is carried along for the token
     * request.
     */
    public static void qrAuth(final Context context,String data,final String uuid,YWXListener obj){
        mQrHandle = new QrHandle(obj);
        // Both ISignetSign callbacks go to qrAuthSignBack, so either kind of result is handled the
        // same way.
        SignetSignManage.signBySignet(context, data, new ISignetSign() {
            @Override
            public void signDataWithPinCallBack(SignDataPinResult response) {
                    qrAuthSignBack(context,response,uuid);
            }
            @Override
            public void signDataPinResult(SignDataPinResult response) {
                qrAuthSignBack(context,response,uuid);
            }
        });
    }
    private static void qrAuthSignBack(Context context,SignDataPinResult response,String uuid){
        if (TextUtils.equals(response.getErrCode(), "0x00000000")) {
           String cert = response.getCert();
           // Only the first entry's signature is sent, so the list must hold at least one entry.
           String signData = ((SignDataInfos) response.getSignDataInfos().get(0)).getSignature();
           String userId = UserModel.getUserId();
           String deviceId = DeviceUtil.getDeviceId(context);
           Map<String,String> params = new HashMap<>();
           params.put("userCert",cert);
           params.put("userId",userId);
           params.put("deviceId",deviceId);
           params.put("signData",signData);
           params.put("uuid",uuid);
           String url = UrlModel.get().getOAuthToken();
           NetManage.post(url, params, new INet() {
               @Override
               public void callback(NetBean result) {
                   DialogUtils.closeLoading();
                   // On a failing check the data is cleared, so only status and message reach the
                   // listener; on a passing check the full server response is forwarded.
                   if(!result.check()){
                       result.setData(null);
                   }
                   sendCallback(result.toJson());
               }
           });
        }else {
            // 0x11000001 is mapped to status 3000 with the cancel hint; any other code keeps its
            // own value as the status, with "[X]" appended to the message.
            if(TextUtils.equals(response.getErrCode(), "0x11000001")){
                ResultBean resultBean = new ResultBean("3000", ErrorHint.USER_CANCEL);
                sendCallback(resultBean);
            }else{
                ResultBean resultBean = new ResultBean(response.getErrCode(), response.getErrMsg()+"[X]");
                sendCallback(resultBean);
            }
        }
    }
    /**
     * Returns the parsed entity only when the format check passes and the signature over the
     * original data verifies; otherwise, or on any exception, it returns null. The signed_data
     * field is Base64-decoded, and the string form of the original data is encoded as UTF-8 before
     * verifying.
     */
    private static QREntity analysQrData(String qrText){
        QREntity qrEntity = null;
        try {
            if(!QRUtils.verifyQRFormat(qrText)){
                return null;
            }
            QRUtils.initQR(qrText);
            qrEntity = QRUtils.analyzeQR(qrText);
            byte[] signdata = Base64.decode(qrEntity.getSigned_data());
            byte[] oriData = qrEntity.getOriData().toString().getBytes("UTF-8");
            // 用内置的公钥证书校验二维码内容的签名
            boolean res = WSecurityEnginePackage.constainer.loadWSecXAppInterface().verifySignedData("MIIE7zCCA9egAwIBAgIKQAAAAAAAABUhEzANBgkqhkiG9w0BAQUFADBSMQswCQYDVQQGEwJDTjENMAsGA1UECgwEQkpDQTEYMBYGA1UECwwPUHVibGljIFRydXN0IENBMRowGAYDVQQDDBFQdWJsaWMgVHJ1c3QgQ0EtMjAeFw0xMjEyMTExNjAwMDBaFw0xNzEyMTIxNTU5NTlaMD0xCzAJBgNVBAYTAkNOMQ0wCwYDVQQKDARVQU1TMQ0wCwYDVQQLDARVQU1TMRAwDgYDVQQDDAdVQU1TUlNBMIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDsLnkJaVr5hdNlqPNhU+YW4LctrwuDCeUb+GHSPNd/g83nNGibYWqNmYgyVw2jZPTDNrZDw/piWhPsV9iWY0Ie6zuUbrKRQEWBEuQxXhEoRv92nw1BWzd7vvOk63Xss7iWqLn8PvE6a4OJC90mWPDQFfiLl49SYbK5QvfD5lY5TQIDAQABo4ICXjCCAlowHwYDVR0jBBgwFoAU+7fUVhdYjCN91fhCAdTtd5tX6+kwDAYDVR0PBAUDAwf4ADArBgNVHRAEJDAigA8yMDEyMTIxMjAwMDAwMFqBDzIwMTcxMjEyMjM1OTU5WjAJBgNVHRMEAjAAMIGvBgNVHR8EgacwgaQwbaBroGmkZzBlMQswCQYDVQQGEwJDTjENMAsGA1UECgwEQkpDQTEYMBYGA1UECwwPUHVibGljIFRydXN0IENBMRowGAYDVQQDDBFQdWJsaWMgVHJ1c3QgQ0EtMjERMA8GA1UEAxMIY2E0Y3JsMjMwM6AxoC+GLWh0dHA6Ly9sZGFwLmJqY2Eub3JnLmNuL2NybC9wdGNhL2NhNGNybDIzLmNybDARBglghkgBhvhCAQEEBAMCAP8wKgYLYIZIAWUDAgEwCQoEG2h0dHA6Ly9iamNhLm9yZy5jbi9iamNhLmNydDAMBgUqVgsHCQQDSkoxMA8GCGCGSAGG+EQCBANKSjEwGwYIKlaGSAGBMAEEDzAxMTAwMDEwMDA0MzA4MjARBgYqVgsHAQgEBzUwQ0BKSjEwgbAGA1UdIASBqDCBpTA1BgkqgRwBxTiBFQEwKDAmBggrBgEFBQcCARYaaHR0cDovL3d3dy5iamNhLm9yZy5jbi9jcHMwNQYJKoEcAcU4gRUCMCgwJgYIKwYBBQUHAgEWGmh0dHA6Ly93d3cuYmpjYS5vcmcuY24vY3BzMDUGCSqBHAHFOIEVAzAoMCYGCCsGAQUFBwIBFhpodHRwOi8vd3d3LmJqY2Eub3JnLmNuL2NwczANBgkqhkiG9w0BAQUFAAOCAQEAbBuZBS/FvQfCXTwJTjUTjPrph+U7Uo00kLu0n412w340Be4luGpR/9lYvtKrEJ1baRbNdaeC2LVFuxaHaNrYeMESu2HEX3Duu1AuZGK25OpydS4cdGv42FaGlodBTAxQC8prJsCUP/fAhHRDul1tMV9VwZfj/3paPZz88Honz6MY0NvnFDUD8ufdlqqOZc8bv+buDR4fvll8UeJwMA573feYA85SZauamSsUwKT/QWYlBvqJrw5eKcQLS+lNjssM9AQ4vFpG8cY0JE7xoQugf7gNO3xJUAjkslcFzGpuwi1GrJuchsrnXO/bGAl5bAuR7E0b3/6hDOruQCR6l1A3/g==",oriData, signdata, false);
            if(!res)return  null;
        } catch (Exception e) {
            Logs.e("解析二维码签名出错：",e);
            return null;
        }
        return qrEntity;
    }
    /**
     * Raises the guard and schedules a task that clears it after 2000 ms. The task cancels its own
     * Timer on its first run, so the 1 ms repeat period never fires again.
     */
    private static void startDisposing(){
        isDisposing = true;
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                isDisposing = false;
                timer.cancel();
            }
        }, 2000, 1);
    }
    /**
     * Converts the result to JSON and delivers it like any other callback.
     */
    static void sendCallback(ResultBean resultBean){
        sendCallback(resultBean.toJson());
    }
    /**
     * Calls handleMessage directly instead of posting the message, so the listener runs on the
     * calling thread. mQrHandle must already have been set by one of the flows.
     */
    static void sendCallback(String callback){
        Message message = mQrHandle.obtainMessage();
        message.what = 1000;
        message.obj = callback;
        mQrHandle.handleMessage(message);
    }
    /**
     * Forwards only messages with what 1000 to the listener, as a string; others are ignored.
     */
    static class QrHandle extends Handler{
        WeakReference<YWXListener> weakReference;
        /**
         * This strong reference keeps the listener reachable for as long as the handler is, so
         * weakReference.get() does not return null meanwhile.
         */
        private final YWXListener strongListener;
        QrHandle(YWXListener listener){
            strongListener = listener;
            weakReference = new WeakReference<YWXListener>(listener);
        }
        @Override
        public void handleMessage(Message msg) {
            final int SUCCESS = 1000;
            if(msg.what==SUCCESS){
                YWXListener listener = weakReference.get();
                if(listener!=null){
                    listener.callback(String.valueOf(msg.obj));
                }
            }
        }
    }
}
