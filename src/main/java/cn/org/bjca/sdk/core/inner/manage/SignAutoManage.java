/*
 * Turns automatic signing on or off for a client and queries its status, using form POSTs to
 * server endpoints. Turning it on takes two rounds: getSignId fetches a sign id from the server,
 * the signing component signs it, and signAutoSignetBack confirms with the resulting job id.
 * Failures along that path reach the caller's listener as NetBean JSON. stopSignAuto and
 * getSignAutoInfo are single requests that set status "0" on a successful reply. The class keeps
 * no state between calls; each flow carries its listener inside its own callbacks.
 */
package cn.org.bjca.sdk.core.inner.manage;

import android.content.Context;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.inner.bean.NetBean;
import cn.org.bjca.sdk.core.inner.listener.INet;
import cn.org.bjca.sdk.core.inner.listener.ISignGetId;
import cn.org.bjca.sdk.core.inner.listener.ISignetSign;
import cn.org.bjca.sdk.core.inner.model.UrlModel;
import cn.org.bjca.sdk.core.inner.model.UserModel;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.utils.network.NetManage;
import cn.org.bjca.signet.component.core.bean.results.SignDataPinResult;

import java.util.HashMap;
import java.util.Map;

public class SignAutoManage {

    /**
     * Code the signing component returns on success; any other code ends the enable flow.
     */
    private static final String SIGNET_SUCCESS = "0x00000000";
    /**
     * Client id checked in getSignAutoInfo; only this id receives the whole data list.
     */
    private static final String CLIENT_ID_YWX_SELF = "2000111111110002";

    public static void signForSignAuto(final Context context, String appSign, final String clientId,final String sysTag, final YWXListener obj) {
        getSignId(context, appSign, clientId,sysTag,new ISignGetId() {
            @Override
            public void signIdGetSuccess(String signId, String businessSn) {
                // The sign id from the server is the data handed to the signing component, and
                // both result callbacks continue in signAutoSignetBack.
                SignetSignManage.signBySignet(context, signId, new ISignetSign() {
                    @Override
                    public void signDataWithPinCallBack(SignDataPinResult response) {
                        signAutoSignetBack(clientId, sysTag,response, obj);
                    }

                    @Override
                    public void signDataPinResult(SignDataPinResult response) {
                        signAutoSignetBack(clientId, sysTag,response, obj);
                    }

                });
            }

            @Override
            public void signIdGetFailure(String errorCode, String errorMsg) {
                // Wraps the server error in a NetBean with null data, so the listener gets the
                // same JSON shape as the other replies.
                NetBean result = new NetBean();
                result.setStatus(errorCode);
                result.setMessage(errorMsg);
                result.setData(null);
                obj.callback(result.toJson());
            }
        });
    }

    /**
     * On a non-success code, the component's code and message are returned as they are. Otherwise
     * the component's job id is sent as signId along with clientId and sysTag, and the user id
     * goes in the signedData field. sysTag is put in even when empty, unlike in getSignId.
     */
    private static void signAutoSignetBack(String clientId,String sysTag, SignDataPinResult response, final YWXListener obj) {
        if (!TextUtils.equals(response.getErrCode(), SIGNET_SUCCESS)) {
            NetBean resultBean = new NetBean();
            resultBean.setStatus(response.getErrCode());
            resultBean.setMessage(response.getErrMsg());
            obj.callback(resultBean.toJson());
            return;
        }

        String signId = response.getSignDataJobId();
        Map<String, String> param = new HashMap<>();

        param.put("clientId", clientId);
        param.put("signedData", UserModel.getUserId());
        param.put("sysTag", sysTag);
        param.put("signId", signId);

        String url = UrlModel.get().getSignAutoSure();

        NetManage.postForm(url, param, new INet() {
            @Override
            public void callback(NetBean result) {
                // A passing check replaces status, message and data with "0", the enabled message
                // and null; a failing reply is passed on as received, data included.
                if (result.check()) {
                    result.setStatus("0");
                    result.setMessage("开启成功");
                    result.setData(null);
                }
                obj.callback(result.toJson());
            }
        });

    }

    /**
     * sysTag is added only when it is non-empty. The data field becomes the sign id through
     * String.valueOf, so null data turns into the text "null".
     */
    private static void getSignId(Context context, String appSign, final String clientId,final String sysTag, final ISignGetId iSignGetId) {

        Map<String, String> param = new HashMap<>();
        param.put("clientId", clientId);
        param.put("userId", UserModel.getUserId());
        if(!TextUtils.isEmpty(sysTag))
            param.put("sysTag", sysTag);

        String url = UrlModel.get().getSignIdForSignAuto();

        NetManage.postForm(url, param, new INet() {
            @Override
            public void callback(NetBean result) {
                if (result.check()) {
                    String signId = String.valueOf(result.getData());
                    iSignGetId.signIdGetSuccess(signId, null);
                } else {
                    result.setData(null);
                    iSignGetId.signIdGetFailure(result.getStatus(), result.getMessage());
                }
            }
        });
    }


    /**
     * Unlike the other methods, this one takes the listener before sysTag. The reply's data is
     * always cleared, and a passing check also sets status "0" and the exit message.
     */
    public static void stopSignAuto(Context context, String appSign, String clientId, final YWXListener obj,String sysTag) {

        Map<String, String> param = new HashMap<>();
        param.put("clientId", clientId);
        param.put("userId", UserModel.getUserId());
        if(!TextUtils.isEmpty(sysTag))
            param.put("sysTag", sysTag);
        String url = UrlModel.get().getSignAutoQuit();

        NetManage.postForm(url, param, new INet() {
            @Override
            public void callback(NetBean result) {
                if (result.check()) {
                    result.setStatus("0");
                    result.setMessage("退出成功");
                }
                result.setData(null);
                obj.callback(result.toJson());
            }
        });
    }



    /**
     * A passing check sets status "0" and, for any client other than CLIENT_ID_YWX_SELF, reduces
     * the list to its first item; for example, a three-entry list becomes its first entry alone. A
     * failing check clears the data.
     */
    public static void getSignAutoInfo(Context context,final String clientId,final YWXListener obj){
        Map<String, String> param = new HashMap<>();
        param.put("clientId", clientId);
        param.put("userId", UserModel.getUserId());
        String url = UrlModel.get().getSignAutoInfo();

        NetManage.postForm(url, param, new INet() {
            @Override
            public void callback(NetBean result) {
                if (result.check()) {
                    result.setStatus("0");
                    // 非自身客户端只返回列表中的第一项
                    if(!TextUtils.equals(clientId,CLIENT_ID_YWX_SELF)){
                        // An empty list yields null data instead of calling get(0) on it.
                        result.setData(result.getDataList().isEmpty() ? null : result.getDataList().get(0));
                    }
                }else{
                    result.setData(null);
                }
                obj.callback(result.toJson());
            }
        });

    }


}
