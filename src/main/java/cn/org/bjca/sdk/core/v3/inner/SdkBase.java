/*
 * Shared base for the SDK entry points. init sets up the local stores for a policy code, and
 * checkParamIsEmpty reports empty arguments as 1003. enableSignP1 gates signing, checking
 * permissions first and the certificate second. Every check returns a boolean so the caller can
 * stop after the listener has been told.
 */
package cn.org.bjca.sdk.core.v3.inner;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.inner.model.LogModel;
import cn.org.bjca.sdk.core.inner.model.UrlModel;
import cn.org.bjca.sdk.core.inner.model.UserModel;
import cn.org.bjca.sdk.core.inner.values.ErrorHint;
import cn.org.bjca.sdk.core.inner.values.GlobalValue;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.permission.PermissionActivity;
import cn.org.bjca.sdk.core.permission.PermissionsChecker;
import cn.org.bjca.sdk.core.v3.manage.CertVersionManage;
import cn.org.bjca.sdk.core.v3.manage.LocalDataManager;
import cn.org.bjca.sdk.core.v3.manage.StampManage;

import java.util.List;

public class SdkBase {

    private static final String TAG = SdkBase.class.getSimpleName();

    protected void init(Context context) {
        // This is the same "certClientId" key that CertDownModel.keepCert writes.
        String signPolicyCode = LocalDataManager.getString("certClientId");
        init(context, signPolicyCode);
    }

    protected void init(Context context, String signPolicyCode) {
        LocalDataManager.init(context);
        UserModel.init(context);
        UrlModel.get().init(context);
        GlobalValue.getInstance().initLocalData(context, signPolicyCode);
        LogModel.getInstance().initContext(context);
        StampManage.get().init(context);
    }

    /**
     * Reports a parameter error to the listener when any argument is null, an empty string or an empty list.
     */
    protected boolean checkParamIsEmpty(YWXListener listener, Object... objects) {
        // Stops at the first failing value; a null varargs array counts as nothing missing.
        // Example: ("a", emptyList) returns true.
        boolean isNull = false;
        if (objects != null) {
            for (Object object : objects) {
                if (object == null) {
                    isNull = true;
                    break;
                } else if (object instanceof String ? TextUtils.isEmpty(String.valueOf(object)) : (object instanceof List && ((List) object).size() == 0)) {
                    isNull = true;
                    break;
                }
            }
        }
        if (isNull) {
            // Without a listener the error is only logged, but the method still returns true so
            // the caller stops.
            if (listener == null) {
                Log.e(TAG, "回调接口YWXListener不能为空");
            } else {
                ResultBean resultBean = new ResultBean("1003", ErrorHint.PARAMS_NULL);
                listener.callback(resultBean.toJson());
            }
        }
        return isNull;
    }

    protected boolean enableSignP1(Activity activity, YWXListener listener) {
        // Permissions are checked before the certificate, so a device lacking both gets 1004, not
        // 1001.
        if (lackPermissions(activity)) {
            if (listener != null) {
                // The permission screen opens with request code 101 only when a listener exists;
                // its result goes to the given activity.
                PermissionActivity.startActivityForResult(activity, 101, PermissionsChecker.PERMISSIONS);
                ResultBean resultBean = new ResultBean("1004", ErrorHint.PERMISSION_REFUSE);
                listener.callback(resultBean.toJson());
            }
            return false;
        }

        if (!CertVersionManage.existsCert(activity)) {
            if (listener != null) {
                ResultBean resultBean = new ResultBean("1001", ErrorHint.CERT_NOT_EXISTS);
                listener.callback(resultBean.toJson());
            }
            return false;
        }

        return true;
    }

    protected boolean lackPermissions(Activity activity) {
        PermissionsChecker mPermissionsChecker = new PermissionsChecker(activity);
        return mPermissionsChecker.lacksPermissions(PermissionsChecker.PERMISSIONS);
    }
}
