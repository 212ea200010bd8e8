/*
 * Message read request; only appCode is prefilled from SlowSingleBean at construction, the rest
 * stay null.
 */
package com.example.mylibraryslow.modlebean;

import com.example.mylibraryslow.SlowSingleBean;

public class ReadMsgBody {
    public String msgId;//消息ID
    public String userId;//用户ID
    public String appCode = SlowSingleBean.getInstance().APP_CODE;//app标识
    public String identity;//标识
    public String signId;//签名
}
