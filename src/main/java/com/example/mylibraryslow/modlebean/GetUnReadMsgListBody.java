/*
 * Unread message list request; userId and both appCode fields are copied from the singleton at
 * construction, and content nests its own timestamp, grtFlag and appCode.
 */
package com.example.mylibraryslow.modlebean;

import com.example.mylibraryslow.SlowSingleBean;

public class GetUnReadMsgListBody {

    public String id;
    public String userId = SlowSingleBean.getInstance().getThirdId();
    public String appCode = SlowSingleBean.getInstance().APP_CODE_MSG;
    public String identity;//圈子角色 1：圈主，2：管理员，3 均为普通成员
    public String groupName;//圈子名称
    public String timestamp;//时间戳
    public String grtFlag;//1 自己未读 2 自己发出的 3 圈主角色消息

    /**
     * Starts null, so it is absent until a ContentBody is assigned.
     */
    public ContentBody content;//   正文内容

    public  static class ContentBody{
        public String timestamp;//时间戳
        public String grtFlag;//1 自己未读 2 自己发出的 3 圈主角色消息
        public String appCode = SlowSingleBean.getInstance().APP_CODE_MSG;
    }
}
