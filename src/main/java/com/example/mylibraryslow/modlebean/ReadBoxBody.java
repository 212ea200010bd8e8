/*
 * Builds a message-box read request; userId and appCode are filled from the SlowSingleBean
 * singleton when constructed, while id, identity, boxCode and content wait for the caller.
 */
package com.example.mylibraryslow.modlebean;

import com.example.mylibraryslow.SlowSingleBean;

public class ReadBoxBody {
    //{"id":"1","userId":"","appCode":"1","identity":"1","boxCode":"1","content":{"appCode":"","boxCode":""}}

    public String id;//消息ID
    public String userId = SlowSingleBean.getInstance().getThirdId();//用户ID
    public String appCode = SlowSingleBean.getInstance().APP_CODE;//app标识
    public String identity;//标识
    public String boxCode;//消息盒子编号
    public ContentBody content;
    public static class  ContentBody{
        public String boxCode;//消息盒子编号
        public String appCode = SlowSingleBean.getInstance().APP_CODE;//app标识
    }
}
