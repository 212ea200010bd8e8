/*
 * Static logging facade: each level passes its tag and message unchanged to the matching TXCLog
 * method.
 */
package com.example.myim.txy.impl.base;

import com.tencent.liteav.basic.log.TXCLog;

public class TRTCLogger {

    public static void e(String tag, String msg) {
        TXCLog.e(tag, msg);
    }

    public static void w(String tag, String msg) {
        TXCLog.w(tag, msg);
    }

    public static void i(String tag, String msg) {
        TXCLog.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        TXCLog.d(tag, msg);
    }

}
