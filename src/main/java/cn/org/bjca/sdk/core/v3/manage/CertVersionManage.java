/*
 * Routes each public certificate, PIN, fingerprint and signing call either to the
 * server-certificate managers in this package or to the local-certificate managers in the inner
 * package. userServerCert chooses the path by reading the stored "haveCert" flag. Every routing
 * method reads the flag again on each call, so the branch follows whatever is stored at call time.
 * certUpdate and certResetPin always use the server-side CertManage, gated only by existsCert, and
 * stopSignAuto always uses the inner SignAutoManage. Rejections made here reach the listener as
 * JSON result beans with codes such as 1001 or 1008 rather than as exceptions.
 */
package cn.org.bjca.sdk.core.v3.manage;

import android.app.Activity;
import android.content.Context;

import cn.org.bjca.sdk.core.bean.CertResultBean;
import cn.org.bjca.sdk.core.bean.FingerSignState;
import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.inner.manage.SignAutoManage;
import cn.org.bjca.sdk.core.inner.model.UserModel;
import cn.org.bjca.sdk.core.inner.values.ErrorHint;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.manage.SignetManager;

import java.util.List;

/**
 * 多版本证书管理入口
 */
public class CertVersionManage {

    /**
     * Action：判断用户是否使用CA服务器签名证书模式
     *
     * @return true：使用签名服务器证书 false：使用本地签名证书
     */
    public static boolean userServerCert() {
        // Same key as CertManage.existsCert; true selects the server branch in each routing method
        // below.
        return LocalDataManager.getBoolean("haveCert");
    }

    /**
     * Action：随机签名入口
     *
     * @param clientId    客户端标识（本地签名证书使用无效）
     * @param info        待签字符串（本地签名证书使用无效）
     * @param pdfList     待签PDF（本地签名证书使用无效）
     * @param listener    结果监听器
     */
    public static void sign(Context context,
                            String clientId,
                            String info,
                            List<String> pdfList,
                            YWXListener listener) {
        if (userServerCert()) {
            // Server mode builds a fresh SignManage for each call, while the local path goes
            // through a static entry point.
            new SignManage().sign(context, clientId, info, pdfList, listener);
        } else {
            cn.org.bjca.sdk.core.inner.manage.SignManage.sign(context, clientId, info, pdfList, listener);
        }
    }

    /**
     * Action：免密签约勾选
     * 说明：当违反免密签约协议时，该接口被设置为无效，请勿使用非法数据
     *
     * @param clientId 客户端标识
     * @param time     免密时间
     * @param listener 结果监听器
     */
    public static void keepPin(Context context,
                               String clientId,
                               int time,
                               YWXListener listener) {
        if (userServerCert()) {
            // Only the server path bounds the keep time to 1 through 60 inclusive. A value of 0 or
            // 61 returns code 1008 without calling PinManage, and 60 passes. The local path
            // forwards any value.
            if (time < 1 || time > 60) {
                // With a null listener the rejection is silent.
                if (listener != null)
                    listener.callback(new ResultBean("1008", ErrorHint.PIN_KEEP_DAY_ERROR).toJson());
                return;
            }
            PinManage.keepPin(context, clientId, time, listener);
        } else {
            cn.org.bjca.sdk.core.inner.manage.PinManage.keepPin(context, clientId, time, listener);
        }
    }

    /**
     * Action：获取用户免密签约状态
     *
     * @return true：无需输入PIN码 false：需要输入PIN码进行签名
     */
    public static boolean isPinExempt() {
        if (userServerCert()) {
            return PinManage.isPinForWithout();
        } else {
            return cn.org.bjca.sdk.core.inner.manage.PinManage.isPinValid();
        }
    }

    /**
     * Action：修改指纹验签状态
     *
     * @param state    更改状态
     * @param listener 结果监听器
     */
    public static void alterFingerSignState(Context context,
                                            FingerSignState state,
                                            YWXListener listener) {
        // Server mode skips the cert check, since existsCert would report true anyway; local mode
        // answers 1001 when no local cert exists.
        if (userServerCert()) {
            PinManage.alterFingerSignState(context, state, listener);
        } else {
            if (existsCert(context)) {
                SignetManager.alterFingerSignState(context, state, listener);
            } else {
                listener.callback(new ResultBean("1001", ErrorHint.CERT_NOT_EXISTS).toJson());
            }
        }
    }

    /**
     * Action：获取签约指纹验签状态
     */
    public static FingerSignState getFingerSignState(Context context) {
        if (userServerCert()) {
            return PinManage.getFingerSignState();
        } else {
            return SignetManager.getFingerSignState();
        }
    }

    /**
     * Action：企业信封签名入口
     *
     * @param activity 请确保当前activity为非透明Activity，否则会进入生命周期劫持异常
     * @param info     待签字符串
     * @param pdfList  待签PDF
     * @param listener 结果监听器
     */
    public static void signForTeam(Activity activity,
                                   String info,
                                   List<String> pdfList,
                                   YWXListener listener) {
        if (userServerCert()) {
            new SignManage().signForTeam(activity, info, pdfList, listener);
        } else {
            cn.org.bjca.sdk.core.inner.manage.SignTeamManage.sign(activity, info, pdfList, listener);
        }
    }

    /**
     * Action：签约代签
     *
     * @param activity 请确保当前activity为非透明Activity，否则会进入生命周期劫持异常
     * @param listener 结果监听器
     */
    public static void signForSignAuto(Activity activity,
                                       String info,
                                       String policyId,
                                       String extraInfo,
                                       YWXListener listener) {
        if (userServerCert()) {
            new SignManage().signForSignAuto(activity, info, policyId, extraInfo, listener);
        } else {
            SignAutoManage.signForSignAuto(activity, info, policyId, extraInfo, listener);

        }
    }

    /**
     * Action：终止签约代签
     *
     * @param activity  activity
     * @param info      待签字符串
     * @param reason    退出原因
     * @param listener  停止代签监听器
     * @param policyId  策略id
     */
    public static void stopSignAuto(Activity activity,
                                    String info,
                                    String reason,
                                    YWXListener listener,
                                    String policyId) {
        // No mode check here: stopping always goes through the local-package SignAutoManage, for
        // server-mode users too.
        SignAutoManage.stopSignAuto(activity, info, reason, listener, policyId);
    }

    /**
     * 授权签名
     *
     * @param activity activity(请确保当前activity为非透明Activity，否则会进入生命周期劫持异常)
     * @param firmId   签名方标识
     * @param listener 监听器
     */
    public static void grantSign(Activity activity, String firmId, String pdfId, YWXListener listener) {

    }

    /**
     * Action：OAuth认证签名
     *
     * @param activity activity
     * @param clientId 客户端标识
     * @param qrCode   二维码信息
     * @param info     第三方提供的二维码信息 标准为JSON
     * @param listener 结果监听器
     */
    public static void signForOAuth(Activity activity,
                                    String clientId,
                                    String qrCode,
                                    String info,
                                    YWXListener listener) {
        if (userServerCert()) {
            // qrCode is used only on the local path; the server path sends clientId and info
            // instead.
            new SignManage().signForOAuth(activity, clientId, info, listener);
        } else {
            cn.org.bjca.sdk.core.inner.manage.QrManage.qrAuth(activity, qrCode, info, listener);
        }
    }

    /**
     * Action：清除证书
     *
     * @param context 上下文
     * @return 用户openId
     */
    public static String clearCert(Context context) {
        // Each mode clears data through its own manager and returns that manager's openId.
        if (userServerCert()) {
            return CertManage.clearCert(context);
        }
        return cn.org.bjca.sdk.core.inner.manage.CertManage.clearCert(context);
    }

    /**
     * Action：本地判断是否存在证书
     */
    public static boolean existsCert(Context context) {
        // In server mode the flag alone counts as proof of a cert, and UserModel is not asked; in
        // local mode UserModel decides.
        if (userServerCert()) {
            return true;
        }
        return UserModel.existsCert();
    }

    /**
     * Action：展示云证书详情
     *
     * @param activity activity
     * @param clientId 客户端
     * @param listener 结果监听
     */
    public static void showCertActivity(Activity activity,
                                        String clientId,
                                        YWXListener listener) {
        if (userServerCert()) {
            // A new CertManage per call registers its own handler, so the detail reply reaches
            // this listener.
            new CertManage(activity, listener).showCertActivity(clientId);
        } else {
            new cn.org.bjca.sdk.core.inner.manage.CertManage().showCertActivity(activity, clientId, listener);
        }
    }

    /**
     * Action：云证书更新
     *
     * @param context  上下文
     * @param clientId 客户端
     * @param listener 结果监听
     */
    public static void certUpdate(Context context,
                                  String clientId,
                                  YWXListener listener) {
        if (existsCert(context)) {
            // Mode is not checked here: a user with only a local cert still runs the server-side
            // update flow. With no cert at all, the listener gets 1001.
            new CertManage(context, listener).certUpdate(context, clientId, listener);
        } else {
            listener.callback(new CertResultBean("1001", ErrorHint.CERT_NOT_EXISTS).toJson());
        }
    }

    /**
     * Action：重置PIN码
     *
     * @param context  上下文
     * @param clientId 客户端
     * @param listener 结果监听
     */
    public static void certResetPin(Context context,
                                    String clientId,
                                    YWXListener listener) {
        if (existsCert(context)) {
            // Same gating as certUpdate, ending in CertManage's PIN-reset flow, which fetches the
            // phone number without the update-window check.
            new CertManage(context, listener).certResetPin(context, clientId, listener);
        } else {
            listener.callback(new CertResultBean("1001", ErrorHint.CERT_NOT_EXISTS).toJson());
        }
    }

    /**
     * Action：清除本地Pin码方法
     *
     * @param context 上下文
     */
    public static void clearPin(Context context) {
        if (existsCert(context)) {
            // The PinManage cleanup runs only when a cert exists, but the two saved-PIN keys are
            // removed in every case.
            PinManage.clearPin(context);
        }
        LocalDataManager.remove("savePin");
        LocalDataManager.remove("savePinSafe");
    }

}
