package com.evlalor.xkdoctor.constant;

import com.evlalor.xkdoctor.BuildConfig;

/**
 * 运行状态
 */
public class SState {

    /**
     * 是否调试模式：调试模式下可切换服务器地址、开启WebView调试
     */
    public static boolean isDebug = BuildConfig.DEBUG;
}
