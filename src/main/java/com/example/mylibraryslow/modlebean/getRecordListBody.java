/*
 * A message query for a dialogue, where timestamp and grtFlag select the direction and row gives
 * the count. grtFlag is a primitive that defaults to false, while timestamp and row stay null
 * until set.
 */
package com.example.mylibraryslow.modlebean;

import com.example.mylibraryslow.SlowSingleBean;

public class getRecordListBody {

    public String appCode = SlowSingleBean.getInstance().APP_CODE;
    public String dialogueId;
    public String userId;//原始用户ID
    /*
     *时间戳
        空字符串时表示未读消息加载完成,从头开始
    **/
    public boolean grtFlag;//true表示大于, false表示小于
    public String timestamp;//超过接受消息
    public String row;//消息行数
    public String token;//用户token

}
