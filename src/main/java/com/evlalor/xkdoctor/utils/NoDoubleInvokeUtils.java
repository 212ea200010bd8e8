/*
 * Detects calls that arrive within 150 ms of the previous one. One timestamp covers general clicks
 * and a separate one covers EventBus events, so the two streams never block each other. Every
 * check records the current time, even when it reports a repeat.
 */
package com.evlalor.xkdoctor.utils;

/**
 * 防止在最短时间内重复执行多次方法，或者点击
 */
public class NoDoubleInvokeUtils {
    private static long lastClickTime;
    private static long lastClickTimeByEvent;
    private static final int SPACE_TIME = 150;

    /**
     * 初始化上次点击时间
     */
    public static void initLastClickTime() {
        lastClickTime = 0;//先把上次点击的时间设置为0
    }

    /**
     * 判断是否重复点击
     */
    public synchronized static boolean isDoubleInvoke() {
        long currClickTime = System.currentTimeMillis();
        long timeD = currClickTime - lastClickTime;
        // Calls at 1000 ms and 1120 ms leave a 120 ms gap, so the second call returns true.
        // Because the time is stored either way, calls every 100 ms keep returning true.
        boolean flag = (timeD <= SPACE_TIME);
        lastClickTime = currClickTime;
        return flag;
    }

    /**
     * 判断是否重复点击(EventBus 中的事件，单独记录时间)
     */
    public static synchronized boolean isDoubleInvokeEventbus() {
        long currClickTime = System.currentTimeMillis();
        long timeD = currClickTime - lastClickTimeByEvent;
        boolean flag = timeD <= SPACE_TIME;
        lastClickTimeByEvent = currClickTime;
        return flag;
    }
}
