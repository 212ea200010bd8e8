/*
 * Logs error text under one fixed tag. String.valueOf turns a null message into the text "null".
 */
package com.wellerel.commonlib_android.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {

    private static final String TAG = "commonlib";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
