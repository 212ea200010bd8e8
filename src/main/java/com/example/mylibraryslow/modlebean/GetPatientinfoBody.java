/*
 * Request body with a single userId, null until the caller assigns it.
 */
package com.example.mylibraryslow.modlebean;

/**
 * 获取聊天账号信息
 */
public class GetPatientinfoBody {
    public String userId;
}
