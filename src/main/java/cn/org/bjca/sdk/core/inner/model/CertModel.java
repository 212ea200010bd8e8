/*
 * Wraps local certificate state for one app context: it clears stored data, checks whether a
 * certificate exists through UserModel, and passes a user-info GET on to NetManage.
 */
package cn.org.bjca.sdk.core.inner.model;

import android.content.Context;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.inner.listener.INet;
import cn.org.bjca.sdk.core.utils.network.NetManage;
import cn.org.bjca.sdk.core.v3.manage.LocalDataManager;

import java.util.HashMap;

//设备信息，证书信息相关问题
public class CertModel {
    protected Context mContext;

    public CertModel(Context context) {
        this.mContext = context.getApplicationContext();
    }

    /**
     * Returns false and leaves storage untouched when no msspId is stored. Otherwise it wipes
     * LocalDataManager and then writes back the device id if one was stored, so the device id
     * survives the wipe.
     */
    public boolean clearLocalCert(Context ctx) {
        boolean result;
        if (TextUtils.isEmpty(LocalDataManager.getString("msspId"))) {
            result = false;
        } else {
            //清除本地数据时保留设备Id
            String deviceId = LocalDataManager.getString(KeyName.DEVICE_ID);
            LocalDataManager.clear();
            if (!TextUtils.isEmpty(deviceId)) {
                LocalDataManager.save(KeyName.DEVICE_ID,deviceId);
            }
            result = true;
        }
        return result;
    }

    public boolean existsCert() {
        return UserModel.existsCert();
    }

    public final void getUserInfo(String url, HashMap params, INet iNet){
        NetManage.get(url,params, iNet);
    }

}
