/*
 * Reads the stored user id from LocalDataManager and asks the server for user info or certificate
 * info. Each response reaches the caller's Handler as a Message whose obj is the NetBean, with
 * what set to 8002 for user info and 8003 for certificate info. The Handler has to tell the two
 * requests apart by those codes.
 */
package cn.org.bjca.sdk.core.v3.manage;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.org.bjca.sdk.core.inner.bean.NetBean;
import cn.org.bjca.sdk.core.inner.listener.INet;
import cn.org.bjca.sdk.core.inner.model.UrlModel;
import cn.org.bjca.sdk.core.utils.network.NetManage;

import java.util.HashMap;
import java.util.Map;

/**
 * v3版本和服务器交互
 */

public class UserManage {

    /**
     * Returns the value stored under "userId"; the context argument is not read.
     */
    public static String getUserId(Context context){
        String userId = LocalDataManager.getString("userId");

        return userId;
    }

    //获取用户信息
    public static void getUserInfo(String clientId, final Handler handler) {
        String url = UrlModel.get().getUserInfo();
        String userId = LocalDataManager.getString("userId");
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("clientId", clientId);

        NetManage.get(url, params, new INet() {
            @Override
            public void callback(NetBean bean) {
                // The message is delivered on the handler's looper thread, whatever thread the
                // network callback runs on.
                Message msg = handler.obtainMessage();
                msg.what = 8002;
                msg.obj = bean;
                handler.sendMessage(msg);
            }
        });
    }

    //获取证书信息
    public static void getUserCertInfo(String clientId, final Handler handler) {
        String url = UrlModel.get().getCertInfo();
        String userId = LocalDataManager.getString("userId");
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("clientId", clientId);

        NetManage.get(url, params, new INet() {
            @Override
            public void callback(NetBean bean) {
                Message msg = handler.obtainMessage();
                // The code that marks a certificate-info response.
                msg.what = 8003;
                msg.obj = bean;
                handler.sendMessage(msg);
            }
        });
    }
}
