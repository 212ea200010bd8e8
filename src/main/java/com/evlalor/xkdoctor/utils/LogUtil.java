/*
 * Writes logs under one tag, only while SState.isDebug is set; e splits long messages into
 * MAX_LENGTH pieces, so 7000 characters log as 3000, 3000 and 1000.
 */
package com.evlalor.xkdoctor.utils;

import android.util.Log;

import com.evlalor.xkdoctor.constant.SState;

/**
 * 日志工具，只在调试状态（SState.isDebug）下输出
 */
public class LogUtil {
    private static final String TAG = "xkdoctor";
    /**
     * 单条日志的最大长度，超出部分分段输出
     */
    private static final int MAX_LENGTH = 3000;

    public static void e(String msg) {
        if (SState.isDebug) {
            // String.valueOf turns a null message into the text null, and an empty message logs
            // nothing because the loop never runs.
            String s = String.valueOf(msg);
            for (int i = 0; i < s.length(); i += MAX_LENGTH) {
                Log.e(TAG, s.substring(i, Math.min(s.length(), i + MAX_LENGTH)));
            }
        }
    }

    public static void e(String tag, String msg) {
        e(tag + " " + msg);
    }

    public static void i(String msg) {
        if (SState.isDebug) {
            Log.i(TAG, String.valueOf(msg));
        }
    }
}
