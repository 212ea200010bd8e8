/*
 * Reports whether an app-op is allowed. On API 19 and up it calls AppOpsManager.checkOp by
 * reflection with the calling uid and the package name. Below 19, the float-window check instead
 * tests one bit of the application flags.
 */
package com.evlalor.xkdoctor.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

import java.lang.reflect.Method;

public class MiUiCheckUtils {

    /**
     * 判断MIUI悬浮窗权限开关是否开启 (低于19时检查应用标志位)
     * 若是miui，则可以使用此方法判断权限
     */
    public static boolean isMiuiFloatWindowOpAllowed(Context context) {
        // Op 24 goes through checkOp. Older releases pass only when that exact flag bit is set in
        // ApplicationInfo.flags.
        return Build.VERSION.SDK_INT >= 19 ? checkOp(context, 24) : ((context.getApplicationInfo().flags & 134217728) == 134217728);
    }

    /**
     * 判断某权限开关是否开启 (API低于19或反射失败时直接返回TRUE)
     * @param op
     */
    public static boolean checkOp(Context context, int op) {
        final int version = Build.VERSION.SDK_INT;
        if (version >= 19) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                Class spClazz = manager.getClass();
                // The method is looked up by reflection with the (int, int, String) signature. Any
                // lookup or invoke failure is only logged and falls through to the final return
                // true.
                Method method = spClazz.getDeclaredMethod("checkOp", int.class, int.class, String.class);
                int property = (Integer) method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
                LogUtil.e("0 invoke " + property);
                return property == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            }
        } else {
            LogUtil.e("Below API 19 cannot invoke!");
        }
        return true;
    }
}
