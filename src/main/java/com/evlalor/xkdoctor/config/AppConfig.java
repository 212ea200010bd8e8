/*
 * Constants for local storage keys, HTTP timeouts in milliseconds and folder path segments.
 */
package com.evlalor.xkdoctor.config;

/**
 * 项目 文件常量配置
 */
public class AppConfig {

    /**
     * Name of the local storage file that the three keys below are stored under.
     */
    public static final String SP_FILE_NAME = "config";                       // 本地存储文件名
    public static final String SP_KEY_USER_ID = "userId";                     // 用户id key
    public static final String SP_KEY_USER_NAME = "userName";                 // 用户名称 key
    public static final String SP_KEY_TOKEN = "token";                        // token key




    /**
     * 连接超时请求进行时间配置
     */
    public static final int HTTP_REQUEST_TIMEOUT = 25 * 1000;
    /**
     * 25 * 1000 = 25,000 ms, the same as the request timeout.
     */
    public static final int HTTP_CONNECT_TIMEOUT = 25 * 1000;
    /**
     * Uploads get twice as long: 50,000 ms.
     */
    public static final int HTTP_UPLOAD_TIMEOUT = 50 * 1000;

    /**
     * 图片存储配置
     */
    public static final String[] IMAGE_FILE_FOLDER = new String[]{
            "/.Hbxkyysoft", "/manage", "/image"};

    /**
     *文件下载存储路径
     */
    public static final String[] DOWNLOAD_FILE_FOLDER = new String[]{
            "/.Hbxkyysoft", "/manage", "/download"};


}
