/*
 * A request body naming a user's message by id, with the token and with appCode copied from
 * SlowSingleBean at construction.
 */
package com.example.mylibraryslow.modlebean;

import com.example.mylibraryslow.SlowSingleBean;

public class recallBody {

    public String token;//用户token
    public String userId;//用户id
    public String msgId;//消息id
    public String appCode = SlowSingleBean.getInstance().APP_CODE;
}
