/*
 * Holds one message-center row for a category: its name and icon, the latest message text and
 * time, the unread count, sort order, business id, message type, session status and a few flags.
 * Every field is a plain value behind its own getter and setter, and nothing here sorts or counts
 * rows.
 */
package com.evlalor.xkdoctor.model.message;

/**
 * 消息中心分类消息
 */
public class ClassifyValueBean {

    //分类
    private String classify;
    //分类名称（IM 为患者名）
    private String classifyName;
    //图标
    private String icon;
    //最后一条消息内容
    private String msgContent;
    //最后一条消息时间
    private long msgTime;
    //未读数
    private int unread;
    //排序
    private int sortNo;
    //业务ID
    private String inquiryRecId;
    //IM消息类型
    private int type;
    //会话状态(0:会话中；1:已转发;2:会话待结束；3:已完成)
    private int status;
    /**
     * patientGender is an int code whose values have no meaning assigned in this class. Like the
     * other primitives, it reads 0 when absent.
     */
    private int patientGender;
    /**
     * The remark is kept as a raw String; nothing here parses it.
     */
    private String remark;
    //是否健康管理模式
    private boolean manageMode;
    /**
     * read is stored apart from unread, and nothing here keeps the two consistent, so a row with
     * unread 3 and read true is possible.
     */
    private boolean read;

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    /**
     * sortNo is an int here, unlike the String sortNo in IMMsgBean, so it orders numerically: 9
     * comes before 10.
     */
    public int getSortNo() {
        return sortNo;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }

    public String getInquiryRecId() {
        return inquiryRecId;
    }

    public void setInquiryRecId(String inquiryRecId) {
        this.inquiryRecId = inquiryRecId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPatientGender() {
        return patientGender;
    }

    public void setPatientGender(int patientGender) {
        this.patientGender = patientGender;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isManageMode() {
        return manageMode;
    }

    public void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
