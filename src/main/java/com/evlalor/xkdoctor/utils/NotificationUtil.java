/*
 * Checks through NotificationManagerCompat, with the application context from MyApplication,
 * whether this app's notifications are on, and opens the matching system settings screen.
 */
package com.evlalor.xkdoctor.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import com.evlalor.xkdoctor.MyApplication;

/**
 * 系统通知开关
 */
public class NotificationUtil {

    /**
     * 本应用的系统通知是否打开
     */
    public static boolean checkIsOpenSysNotification() {
        return NotificationManagerCompat.from(MyApplication.getContext()).areNotificationsEnabled();
    }

    /**
     * 打开本应用的通知设置界面
     */
    public static void toSetting(Activity activity) {
        Intent intent = new Intent();
        // From API 26 the app's notification screen takes the package as an extra; earlier levels
        // open the app details screen, which takes it as a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }
}
