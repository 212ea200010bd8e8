/*
 * Constant push-channel settings for each phone vendor, held as interface fields: a certificate
 * number per vendor plus vendor app IDs and keys.
 */
package com.evlalor.xkdoctor.view.TencentCloud;

/**
 * 功能作用：厂商推送配置
 */

public interface TConfig {

    //小米
    String xiaomi_certificate = "16441";
    //华为
    String huawei_certificate = "16449";
    //vivo
    String vivo_certificate = "16497";


    //xiaomi
    String xiaomi_appId = "YOUR_XIAOMI_APP_ID";
    String xiaomi_appKey = "YOUR_XIAOMI_APP_KEY";

    //huawei
    String huawei_appId = "YOUR_HUAWEI_APP_ID";


}
