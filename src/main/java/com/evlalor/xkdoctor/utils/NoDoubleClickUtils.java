/*
 * Limits clicks app-wide through one static timestamp: isDoubleClick returns true for any call
 * within SPACE_TIME milliseconds of the last accepted one, so calls at 0, 500 and 1200 ms return
 * false, true, false.
 */
package com.evlalor.xkdoctor.utils;

/**
 * 防止按钮在短时间内被重复点击
 */
public class NoDoubleClickUtils {
    /**
     * 两次点击的最小间隔
     */
    private static final int SPACE_TIME = 1000;
    private static long lastClickTime;

    /**
     * 距上一次（被接受的）点击不足 SPACE_TIME 毫秒时为 true
     */
    public synchronized static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < SPACE_TIME) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
}
