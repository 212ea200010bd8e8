/*
 * Config lookup request with a fixed default parameterName; allotCode starts null.
 */
package com.example.mylibraryslow.modlebean;

/**
 * 公众号获取配置参数
 */
public class ParametergetParameterValueBody {
    public String allotCode ;
    public String parameterName="QR_CODE_JUMP_OFFICIAL_ACCOUNT";
}
