/*
 * Thin wrappers that send error-level messages to logcat under the fixed tag YWX.
 */
package cn.org.bjca.sdk.core.utils;

import android.util.Log;

/**
 * SDK 日志
 */
public final class Logs {

    private static final String TAG = "YWX";

    private Logs() {
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }
}
