/*
 * A token request body whose appCode is copied from SlowSingleBean each time an instance is
 * constructed.
 */
package com.example.mylibraryslow.modlebean;

import com.example.mylibraryslow.SlowSingleBean;

public class TokenBody {
    public String token;
    public String appCode = SlowSingleBean.getInstance().APP_CODE;
    public String day;//token失效时间

}
