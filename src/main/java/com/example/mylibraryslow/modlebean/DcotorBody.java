/*
 * Request whose userId and nested app value are both read from the singleton when each object is
 * built.
 */
package com.example.mylibraryslow.modlebean;

import com.example.mylibraryslow.SlowSingleBean;

public class DcotorBody {
    public ContentBody content;
    public String userId = SlowSingleBean.getInstance().getThirdId();
    public String id;

    public String identity;

    /**
     * APP_CODE_MSG needs at least three characters when a ContentBody is created, or substring
     * throws; a ten-character code keeps its first seven.
     */
    public static class ContentBody {
        //消息端的应用编码去掉末尾三位
        public String app = SlowSingleBean.getInstance().APP_CODE_MSG.substring(0, SlowSingleBean.getInstance().APP_CODE_MSG.length() - 3);
    }
}
