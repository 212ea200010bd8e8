/*
 * Checks whether the app's own process lacks given runtime permissions by asking the application
 * context about each permission in turn for the current process and user IDs. The constants give
 * the request code and the phone-state and storage permission set that callers pass when asking
 * the user to grant access.
 */
package cn.org.bjca.sdk.core.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import cn.org.bjca.sdk.core.utils.Logs;

/**
 * 权限校验处理类
 */
public class PermissionsChecker {
    private final Context mContext;

    public static final int REQUEST_PERMISSION_CODE = 101;

    public static final String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    public static final String CAMERA = "android.permission.CAMERA";
    public static final String[] PERMISSIONS = new String[]{
            READ_PHONE_STATE,
            WRITE_EXTERNAL_STORAGE
    };

    public PermissionsChecker(Context context) {
        // Only the application context is kept, so an Activity passed in is not held by this
        // object.
        mContext = context.getApplicationContext();
    }

    // 判断权限集合
    // 只要有一个权限没有授予，则返回true。
    public boolean lacksPermissions(String... permissions) {
        // Stops at the first missing permission, so an empty argument list returns false.
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    // 判断是否缺少权限
    // 缺少返回true
    private boolean lacksPermission(String permission) {
        boolean lack = false;
        try {
            // Any exception from the check is logged and leaves lack false, so a permission whose
            // check fails counts as granted.
            lack = mContext.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_DENIED;
        } catch (Exception e) {
            Logs.e("lacksPermission", e);
        }
        return lack;
    }
}
