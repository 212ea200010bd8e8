package com.example.mylibraryslow.modlebean;

import java.io.Serializable;

/**
 * Serializable so it can be passed between components. prodCode and orgCode have fixed defaults,
 * and the other fields must be filled.
 */
public class HomeMenuBean implements Serializable {
    public String prodCode = "ZJJK";    // ZJJK  必填 产品编码
    public String appCode;    //必填 应用编码
    public String userId;    //必填 用户Id
    public String appVersion;    //必填 版本号
    public String orgCode = "lyxzjjkdyf";    //必填 机构编码
}
