/*
 * A request body naming one message by id, with the token and with appCode copied from
 * SlowSingleBean at construction.
 */
package com.example.mylibraryslow.modlebean;

import com.example.mylibraryslow.SlowSingleBean;

public class getRecordDetailBody {
    public String appCode = SlowSingleBean.getInstance().APP_CODE;
    public String token;//用户token
    public String msgId;//消息id
}
