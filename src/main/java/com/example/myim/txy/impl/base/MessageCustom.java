/*
 * Custom message payload holding a business ID, content, operating user and a version defaulting
 * to 0.
 */
package com.example.myim.txy.impl.base;

public class MessageCustom {
    //服务
    public static final String BUSINESS_ID_AV_CALL = "av_call";
    //拉群信息
    public static final String BUSINESS_ID_GROUP_CREATE = "group_create";

    public int version = 0;
    public String businessID;
    public String content;
    public String opUser;
}
