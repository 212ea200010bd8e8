/*
 * Static helpers over the locally stored user. They read userId and msspId from LocalDataManager,
 * fetch the certificate through SignetManager, and ask the server for user or certificate info
 * only when a certificate is present. init must run first, because getCert, getOpenId(cert) and
 * existsCert dereference the weak context field, which is null until then. The context is held
 * weakly, so once it is collected SignetManager receives null.
 */
package cn.org.bjca.sdk.core.inner.model;

import android.content.Context;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.inner.bean.NetBean;
import cn.org.bjca.sdk.core.inner.listener.INet;
import cn.org.bjca.sdk.core.manage.CertManager;
import cn.org.bjca.sdk.core.manage.SignetManager;
import cn.org.bjca.sdk.core.utils.DeviceUtil;
import cn.org.bjca.sdk.core.utils.network.NetManage;
import cn.org.bjca.sdk.core.v3.manage.LocalDataManager;
import cn.org.bjca.sdk.core.v3.util.DecodeUtil;
import cn.org.bjca.sdk.core.values.DoctorUrl;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class UserModel {
    private static WeakReference<Context> mWeakContext;

    public static void init(Context context) {
        mWeakContext = new WeakReference<>(context);
    }

    /**
     * Without a stored certificate no request is made: the listener is called at once, on the
     * caller's thread, with status 1001. Otherwise it sends userId, an openId derived from it and
     * the client id to DoctorUrl's user-info URL.
     */
    public static void getUserInfo(Context cxt, String cid, INet listener) {
        HashMap<String, String> params = new HashMap<>();
        if (CertManager.getCertModel(cxt).existsCert()) {
            String url = DoctorUrl.getInstance(cxt).getUserInfo();
            String userId = LocalDataManager.getString(KeyName.USER_ID);
            params.put(KeyName.USER_ID, userId);
            params.put(KeyName.OPEN_ID, getOpenId());
            params.put(KeyName.CLIENT_ID, cid);
            NetManage.get(url, params, listener);
        } else {
            NetBean netBean = new NetBean();
            netBean.setStatus("1001");
            netBean.setMessage("证书不存在");
            listener.callback(netBean);
        }
    }

    /**
     * Same flow as getUserInfo, but against DoctorUrl's certificate-info URL.
     */
    public static void getCertInfo(Context cxt, String cid, INet listener) {
        HashMap<String, String> params = new HashMap<>();
        if (CertManager.getCertModel(cxt).existsCert()) {
            String url = DoctorUrl.getInstance(cxt).getCertInfo();
            String userId = LocalDataManager.getString(KeyName.USER_ID);
            params.put(KeyName.USER_ID, userId);
            params.put(KeyName.OPEN_ID, getOpenId());
            params.put(KeyName.CLIENT_ID, cid);
            NetManage.get(url, params, listener);
        } else {
            NetBean netBean = new NetBean();
            netBean.setStatus("1001");
            netBean.setMessage("证书不存在");
            listener.callback(netBean);
        }
    }

    /**
     * Derives the openId from the stored userId; getOpenId(cert) below derives it from a
     * certificate through SignetManager instead.
     */
    public static String getOpenId() {
        return DecodeUtil.getOpenIdByUserId(getUserId());
    }

    public static String getOpenId(String cert){
        return SignetManager.getOpenIdByCert(mWeakContext.get(), cert);
    }

    public static String getUserId() {
        return LocalDataManager.getString(KeyName.USER_ID);
    }

    public static String getMsspId() {
        return LocalDataManager.getString("msspId");
    }

    public static String getCert() {
        return SignetManager.getCert(mWeakContext.get());
    }

    /**
     * True only when userId, msspId and the certificate from SignetManager are all non-empty; the
     * certificate is fetched only after the first two pass.
     */
    public static boolean existsCert() {
        String userId = getUserId();
        String msspId = getMsspId();
        boolean result = false;
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(msspId)) {
            String cert = SignetManager.getCert(mWeakContext.get());
            if (!(TextUtils.isEmpty(userId) || TextUtils.isEmpty(msspId) || TextUtils.isEmpty(cert))) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Unlike CertModel.clearLocalCert, which keeps the device id, this wipes all local data and
     * also clears the device id through DeviceUtil. It returns false with nothing cleared when no
     * certificate exists.
     */
    public static boolean clearLocalCert() {
        boolean result;
        if (!existsCert()) {
            result = false;
        } else {
            LocalDataManager.clear();
            DeviceUtil.clearDeviceId();
            result = true;
        }
        return result;
    }
}
