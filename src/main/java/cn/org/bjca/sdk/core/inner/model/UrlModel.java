/*
 * Builds the full endpoint URLs the SDK calls, all from one base URL held in a lazily created
 * shared instance. init resolves that base from GlobalValue's current environment type through
 * EnvCheck and needs a non-null context; setEnvType re-runs init with the stored context. Most
 * endpoints sit under the am/v3 prefix. A few choose between user-center and doctor paths from
 * GlobalValue's certificate environment type, checked on each call.
 */
package cn.org.bjca.sdk.core.inner.model;

import android.content.Context;

import cn.org.bjca.sdk.core.inner.values.CertEnvType;
import cn.org.bjca.sdk.core.inner.values.GlobalValue;
import cn.org.bjca.sdk.core.values.EnvCheck;
import cn.org.bjca.sdk.core.values.EnvType;

public class UrlModel {
    private static UrlModel mUrlModel;
    /**
     * Set only by init; every URL getter reads it.
     */
    private String baseUrl;
    private Context mContext;
    private EnvType mEnvType;

    private UrlModel() {

    }

    public static UrlModel get() {
        if (mUrlModel == null) {
            synchronized (UrlModel.class) {
                mUrlModel = new UrlModel();
            }
        }
        return mUrlModel;
    }

    /**
     * Stores the type, then re-runs init with the context saved by an earlier init; if none was
     * saved, init returns early and baseUrl stays as it was. init takes the environment type from
     * GlobalValue rather than from this field.
     */
    public void setEnvType(EnvType type) {
        mEnvType = type;
        init(mContext);
    }

    public EnvType getEnvType() {
        return mEnvType;
    }

    /**
     * 根据当前环境类型初始化baseUrl
     */
    public UrlModel init(Context context) {
        // A null context returns the instance with baseUrl and mContext left as they were.
        if (context == null) {
            return mUrlModel;
        }
        mContext = context.getApplicationContext();
        String tempBaseUrl = EnvCheck.getUrlByEnvType(GlobalValue.getInstance().getEnvType());
        this.setBaseUrl(tempBaseUrl);
        return mUrlModel;
    }


    private String setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return baseUrl;
    }

    /**
     * Appends am/v3 with no separator, so baseUrl must already end in whatever separator the path
     * needs. For a base B, getBatchSignId returns B + am/v3/recipe/batchGetSignRequestInfo.
     */
    private String getAmBaseUrl() {
        return getBaseUrl() + "am/v3";
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * One of the few endpoints outside the am/v3 prefix: B + am/qrCode/getParam.
     */
    public String getQrContent() {
        return getBaseUrl() + "am/qrCode/getParam";
    }

    public String getBatchSignId() {
        return getAmBaseUrl() + "/recipe/batchGetSignRequestInfo";
    }

    public String getBatchSignIdTeam() {
        return getAmBaseUrl() + "/forward/signRequest";
    }

    /**
     * 批量提交签名结果
     */
    public String submitSignResultByList() {
        return getAmBaseUrl() + "/recipe/batchSynSignedData";
    }


    /**
     * 按业务Id提交签名结果（团队）
     */
    public String submitSignResultBySignIdTeam() {
        return getAmBaseUrl() + "/forward/synSignedByBusinessId";
    }

    /**
     * 按业务Id批量提交签名结果
     */
    public String submitSignResultBySignId() {
        return getAmBaseUrl() + "/recipe/batchSynSignedBusinessId";
    }


    /**
     * 获取SignId
     */
    public String getSignIdForKeepPin() {
        return getAmBaseUrl() + "/doctor/getUserAuthSign";
    }

    /**
     * 获取authcode
     */
    public String getOAuthToken() {
        return getAmBaseUrl() + "/bjca/authentication";
    }

    /**
     * 获取用户信息
     */
    public String getUserInfo() {
        // With certificate environment MASS this yields B + am/v3/userCenter/user/getUserInfo;
        // with any other type it yields B + am/v3/doctor/getDoctorBaseInfo.
        String endUrl = GlobalValue.getInstance().getCertEnvType() == CertEnvType.MASS ? "/userCenter/user/getUserInfo" : "/doctor/getDoctorBaseInfo";
        return getAmBaseUrl() + endUrl;
    }

    /**
     * 获取证书信息
     */
    public String getCertInfo() {
        // Uses the same MASS check as getUserInfo: userCenter/user/getCert for MASS,
        // doctor/cert/viewMyCert otherwise.
        String endUrl = GlobalValue.getInstance().getCertEnvType() == CertEnvType.MASS ? "/userCenter/user/getCert" : "/doctor/cert/viewMyCert";
        return getAmBaseUrl() + endUrl;
    }

    /**
     * 绑定个人印章
     */
    public String uploadStampPic() {
        // For MASS the stamp goes to the user-center head-image endpoint; otherwise it goes to
        // doctor/stamp/bind.
        String endUrl = GlobalValue.getInstance().getCertEnvType() == CertEnvType.MASS ? "/userCenter/user/setHeadImage" : "/doctor/stamp/bind";
        return getAmBaseUrl() + endUrl;
    }

    public String getSignIdForSignAuto() {
        return getAmBaseUrl() + "/selfSign/authSign";
    }

    /**
     * 确认开通无感签服务
     */
    public String getSignAutoSure() {
        return getAmBaseUrl() + "/selfSign/sure";
    }

    /**
     * 退出无感签服务
     */
    public String getSignAutoQuit() {
        return getAmBaseUrl() + "/selfSign/quit";
    }

    /**
     * 无感签服务信息
     */
    public String getSignAutoInfo() {
        return getAmBaseUrl() + "/selfSign/getSelfSignInfo";
    }

    public String getSMSVerifyCode() {
        return getAmBaseUrl() + "/userCenter/account/getSMSVerifyCode";
    }

    public String certDownSubmit() {
        return getAmBaseUrl() + "/doctor/cert/updateAuthorizeCert";
    }

    public String signWithServer() {
        return getAmBaseUrl() + "/recipe/authorizeSign";
    }

    public String signForTeamWithServer() {
        return getAmBaseUrl() + "/forward/authorizeSign";
    }

    public String oauthSure() {
        return getAmBaseUrl() + "/bjca/authorize/authentication";
    }

    public String verifyPin() {
        return getAmBaseUrl() + "/doctor/cert/verifyPin";
    }

    public String sureSignForSignAuto() {
        return getAmBaseUrl() + "/selfSign/authorize/sure";
    }

    public String sureStartForGrant() {
        return getAmBaseUrl() + "/grant/sure";
    }

    public String signBind(){
        return getAmBaseUrl() + "/recipe/signBind";
    }


}
