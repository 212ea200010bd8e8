/*
 * Acts as the SDK's public entry point, implementing SdkInterface by guarding arguments,
 * initializing shared state and then delegating. Most methods first call checkParamIsEmpty and
 * return early when it reports a missing argument. They then call init with the context and, if
 * given, the auth code before handing off to the CertVersionManage, StampManage, QrManage or
 * SignAutoManage helpers. Environment, action bar and language settings go into process-wide
 * singletons such as GlobalValue. Asynchronous results reach the caller as JSON strings through
 * YWXListener.
 */
package cn.org.bjca.sdk.core.v3;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.bean.ActionbarBean;
import cn.org.bjca.sdk.core.bean.FingerSignState;
import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.bean.UserBean;
import cn.org.bjca.sdk.core.inner.bean.NetBean;
import cn.org.bjca.sdk.core.inner.listener.INet;
import cn.org.bjca.sdk.core.inner.manage.SignAutoManage;
import cn.org.bjca.sdk.core.inner.model.CertModel;
import cn.org.bjca.sdk.core.inner.model.UrlModel;
import cn.org.bjca.sdk.core.inner.model.UserModel;
import cn.org.bjca.sdk.core.inner.values.CertEnvType;
import cn.org.bjca.sdk.core.inner.values.ErrorHint;
import cn.org.bjca.sdk.core.inner.values.GlobalValue;
import cn.org.bjca.sdk.core.kit.InnerSdk;
import cn.org.bjca.sdk.core.kit.SdkInterface;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.manage.CertManager;
import cn.org.bjca.sdk.core.permission.PermissionActivity;
import cn.org.bjca.sdk.core.permission.PermissionsChecker;
import cn.org.bjca.sdk.core.utils.ValidatorUtil;
import cn.org.bjca.sdk.core.v3.inner.SdkBase;
import cn.org.bjca.sdk.core.v3.manage.CertManage;
import cn.org.bjca.sdk.core.v3.manage.CertVersionManage;
import cn.org.bjca.sdk.core.v3.manage.LocalDataManager;
import cn.org.bjca.sdk.core.v3.manage.QrManage;
import cn.org.bjca.sdk.core.v3.manage.StampManage;
import cn.org.bjca.sdk.core.v3.util.LanguageContextWrapper;
import cn.org.bjca.sdk.core.values.DoctorUrl;
import cn.org.bjca.sdk.core.values.EnvCheck;
import cn.org.bjca.sdk.core.values.EnvType;

import java.util.HashMap;
import java.util.List;

/**
 *
 * 三代sdk类
 */
public class SDKYWXManager extends SdkBase implements SdkInterface {

    @Override
    public void changeActionBar(ActionbarBean actionbarBean) {
        GlobalValue.getInstance().setActionBarBean(actionbarBean);
    }

    @Override
    public String setServerUrl(EnvType type) {
        // A missing type returns null and leaves the current environment unchanged.
        if (checkParamIsEmpty(null, type)) {
            return null;
        }
        // Both GlobalValue and UrlModel receive the type so that later URL lookups and
        // getServerEnvType agree.
        GlobalValue.getInstance().setEnvType(type);
        UrlModel.get().setEnvType(type);
        return EnvCheck.getUrlByEnvType(type);
    }

    @Override
    public EnvType getServerEnvType() {
        return GlobalValue.getInstance().getEnvType();
    }

    @Override
    public boolean existsStamp(Context context) {
        // Whether a stamp exists is decided only by getStampPic returning a non-empty string, so a
        // null context gives false.
        String stampPinc = getStampPic(context);
        return !TextUtils.isEmpty(stampPinc);
    }

    @Override
    public String getStampPic(Context context) {
        if (checkParamIsEmpty(null, context)) { return null;}
        init(context);
        // The context-taking call runs before the no-argument getter whose value is returned.
        StampManage.get().getStampPic(context);
        return StampManage.get().getStampPic();
    }

    @Override
    public boolean isPinExempt(Context context) {
        if (checkParamIsEmpty(null, context)) { return false;}
        init(context);
        return CertVersionManage.isPinExempt();
    }

    @Override
    public String getOpenId(Context context) {
        if (checkParamIsEmpty(null, context)) {return null; }
        init(context);
        return UserModel.getOpenId();
    }

    @Override
    public void certDown(Activity activity, String authCode, String phone, YWXListener listener) {
        if (checkParamIsEmpty(listener, activity, authCode, phone)) {return;}
        // The phone check runs before init, so a bad number returns 1009 without touching SDK
        // state.
        if (!ValidatorUtil.isPhone(phone)) {
            listener.callback(new ResultBean("1009", ErrorHint.PHONE_ERROR).toJson());
            return;
        }
        init(activity, authCode);
        // If a permission is missing, the permission screen is launched and the caller immediately
        // gets 1004. The download does not resume by itself, so the caller must call certDown
        // again after the permissions are granted.
        if (lackPermissions(activity)) {
            if (listener != null) {
                PermissionActivity.startActivityForResult(activity, PermissionsChecker.REQUEST_PERMISSION_CODE, PermissionsChecker.PERMISSIONS);
                listener.callback(new ResultBean("1004", ErrorHint.PERMISSION_REFUSE).toJson());
            }
            return;
        }
        new CertManage(activity, listener).certDown(authCode, phone);
    }

    @Override
    public void qrDispose(Activity activity, String authCode, String qrCode, YWXListener listener) {
        if (checkParamIsEmpty(listener, activity, authCode, qrCode)) {return;}
        init(activity, authCode);
        // enableSignP1 decides whether the QR request goes ahead. When it returns false, this
        // method sends nothing further itself.
        if (enableSignP1(activity, listener)) {
            QrManage.qrDispose(activity, authCode, qrCode, listener);
        }
    }

    @Override
    public void showCertActivity(Activity activity, String authCode, YWXListener listener) {
        // Unlike its neighbours, this method runs no parameter check before init.
        init(activity, authCode);
        CertVersionManage.showCertActivity(activity, authCode, listener);
    }

    @Override
    public void certUpdate(Activity activity, String authCode, YWXListener listener) {
        if (checkParamIsEmpty(listener, activity, authCode)) {return;}
        init(activity, authCode);
        CertVersionManage.certUpdate(activity, authCode, listener);
    }

    @Override
    public void certResetPin(Activity activity, String authCode, YWXListener listener) {
        if (checkParamIsEmpty(listener, activity, authCode)) {return;}
        init(activity, authCode);
        CertVersionManage.certResetPin(activity, authCode, listener);
    }

    @Override
    public void drawStamp(Activity activity, String clientCode, YWXListener listener) {
        // The client code fills both of InnerSdk's identifier arguments. signForSignAuto,
        // stopSignAuto and sign do the same with the firm ID or auth code.
        InnerSdk.get().drawStamp(activity, clientCode, clientCode, listener);
    }

    @Override
    public boolean existsCert(Context context) {
        if (checkParamIsEmpty(null, context)) {return false;}
        init(context);
        return CertVersionManage.existsCert(context);
    }

    @Override
    public String clearCert(Context context) {
        // A missing context returns an empty string rather than null.
        if (checkParamIsEmpty(null,context)) {return "";}
        init(context);
        return CertVersionManage.clearCert(context);
    }

    @Override
    public boolean clearPin(Context context) {
        if (checkParamIsEmpty(null, context)) {return false;}
        init(context);
        // Without an openId nothing is cleared and false is returned. Otherwise true is returned
        // whatever clearPin does.
        if (TextUtils.isEmpty(UserModel.getOpenId())) {
            return false;
        }
        CertVersionManage.clearPin(context);
        return true;
    }

    @Override
    public void initCertEnvType(CertEnvType certEnvType) {
        GlobalValue.getInstance().initCertEnvType(certEnvType);
    }

    @Override
    public void signForSignAuto(Activity activity, String firmId, String authCode, YWXListener listener) {
        InnerSdk.get().signForSignAuto(activity, firmId, firmId, authCode, listener);
    }

    @Override
    public void signAutoInfo(Activity activity, String authCode, YWXListener listener) {
        if (checkParamIsEmpty(listener, activity, authCode)) {return;}
        init(activity, authCode);
        if (enableSignP1(activity, listener)) {
            SignAutoManage.getSignAutoInfo(activity, authCode, listener);
        }
    }

    @Override
    public void stopSignAuto(Activity activity, String authCode, String signAutoId, YWXListener listener) {
        InnerSdk.get().stopSignAuto(activity, authCode, authCode, signAutoId, listener);
    }

    @Override
    public void setLanguage(String languageOption) {
        LanguageContextWrapper.keepLanguage(languageOption);
    }

    @Override
    public void getUserInfo(Context context, String authCode, YWXListener listener) {
        if (checkParamIsEmpty(listener, context, authCode)) { return;}
        init(context, authCode);
        // The cert model is fetched before the existence check but is used only when a certificate
        // exists.
        CertModel model = CertManager.getCertModel(context);
        if (CertVersionManage.existsCert(context)) {
            String str = DoctorUrl.getInstance(context).getUserInfo();
            // The user ID comes from LocalDataManager storage, while openId comes from UserModel.
            String userId = LocalDataManager.getString("userId");
            HashMap<String, String> params = new HashMap<>();
            params.put("userId", userId);
            params.put("openId", UserModel.getOpenId());
            params.put("clientId", authCode);
           model.getUserInfo(str, params, new INet() {
                @Override
                public void callback(NetBean netBean) {
                    callbackUserBean(netBean, listener);
                }
            });
        } else {
            // When no certificate exists, a local NetBean with status 1001 is built, so the caller
            // gets the same UserBean JSON shape as a network reply.
            NetBean netBean = new NetBean();
            netBean.setStatus("1001");
            netBean.setMessage(ErrorHint.CERT_NOT_EXISTS);
            callbackUserBean(netBean, listener);
        }
    }

    /**
     * Converts any NetBean, network or local, into UserBean JSON. With a null listener the result
     * is dropped.
     */
    private void callbackUserBean(NetBean netBeanIn,YWXListener listener) {
        UserBean bean = new UserBean();
        bean.setValues(netBeanIn);
        String json = bean.toJson();
        if (listener != null) {
            listener.callback(json);
        }
    }

    @Override
    public void sign(Activity activity, String firmId, List<String> signFileInfos, YWXListener listener) {
        InnerSdk.get().signWithFirmId(activity, firmId, firmId, signFileInfos, listener);
    }

    @Override
    public void keepPin(Activity activity, String authCode, int delay, YWXListener listener) {
        // delay is autoboxed to an Integer for the emptiness check, so a zero delay is passed on
        // as a value.
        if (checkParamIsEmpty(listener, activity, authCode, delay)) { return;}
        init(activity, authCode);
        CertVersionManage.keepPin(activity, authCode, delay, listener);
    }

    @Override
    public void alterFingerSignState(Context context, FingerSignState fingerSignState, YWXListener listener) {
        if (checkParamIsEmpty(listener, context, fingerSignState)) { return;}
        init(context);
        CertVersionManage.alterFingerSignState(context, fingerSignState, listener);
    }

    @Override
    public FingerSignState getFingerSignState(Context context) {
        // No parameter check runs here, so the context goes straight to init.
        init(context);
        return CertVersionManage.getFingerSignState(context);
    }

    @Override
    public String getVersion() {
        // Matches the "version" header that NetHeaderManager sends.
        return "3.6.2";
    }
}
