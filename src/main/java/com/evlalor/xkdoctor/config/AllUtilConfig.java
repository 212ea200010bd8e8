/*
 * Mutable static settings (context, header client id and IP, DES key, log switch); they stay null
 * or false until other code assigns them.
 */
package com.evlalor.xkdoctor.config;

import android.content.Context;

/**
 * 此类用于存储所有框架总得配置
 */
public class AllUtilConfig {
    public static Context context;

    /**
     * 客户端ID（接口请求头信息）
     */
    public static String CASignClientId;


    /**
     * DES密钥
     */
    public static String DES_Key;



    /**
     * IP （接口请求头信息）
     */
    public static String Host_IP;


    /**
     * 是否开启日志打印
     */
    public static boolean LogSwitch;

}
