/*
 * Carries the extra fields attached to an IM message, so code can tell system messages from chat
 * messages and find the related inquiry group, session, record and notice data. It is a plain bean
 * of getters and setters, with no logic, no checks and no shared state. Every field starts null
 * except showNotificationBar, which starts false. Values that look numeric, such as type and
 * surplusVideoCount, are held as strings, so callers must parse or compare them as text.
 */
package com.evlalor.xkdoctor.model.nim;

/**
 * 消息的额外内容
 */
public class ClassifyExt {

    //区分是系统消息还是聊天消息,系统消息
    private String classify;
    /**
     * A primitive boolean, so a value that was never set reads as false rather than null.
     */
    private boolean showNotificationBar;
    //app代码
    private String appCode;
    //问诊group id
    private String groupId;
    //分诊数据id
    private String dataId;
    //队列排序相关（付费问诊消息附带）
    private String otherExt;
    //问诊记录表id
    private String inquiryRecId;

    private String sessionId;
    //文本消息的来源，用来标识是由医生发出，还是由app通过（如）社区转发过来的
    private String source;
    //自定义系统消息专用(当前消息的id)
    private String messageId;
    private String visitNo;
    //视频问诊剩余提问次数(图文问诊会返回可以给图文问诊添加视频咨询次数)  扩展消息中送
    private String surplusVideoCount;
    //type 3-提示提问 8-撤消显示 10-app注册id 11:处方 6-开电子卡，21-图片 系统消息
    private String type;
    //展示连接 病情咨询类型为8的时候会显示链接
    private String url;
    //自定义类型消息的test
    private String customData;
    //IM消息-通知数据
    private String noticeData;

    public String getCustomData() {
        return customData;
    }

    /**
     * Stored as a raw string. NotificationModel keeps a customData string too, but holds
     * noticeData as a NoticeDataModel object rather than a string.
     */
    public void setCustomData(String customData) {
        this.customData = customData;
    }

    public String getOtherExt() {
        return otherExt;
    }

    public void setOtherExt(String otherExt) {
        this.otherExt = otherExt;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getVisitNo() {
        return visitNo;
    }

    public void setVisitNo(String visitNo) {
        this.visitNo = visitNo;
    }

    public String getSurplusVideoCount() {
        return surplusVideoCount;
    }

    /**
     * Stored as text, so the remaining count has to be parsed before any arithmetic.
     */
    public void setSurplusVideoCount(String surplusVideoCount) {
        this.surplusVideoCount = surplusVideoCount;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public boolean isShowNotificationBar() {
        return showNotificationBar;
    }

    public void setShowNotificationBar(boolean showNotificationBar) {
        this.showNotificationBar = showNotificationBar;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getInquiryRecId() {
        return inquiryRecId;
    }

    public void setInquiryRecId(String inquiryRecId) {
        this.inquiryRecId = inquiryRecId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getType() {
        return type;
    }

    /**
     * The value is stored as given; nothing here limits it to the codes listed on the field.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNoticeData() {
        return noticeData;
    }

    public void setNoticeData(String noticeData) {
        this.noticeData = noticeData;
    }
}
