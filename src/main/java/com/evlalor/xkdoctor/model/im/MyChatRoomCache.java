/*
 * Groups an OpenIMBean with an inquiry record id, a group id and a sender string so they can be
 * stored and restored together. It only holds these values through getters and setters.
 */
package com.evlalor.xkdoctor.model.im;

/**
 * 聊天室会话信息缓存（onPause时按inquiryRecId存入SharedPreferences，页面重建后发送视频时取回）
 */
public class MyChatRoomCache {

    /**
     * The setter stores the reference it is given, so changes made to that OpenIMBean through
     * another reference also show up here.
     */
    private OpenIMBean openIMBean;
    private String inquiryRecId;
    private String imGroupId;
    private String sender;

    public OpenIMBean getOpenIMBean() {
        return openIMBean;
    }

    public void setOpenIMBean(OpenIMBean openIMBean) {
        this.openIMBean = openIMBean;
    }

    public String getInquiryRecId() {
        return inquiryRecId;
    }

    public void setInquiryRecId(String inquiryRecId) {
        this.inquiryRecId = inquiryRecId;
    }

    public String getImGroupId() {
        return imGroupId;
    }

    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }
}
