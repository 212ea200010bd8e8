/*
 * Singleton entry point for signing and stamping calls. Each method first validates its arguments
 * with checkParamIsEmpty, then runs init for the signPolicyCode. The signing methods then pass
 * through enableSignP1's permission and certificate gate before delegating to CertVersionManage.
 * Failures reach the listener as JSON ResultBeans: 1003 for empty parameters, 1006 for an
 * oversized batch, 1004 for missing permissions and 1001 for a missing certificate. Each failing
 * step returns at once, so the listener gets a single error.
 */
package cn.org.bjca.sdk.core.v3.inner;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.bean.CertResultBean;
import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.inner.model.StampModel;
import cn.org.bjca.sdk.core.inner.model.UserModel;
import cn.org.bjca.sdk.core.inner.values.ErrorHint;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.v3.activity.StampActivity;
import cn.org.bjca.sdk.core.v3.manage.CertVersionManage;
import cn.org.bjca.sdk.core.v3.manage.GrantManage;

import java.util.List;

public class InnerSdkManager extends SdkBase implements InnerInterface {

    private static final String TAG = "SdkInterface";

    /**
     * A batch of 101 paths is rejected with 1006 before init runs.
     */
    private static final int SIGN_BATCH_MAX_NUM = 100;

    static InnerSdkManager mInnerSdkManager;

    private InnerSdkManager() {

    }

    /**
     * Created lazily under the class lock; the outer check skips locking once the instance exists.
     */
    public static InnerSdkManager get() {
        if (mInnerSdkManager == null) {
            synchronized (InnerSdkManager.class) {
                if (mInnerSdkManager == null) {
                    mInnerSdkManager = new InnerSdkManager();
                }
            }
        }
        return mInnerSdkManager;
    }

    @Override
    public void signWithFirmId(Activity activity, String signPolicyCode, String templateId, List<String> tbsPaths, YWXListener listener) {
        if (checkParamIsEmpty(listener, activity, signPolicyCode, tbsPaths)) {
            return;
        }
        if (tbsPaths.size() > SIGN_BATCH_MAX_NUM) {
            listener.callback(new ResultBean("1006", String.format(ErrorHint.SIGN_BATCH_LIMIT_NUMBER, SIGN_BATCH_MAX_NUM)).toJson());
            return;
        }
        // Prepares local data, URLs, global values, logging and stamps for this signPolicyCode
        // before the permission and certificate checks.
        init(activity, signPolicyCode);

        // When this returns false it has already called the listener, if one was given, so nothing
        // more is sent here.
        if (enableSignP1(activity, listener)) CertVersionManage.sign(activity, signPolicyCode, templateId, tbsPaths, listener);
    }

    @Override
    public void signForTeam(Activity activity, String signPolicyCode, List<String> tbsPaths, YWXListener listener) {
        if (checkParamIsEmpty(listener, activity, signPolicyCode, tbsPaths)) {
            return;
        }
        if (tbsPaths.size() > SIGN_BATCH_MAX_NUM) {
            listener.callback(new ResultBean("1006", String.format(ErrorHint.SIGN_BATCH_LIMIT_NUMBER, SIGN_BATCH_MAX_NUM)).toJson());
            return;
        }
        init(activity, signPolicyCode);

        if (enableSignP1(activity, listener)) CertVersionManage.signForTeam(activity, signPolicyCode, tbsPaths, listener);
    }

    @Override
    public void signForSignAuto(Activity activity, String signPolicyCode, String tbsPaths, String accountId, YWXListener listener) {
        // tbsPaths is a single String here, so only null or empty fails and no batch limit
        // applies.
        if (checkParamIsEmpty(listener, activity, signPolicyCode, tbsPaths)) {
            return;
        }
        init(activity, signPolicyCode);

        if (enableSignP1(activity, listener)) CertVersionManage.signForSignAuto(activity, signPolicyCode, tbsPaths, accountId, listener);
    }

    @Override
    public void stopSignAuto(Activity activity, String signPolicyCode, String tbsPaths, String accountId, YWXListener listener) {
        // Only activity and signPolicyCode are checked; tbsPaths and accountId pass through
        // unchecked.
        if (checkParamIsEmpty(listener, activity, signPolicyCode)) {
            return;
        }
        init(activity, signPolicyCode);

        if (enableSignP1(activity, listener)) CertVersionManage.stopSignAuto(activity, signPolicyCode, tbsPaths, listener, accountId);
    }

    @Override
    public void sureGrantSign(Activity activity, String signPolicyCode, String userId, String resultId, int code, YWXListener listener) {
        // code is autoboxed to an Integer, which is never null or a String or List, so it cannot
        // fail this check.
        if (checkParamIsEmpty(listener, activity, signPolicyCode, userId, resultId, code)) {
            return;
        }
        init(activity, signPolicyCode);
        // Unlike the signing methods, there is no permission or certificate gate here, and each
        // call creates a new GrantManage.
        new GrantManage().sureGrantSign(activity, signPolicyCode, resultId, userId, code, listener);
    }

    @Override
    public void drawStamp(Activity activity, String signPolicyCode, String accountId, YWXListener listener) {
        if (checkParamIsEmpty(listener, activity, signPolicyCode)) {
            return;
        }
        // listener is not among the checked values above, so this Error fires only when listener
        // is null while activity and signPolicyCode are valid.
        if (activity == null || TextUtils.isEmpty(signPolicyCode) || listener == null) {
            throw new Error("参数不能为空");
        }
        init(activity, signPolicyCode);

        // Only the certificate is checked here, not permissions.
        if (!CertVersionManage.existsCert(activity)) {
            CertResultBean resultBean = new CertResultBean("1001", ErrorHint.CERT_NOT_EXISTS);
            listener.callback(resultBean.toJson());
            return;
        }

        // The listener is stored in StampModel before launch; the activity receives accountId as
        // the "firmId" extra and the stored user id.
        StampModel.get().init(activity);
        StampModel.get().setDrawStampLister(listener);
        Intent intent = new Intent(activity, StampActivity.class);
        intent.putExtra("clientId", signPolicyCode);
        intent.putExtra("firmId", accountId);
        intent.putExtra("userId", UserModel.getUserId());
        activity.startActivity(intent);
    }
}
