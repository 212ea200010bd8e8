/*
 * Connects the SDK's stored user data to the Signet component. It builds the SignetSDKInstance
 * from the saved appId and the DoctorUrl address, looks up certificates and their alias by the
 * saved msspId, and pulls an openId from a certificate extension. It also switches fingerprint
 * signing on or off through SignetCoreApi and copies the result into the local "fingerSignOn"
 * flag, which getFingerSignState reads instead of asking the component. Card-type strings map to
 * IdCardType, with SF as the default.
 */
package cn.org.bjca.sdk.core.manage;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import cn.org.bjca.sdk.core.bean.FingerSignState;
import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.utils.Logs;
import cn.org.bjca.sdk.core.v3.manage.LocalDataManager;
import cn.org.bjca.sdk.core.values.DoctorUrl;
import cn.org.bjca.signet.component.core.activity.SignetCoreApi;
import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.callback.SetFingerCallBack;
import cn.org.bjca.signet.component.core.enums.CertType;
import cn.org.bjca.signet.component.core.enums.IdCardType;
import cn.org.bjca.signet.component.core.enums.SetFingerOperType;
import cn.org.bjca.signet.sdk.SignetSDKInstance;
import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;
import cn.org.bjca.wsecx.outter.WSecurityEnginePackage;

public class SignetManager {

    public static SignetSDKInstance getSignetInstance(Context context) {
        //设置不弹隐私政策页面
        SignetCoreApi.setShowPrivacyMode(context.getApplicationContext(), -1);
        String appId = LocalDataManager.getString("appId");
        String url = DoctorUrl.getInstance(context.getApplicationContext()).getXbyUrl();
        // Each call rereads appId and the URL and passes them with the application context.
        return SignetSDKInstance.getInstance(context.getApplicationContext(), appId, url);
    }

    /**
     * 默认获取 msspId证书
     * @param context
     * @return
     */
    public static String getCert(Context context) {
        // Uses the msspId saved at activation and asks for the RSA signing certificate; when no
        // msspId is stored, the overload returns null.
        return getCert(context, LocalDataManager.getString("msspId"), CertType.RSA_SIGN_CERT);
    }


    /**
     * @param msspId 如果为空，则返回null
     */
    public static String getCert(Context context, String msspId, CertType certType) {
        String cert = null;
        if (TextUtils.isEmpty(msspId)) {
            return null;
        }
        SignetSDKInstance signetInstance = SignetManager.getSignetInstance(context);
        try {
            // All of the user's certificates come back in one map and the requested type is picked
            // from it, so a type missing from the map gives null.
            HashMap<CertType, String> userCert = signetInstance.getUserCert(context, msspId, CertType.ALL_CERT);
            //获取用户所有证书
            cert = userCert.get(certType);
            if (TextUtils.isEmpty(cert)){
                Logs.e("获取证书失败", new Error("msspId = " + msspId + "\n  cert = " + cert));
            }
        } catch (RuntimeException e) {
            Logs.e("获取证书失败", e);
        }
        return cert;
    }

    /**
     * 获取证书中自定义扩展项中的 openId
     */
    public static String getOpenIdByCert(Context context, String cert) {
        // The security engine is set up even when cert is empty, because this runs before the
        // early return.
        WSecurityEnginePackage.init(context.getApplicationContext());
        if (TextUtils.isEmpty(cert)) {
            return null;
        }
        String openId = null;
        try {
            byte[] bytes = WSecurityEnginePackage.getConstainer().loadWSecXAppInterface().getExtCertInfo(cert, "2.16.840.1.113732.2");
            if (bytes != null) {
                // Bytes are decoded with the platform default charset, and only the part before
                // the first "&&" is kept. "abc&&xyz" gives "abc", and a value without "&&" is
                // returned whole.
                openId = new String(bytes).split("&&")[0];//用户唯一标识符
            }
        } catch (WSecurityEngineException e) {
            Logs.e("获取证书OpenID（用户唯一标识符）异常", e);
        }
        return openId;
    }

    /**
     * 获取证书别名
     * @param context
     * @return
     */
    public static String getCertName(Context context) {
        String msspId = LocalDataManager.getString("msspId");
        String certName = getCertName(context, msspId);
        return certName;
    }


    /**
     * 获取证书别名 通过 msspId来
     * @param msspId
     * @return
     */
    private static String getCertName(Context context, String msspId) {
        String certName = null;
        SignetSDKInstance signetInstance = SignetManager.getSignetInstance(context);
        // The component's user list maps msspId to alias, so an msspId the component does not know
        // gives null.
        HashMap<String, String> userList = signetInstance.getUserList(context);
        certName = userList.get(msspId);
        return certName;
    }

    private static String getMsspId(Context context) {
        return LocalDataManager.getString("msspId");
    }


    /**
     * 开启设置指纹签名
     *
     * @param context
     * @param listener 结果回调
     */
    private static void enableFingerSign(Context context, YWXListener listener) {
        String msspId = getMsspId(context);
        // The result arrives in onSetFingerResult. It stores the new state only when the error
        // code matches the success value tested there, and it forwards the code and message to the
        // listener in every case.
        SignetCoreApi.useCoreFunc(new SetFingerCallBack(context, msspId, SetFingerOperType.ENABLE_FINGER) {
            @Override
            public void onSetFingerResult(SignetBaseResult signetBaseResult) {
                if (TextUtils.equals(signetBaseResult.getErrCode(), "0x00000000")) {
                    LocalDataManager.save("fingerSignOn", true);
                }
                ResultBean bean = new ResultBean(signetBaseResult.getErrCode(), signetBaseResult.getErrMsg());
                listener.callback(bean.toJson());
            }
        });
    }

    /**
     * 关闭设置指纹签名
     *
     * @param context
     * @param listener 结果回调
     */
    private static void disableFingerSign(Context context, YWXListener listener) {
        String msspId = getMsspId(context);
        // Mirrors enableFingerSign: on success the stored flag becomes false, and the listener
        // gets the component's code and message either way.
        SignetCoreApi.useCoreFunc(new SetFingerCallBack(context, msspId, SetFingerOperType.DISABLE_FINGER) {
            @Override
            public void onSetFingerResult(SignetBaseResult signetBaseResult) {
                if (TextUtils.equals(signetBaseResult.getErrCode(), "0x00000000")) {
                    LocalDataManager.save("fingerSignOn", false);
                }
                ResultBean bean = new ResultBean(signetBaseResult.getErrCode(), signetBaseResult.getErrMsg());
                listener.callback(bean.toJson());
            }
        });
    }

    /**
     * 设置指纹签名此功能
     *
     * @param context
     * @param state    状态值 打开或关闭
     * @param listener 回调结果
     */
    public static void alterFingerSignState(Context context, FingerSignState state, YWXListener listener) {
        // Compares against the stored flag, not the component's live state. Asking for the state
        // already recorded answers 1011 (on) or 1012 (off) without calling the component;
        // otherwise the matching enable or disable runs.
        if (getFingerSignState() == state) {
            if (state == FingerSignState.on) {
                //设置前判断，当前是否已经为开启状态，非必须的，可以依赖sdk的判断
                listener.callback(new ResultBean("1011", "指纹签名已经开启，请勿重复操作").toJson());
            } else {
                listener.callback(new ResultBean("1012", "指纹签名已经关闭，请勿重复操作").toJson());
            }
        } else if (state == FingerSignState.on) {
            enableFingerSign(context, listener);
        } else {
            disableFingerSign(context, listener);
        }
    }

    /**
     * 获取指纹签名状态（通过存储的状态值获取，非实时）
     *
     * @return 返回指纹签名开关状态
     */
    public static FingerSignState getFingerSignState() {
        // Reflects the value saved by the enable and disable callbacks, so it can differ from the
        // component's actual setting.
        if (LocalDataManager.getBoolean("fingerSignOn")) {
            return FingerSignState.on;
        } else {
            return FingerSignState.off;
        }
    }

    /**
     * 根据证书的证件类型字符串获取证件类型枚举
     *
     * @param cardTypeStr 证件类型字符串
     */
    public static IdCardType getCertCardTypeByStr(String cardTypeStr) {
        IdCardType idCardType = IdCardType.SF;
        if (TextUtils.isEmpty(cardTypeStr)) {
            return idCardType;
        }
        // Matching is exact and case-sensitive: "HK" gives HK, while any string not listed, such
        // as "hk" or "XX", keeps the SF default.
        switch (cardTypeStr) {
            case "SF":
                idCardType = IdCardType.SF;
                break;
            case "JG":
                idCardType = IdCardType.JG;
                break;
            case "SB":
                idCardType = IdCardType.SB;
                break;
            case "HZ":
                idCardType = IdCardType.HZ;
                break;
            case "HK":
                idCardType = IdCardType.HK;
                break;
            case "SG":
                idCardType = IdCardType.SG;
                break;
            case "JL":
                idCardType = IdCardType.JL;
                break;
            case "JI":
                idCardType = IdCardType.JI;
                break;
            case "WZ":
                idCardType = IdCardType.WZ;
                break;
            case "XJ":
                idCardType = IdCardType.XJ;
                break;
            case "GA":
                idCardType = IdCardType.GA;
                break;
        }
        return idCardType;
    }
}
