/*
 * A request body carrying the token, user id and message id text, with appCode copied from
 * SlowSingleBean at construction.
 */
package com.example.mylibraryslow.modlebean;

import com.example.mylibraryslow.SlowSingleBean;

public class readBody {

    public String token;//用户token
    public String msgId;//一系列id
    public String userId;//用户名id
    public String appCode = SlowSingleBean.getInstance().APP_CODE;
}
