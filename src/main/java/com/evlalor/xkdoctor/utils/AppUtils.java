/*
 * Reads the installed versionCode from the PackageManager, logging and returning 0 if the lookup
 * throws NameNotFoundException.
 */
package com.evlalor.xkdoctor.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppUtils {

    /**
     * 当前安装包的 versionCode，取不到时为 0
     */
    public static int getVerCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("getVerCode 失败：" + e.getMessage());
            return 0;
        }
    }
}
