/*
 * Runs certificate download, renewal and PIN reset against a backend and the Signet component, and
 * opens a certificate detail page. The three certificate flows share certDownCommon. It fetches an
 * activation code for a client id and phone number, registers with Signet using the returned auth
 * code, clears saved PIN data, reads the RSA and SM2 certificates for the new MSSP id and posts
 * them to the bind-certificate URL. The result goes to an ICertActive built from the caller's
 * YWXListener. Flow state lives in instance fields, so a second flow started on the same object
 * overwrites the first one's values.
 */
package cn.org.bjca.sdk.core.inner.manage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.bean.CertResultBean;
import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.inner.activity.CertActivity;
import cn.org.bjca.sdk.core.inner.bean.CertActiveBean;
import cn.org.bjca.sdk.core.inner.bean.CertBean;
import cn.org.bjca.sdk.core.inner.bean.DataBean;
import cn.org.bjca.sdk.core.inner.bean.NetBean;
import cn.org.bjca.sdk.core.inner.listener.ICertActive;
import cn.org.bjca.sdk.core.inner.listener.INet;
import cn.org.bjca.sdk.core.inner.model.LogModel;
import cn.org.bjca.sdk.core.inner.model.UrlModel;
import cn.org.bjca.sdk.core.inner.model.UserModel;
import cn.org.bjca.sdk.core.inner.severs.CertActiveImpl;
import cn.org.bjca.sdk.core.inner.values.ErrorCode;
import cn.org.bjca.sdk.core.inner.values.ErrorHint;
import cn.org.bjca.sdk.core.inner.values.GlobalValue;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.manage.CertManager;
import cn.org.bjca.sdk.core.manage.SignetManager;
import cn.org.bjca.sdk.core.utils.CommUtils;
import cn.org.bjca.sdk.core.utils.DeviceUtil;
import cn.org.bjca.sdk.core.utils.DialogUtils;
import cn.org.bjca.sdk.core.utils.Logs;
import cn.org.bjca.sdk.core.utils.network.NetManage;
import cn.org.bjca.sdk.core.v3.manage.LocalDataManager;
import cn.org.bjca.sdk.core.v3.manage.StampManage;
import cn.org.bjca.sdk.core.values.DoctorUrl;
import cn.org.bjca.signet.component.core.activity.SignetCoreApi;
import cn.org.bjca.signet.component.core.bean.results.RegisterResult;
import cn.org.bjca.signet.component.core.callback.RegisterCallBack;
import cn.org.bjca.signet.component.core.enums.CertType;
import cn.org.bjca.signet.component.core.enums.RegisterType;

import java.util.HashMap;
import java.util.Map;

public final class CertManage {

    public CertManage() {
    }
    /**
     * Signet's success code, compared as text with the error code Signet returns.
     */
    private final String SIGNET_SUCCESS = "0x00000000";

    private String mUserId = "";
    private String mAppId = "";
    private String mPhone = "";
    private String mMsspId = "";
    private Context mContext;
    private String mClientId;
    /**
     * Its ordinal is sent as operateType in bindCert (down 0, back 1, update 2, reset 3), so the
     * enum's declaration order is part of the request.
     */
    private certTypeEnum mCertType;
    private ICertActive mICertActive;

    public void certDown(Context context, String clientId, String phoneNum, YWXListener down){
        mContext = context;
        mICertActive = new CertActiveImpl(context, down);
        mPhone = phoneNum;
        mClientId = clientId;
        mCertType = certTypeEnum.down;
        // Initialises the local storage, user, URL, global, log and stamp models for this client
        // before any request is made.
        init(context, clientId);
        certDownCommon(context, clientId, phoneNum, down);
    }

    private void init(Context context, String clientId) {
        LocalDataManager.init(context);
        UserModel.init(context);
        UrlModel.get().init(context);
        GlobalValue.getInstance().initLocalData(context, clientId);
        LogModel.getInstance().initContext(context);
        StampManage.get().init(context);
    }

    void certDownCommon(Context context, String clientId, String phoneNum
            , YWXListener down) {
        mContext = context;
        mICertActive = new CertActiveImpl(context, down);
        mClientId = clientId;
        DialogUtils.showLoading(context);
        certDownGetActiveCode(context, clientId, phoneNum, new INet() {
            @Override
            public void callback(NetBean netBean) {
                DialogUtils.closeLoading();
                if (netBean.check()) {
                    DataBean mDataBean = netBean.getDataBean();
                    // If the backend reports that the user already holds a certificate, a download
                    // becomes back, so bindCert sends operateType 1 instead of 0.
                    if (mCertType == certTypeEnum.down && mDataBean.isHasCert()) {
                        mCertType = certTypeEnum.back;
                    }
                    certGetBySignet(context, mDataBean, down);
                } else {
                    // Failures reach the caller's listener directly as JSON and do not pass
                    // through ICertActive.
                    down.callback(netBean.toJson());
                }
            }
        });
    }

    public void certUpdate(Context context, String clientId, YWXListener down) {
        mCertType = certTypeEnum.update;
        //证书是否存在
        if (!UserModel.existsCert()) {
            // Answers 1001 without any network call when no local certificate exists.
            down.callback(new CertResultBean("1001", ErrorHint.CERT_NOT_EXISTS).toJson());
            return;
        }
        DialogUtils.showLoading(context);
        UserModel.getUserInfo(context, clientId, new INet() {
            @Override
            public void callback(NetBean netBean) {
                DialogUtils.closeLoading();
                if (netBean.check()) {
                    //获取后台返回的手机号
                    String phoneNum = netBean.getDataBean().getPhoneNum();
                    //判断是否允许更新证书
                    if (enableUpdateCert(netBean.getDataBean())) {
                        // The phone number comes from the backend user info, not from the caller.
                        certDownCommon(context, clientId, phoneNum, down);
                    } else {
                        CertResultBean certResultBean = new CertResultBean("1007"
                                , ErrorHint.CERT_UPDATE_TIME_NOT_ALLOW);
                        down.callback(certResultBean.toJson());
                    }
                } else {
                    CertResultBean certResultBean = new CertResultBean(
                            ErrorCode.getErrorCode(netBean.getStatus())
                            , netBean.getMessage());
                    down.callback(certResultBean.toJson());
                }
            }
        });
    }

    public void certResetPin(Context context, String clientId, YWXListener down) {
        //证书是否存在
        if (!UserModel.existsCert()) {
            down.callback(new CertResultBean("1001", ErrorHint.CERT_NOT_EXISTS).toJson());
            return;
        }
        mCertType = certTypeEnum.reset;
        DialogUtils.showLoading(context);
        UserModel.getUserInfo(context, clientId, new INet() {
            @Override
            public void callback(NetBean netBean) {
                DialogUtils.closeLoading();
                //获取后台返回的手机号
                if (netBean.check()) {
                    String phoneNum = netBean.getDataBean().getPhoneNum();
                    certDownCommon(context, clientId, phoneNum, down);
                } else {
                    CertResultBean certResultBean = new CertResultBean(
                            ErrorCode.getErrorCode(netBean.getStatus())
                            , netBean.getMessage());
                    down.callback(certResultBean.toJson());
                }
            }
        });
    }

    /**
     * Rsa证书详情
     * 当证书存在的时候才能查看
     */
    public void showCertActivity(final Activity activity, final String clientId, final YWXListener down) {
        //证书是否存在
        if (!UserModel.existsCert()) {
            down.callback(new ResultBean("1001", ErrorHint.CERT_NOT_EXISTS).toJson());
            return;
        }
        DialogUtils.showLoading(activity);
        UserModel.getCertInfo(activity, clientId, new INet() {
            @Override
            public void callback(NetBean netBean) {
                DialogUtils.closeLoading();
                ResultBean base = new ResultBean(netBean.getStatus(), netBean.getMessage());
                // On failure the listener gets the server status and message. On success
                // CertActivity is started with a CertBean built from the response, and the status
                // is rewritten to "0".
                if (netBean.check()) {
                    Intent intent = new Intent(activity, CertActivity.class);
                    intent.putExtra("certBean", new CertBean(netBean.getDataBean()));
                    activity.startActivity(intent);
                    base.setStatus("0");
                    base.setMessage("获取证书详情成功，正在跳转证书页面");
                }
                down.callback(base.toJson());
            }
        });
    }

    private void certDownBySignet(Context context, String appId, String authCode) {
        SignetManager.getSignetInstance(context).setAppId(appId);
        SignetCoreApi.useCoreFunc(new RegisterCallBack(
                context, authCode, RegisterType.COORDINATE) {
            @Override
            public void onRegisterResult(RegisterResult result) {
                if (TextUtils.equals(result.getErrCode(), SIGNET_SUCCESS)) {
                    // mUserId was stored by keepCertTempDate before registration began, so the
                    // callback binds the certificate to that user.
                    signetCertBack(mUserId, result.getMsspID());
                } else {
                    NetBean netBean = new NetBean();
                    netBean.setStatus(ErrorCode.getErrorCode(result.getErrCode()));
                    netBean.setMessage(result.getErrMsg() + "[X]");
                    // Signet code 0x11000001 is reported as status 3000 and is not logged, while
                    // every other code is logged. The status then goes through
                    // ErrorCode.getErrorCode a second time when the CertActiveBean is built.
                    if (TextUtils.equals(result.getErrCode(), "0x11000001")) {
                        netBean.setStatus("3000");
                    } else {
                        Logs.e(result.getErrMsg() + "[errorCode:]" + result.getErrCode());
                    }
                    CertActiveBean certActiveBean = new CertActiveBean(
                            ErrorCode.getErrorCode(netBean.getStatus()), netBean.getMessage());
                    mICertActive.failure(certActiveBean);
                }
            }
        });
    }

    private void certDownGetActiveCode(Context context, String clientId,
                                       String phoneNum, INet iNet) {
        String activeCodeUrl = DoctorUrl.getInstance(context).getActiveCode();
        Map<String, String> map = new HashMap<>();
        map.put("clientId", clientId);
        map.put("phoneNum", phoneNum);
        // Sends a GET request with clientId and phoneNum as parameters; the callback receives the
        // resulting NetBean.
        NetManage.get(activeCodeUrl, map, iNet);
    }

    private void certGetBySignet(Context context, DataBean dataBean, YWXListener down) {

        // Must run before registration, because the Signet callback and getCertByMsspId read
        // mUserId and mAppId.
        keepCertTempDate(dataBean.getUserId(), dataBean.getMsspAppId());
        certDownBySignet(context, dataBean.getMsspAppId(), dataBean.getAuthCode());

    }

    private void signetCertBack(String userId, String msspId) {
        // Saved PIN data is cleared first, then both certificates are read for the new MSSP id and
        // sent to the backend.
        removeCert();
        bindCert(userId, msspId, getCertByMsspId(msspId), getSm2CertByMsspId(msspId));
    }

    private void removeCert() {
        LocalDataManager.remove("savePin");
        LocalDataManager.remove("savePinSafe");
        LocalDataManager.remove("fingerSignOn");
        // Every flow clears the remembered PIN and the fingerprint flag and sets needSavePin and
        // tipSavePin to true. The local certificate is cleared only for down and back, so update
        // and reset keep it.
        GlobalValue.getInstance().setNeedSavePin(true);
        GlobalValue.getInstance().setTipSavePin(true);
        if( mCertType == certTypeEnum.back || mCertType == certTypeEnum.down){
            CertManager.getCertModel(mContext).clearLocalCert(mContext);
        }
    }


    /**
     * An inner class, so on success it reads the outer mMsspId, mPhone, mAppId and mUserId as they
     * are when the callback runs. mPhone is assigned only by certDown and is otherwise still "" on
     * a new object.
     */
    public class CertBindImpl implements INet {

        private ICertActive mICertActive;

        public CertBindImpl(ICertActive mICertActive) {
            this.mICertActive = mICertActive;
        }

        @Override
        public void callback(NetBean netBean) {
            // Closes the loading dialog that bindCert opened before posting.
            DialogUtils.closeLoading();
            if (netBean.check()) {
                //保存印章图片本地
                StampManage.get().saveStampPic(netBean.getDataBean().getStampPic());
                //返回成功
                CertActiveBean certActiveBean = new CertActiveBean("0"
                        , ErrorHint.SUCCESS, mMsspId, mPhone, mAppId, mUserId
                        , netBean.getDataBean().getStampPic());
                mICertActive.success(certActiveBean);
            } else {
                CertActiveBean certActiveBean = new CertActiveBean(
                        ErrorCode.getErrorCode(netBean.getStatus())
                        , netBean.getMessage());
                mICertActive.failure(certActiveBean);
            }
        }
    }

    private void bindCert(String userId, String msspId,
                          String cert, String sm2Cert) {
        // Set before the post, so the success callback reports this MSSP id.
        mMsspId = msspId;
        String bindCertUrl = DoctorUrl.getInstance(mContext).bindCert();
        int ordinal = mCertType.ordinal();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("deviceId", DeviceUtil.getDeviceId(mContext));
        map.put("operateType", ordinal);
        map.put("cert", cert);
        map.put("sm2Cert", sm2Cert);
        map.put("deviceType", "01");
        DialogUtils.showLoading(mContext);
        NetManage.post(bindCertUrl, map, new CertBindImpl(mICertActive));
    }

    /**
     * 通过msspId得到Rsa证书
     * @param msspId msspId
     * @return cert
     */
    private String getCertByMsspId(String msspId) {
        // Points Signet at the app id stored by keepCertTempDate before each read.
        SignetManager.getSignetInstance(mContext).setAppId(mAppId);
        return SignetManager.getCert(mContext, msspId,
                CertType.RSA_SIGN_CERT);
    }

    private String getSm2CertByMsspId(String msspId) {
        SignetManager.getSignetInstance(mContext).setAppId(mAppId);
        return SignetManager.getCert(mContext, msspId,
                CertType.SM2_SIGN_CERT);
    }

    private void keepCertTempDate(String userId, String msspAppId) {
        mUserId = userId;
        mAppId = msspAppId;
    }

    /**
     * 证书更新操作前是否需要触发更新流程
     *
     * @param dataBean DataBean(约定返回参数)
     * @return 可操作证书更新操作时返回true
     */
    private boolean enableUpdateCert(DataBean dataBean) {
        //当前时间和失效时间的相差天数小于提示更新天数时允许更新
        int day = CommUtils.getIntervalDay(dataBean.getNowDate(),
                dataBean.getEndDate());
        // For example, if CommUtils.getIntervalDay returns 10 and the tip threshold is 30, the
        // update is allowed. With a result of 40 it is refused with 1007.
        return day < dataBean.getCertUpdateTipDay();
    }

    public static String clearCert (Context context){
        // Returns the open id read before clearing, even when clearing throws, in which case the
        // error is only logged. Returns "" when no certificate exists.
        if(UserModel.existsCert()){
            String openId = UserModel.getOpenId();
            try {
                UserModel.clearLocalCert();
            } catch (Exception e) {
                Logs.e("clearCert()", e);
            }
            return openId;
        }
        return "";
    }

    private enum certTypeEnum {
        down, back, update, reset
    }
}
