/*
 * A profile update body holding the token, expertise and introduction text, with appCode copied
 * from SlowSingleBean at construction.
 */
package com.example.mylibraryslow.modlebean;

import com.example.mylibraryslow.SlowSingleBean;

public class UpdateAppUserInfoBody {
public String token;//用户token
public String appCode = SlowSingleBean.getInstance().APP_CODE;
public String goodAtField;//擅长领域
public String introduction;//用户介绍

}
