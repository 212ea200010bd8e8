/*
 * Tells whether an activity of a given class name is live by scanning the activity stack kept by
 * MyApplication; the first match that is not finishing returns true, and an empty stack or no
 * match returns false.
 */
package com.evlalor.xkdoctor.utils;

import android.app.Activity;
import android.content.Context;

import com.evlalor.xkdoctor.MyApplication;

/**
 * 应用运行状态
 */
public class MyAppUtil {

    /**
     * 名为 className 的 Activity 是否还在应用的 Activity 栈中（未结束）
     */
    public static boolean isActivityRun(Context context, String className) {
        for (Activity activity : MyApplication.getInstance().getActivityStack()) {
            if (activity.getClass().getName().equals(className) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }
}
