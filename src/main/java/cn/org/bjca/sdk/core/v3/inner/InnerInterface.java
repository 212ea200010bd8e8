/*
 * Declares six signing operations that all take the calling Activity, a sign policy code and a
 * YWXListener. Their other arguments differ: file path lists, one path string with an account id,
 * a user id with a result id and an int code, or an account id alone.
 */
package cn.org.bjca.sdk.core.v3.inner;

import android.app.Activity;

import cn.org.bjca.sdk.core.kit.YWXListener;

import java.util.List;

/**
 * SDK 内部接口（由 InnerSdkManager 实现）
 */
public interface InnerInterface {

    void signWithFirmId(Activity activity, String signPolicyCode, String templateId, List<String> tbsPaths, YWXListener listener);

    void signForTeam(Activity activity, String signPolicyCode, List<String> tbsPaths, YWXListener listener);

    void signForSignAuto(Activity activity, String signPolicyCode, String tbsPaths, String accountId, YWXListener listener);

    void stopSignAuto(Activity activity, String signPolicyCode, String tbsPaths, String accountId, YWXListener listener);

    void sureGrantSign(Activity activity, String signPolicyCode, String userId, String resultId, int code, YWXListener listener);

    void drawStamp(Activity activity, String signPolicyCode, String accountId, YWXListener listener);
}
