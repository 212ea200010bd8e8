/*
 * Tells whether this app's main process is in the foreground by scanning the list of running
 * processes.
 */
package com.evlalor.xkdoctor.utils.sys;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 系统信息
 */
public class SysInfoUtil {

    /**
     * 本应用的进程是否在前台
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only a process named exactly like the package counts, so processes with a ":" suffix
            // are ignored; importance must be exactly FOREGROUND, so a process that is only
            // visible gives false.
            if (process.processName.equals(packageName)
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
