/*
 * Public contract of the SDK, obtained through BJCASDK.getInstance. Methods with a return value
 * give their answer directly. Each method that takes a YWXListener returns void and reports its
 * outcome to the listener as a JSON string. Most of those also take an Activity and a clientId.
 */
package cn.org.bjca.sdk.core.kit;

import android.app.Activity;
import android.content.Context;

import cn.org.bjca.sdk.core.bean.ActionbarBean;
import cn.org.bjca.sdk.core.bean.FingerSignState;
import cn.org.bjca.sdk.core.inner.values.CertEnvType;
import cn.org.bjca.sdk.core.values.EnvType;

import java.util.List;

/**
 * SDK 对外接口
 */
public interface SdkInterface {

    /**
     * Sets the styling of the SDK's own pages from an ActionbarBean; it takes no listener and
     * returns nothing.
     */
    void changeActionBar(ActionbarBean actionbarBean);

    String setServerUrl(EnvType type);

    EnvType getServerEnvType();

    boolean existsStamp(Context context);

    String getStampPic(Context context);

    boolean isPinExempt(Context context);

    String getOpenId(Context context);

    void certDown(Activity activity, String clientId, String phone, YWXListener listener);

    void qrDispose(Activity activity, String clientId, String qrCode, YWXListener listener);

    void showCertActivity(Activity activity, String clientId, YWXListener listener);

    void certUpdate(Activity activity, String clientId, YWXListener listener);

    void certResetPin(Activity activity, String clientId, YWXListener listener);

    void drawStamp(Activity activity, String clientId, YWXListener listener);

    boolean existsCert(Context context);

    String clearCert(Context context);

    boolean clearPin(Context context);

    void initCertEnvType(CertEnvType certEnvType);

    void signForSignAuto(Activity activity, String firmId, String clientId, YWXListener listener);

    void signAutoInfo(Activity activity, String clientId, YWXListener listener);

    void stopSignAuto(Activity activity, String clientId, String signAutoId, YWXListener listener);

    void setLanguage(String languageOption);

    void getUserInfo(Context context, String clientId, YWXListener listener);

    /**
     * uniqueIds names every item to sign in this one call, and the outcome reaches the listener as
     * JSON.
     */
    void sign(Activity activity, String clientId, List<String> uniqueIds, YWXListener listener);

    void keepPin(Activity activity, String clientId, int days, YWXListener listener);

    /**
     * Changes the switch that getFingerSignState reads and reports the outcome through the
     * listener instead of returning it.
     */
    void alterFingerSignState(Context context, FingerSignState fingerSignState, YWXListener listener);

    FingerSignState getFingerSignState(Context context);

    String getVersion();
}
