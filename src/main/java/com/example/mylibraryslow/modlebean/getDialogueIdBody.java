/*
 * A request body naming two users to find their dialogue. appCode is copied from SlowSingleBean at
 * construction, and singleFlag stays 0 unless it is set.
 */
package com.example.mylibraryslow.modlebean;

import com.example.mylibraryslow.SlowSingleBean;

/**
 *获取对话框id
 *
 */
public class getDialogueIdBody {

    public String appCode = SlowSingleBean.getInstance().APP_CODE;
    public String token;//用户token
    public String userIdOne;//原始用户ID
    public String userIdTwo;//目标用户ID
    public String loginUid;//登录用户ID
    public int singleFlag;//单聊标识：0群聊，1单聊

}
