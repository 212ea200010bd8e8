/*
 * Holds one chat message as a flat set of private fields, each read and written through its own
 * getter and setter, with no logic, validation or shared state between them. Strings stay null and
 * primitives stay at 0 or false until a setter or a deserializer fills them, so callers must
 * handle missing values themselves.
 */
package com.evlalor.xkdoctor.model.im;

/**
 * 一条IM消息：inquiryIm/history、pullListWithRead（OpenIMBean.msgList）、getListByDataIds 返回的消息体
 */
public class IMMsgBean {

    /**
     * 消息id（服务器分配）
     */
    private String id;
    /**
     * 会话组id（imGroupId）
     */
    private String groupId;
    /**
     * 发送人id
     */
    private String authorId;
    private String authorName;
    private String authorPhoto;
    /**
     * 消息类型：1文字 2图片 3语音 4视频 5病历 6问诊单 22住院登记 ...
     */
    private int type;
    /**
     * Content is a raw String that nothing here parses, so what it holds depends on type and the
     * caller must interpret it. A message whose type was never set reads as 0, which matches none
     * of the listed types.
     */
    private String content;
    /**
     * 消息时间 yyyy-MM-dd HH:mm:ss
     */
    private String time;
    /**
     * createTime is a separate String from time and timestamp. Nothing here keeps the three in
     * step, so they can disagree.
     */
    private String createTime;
    /**
     * timestamp is a primitive long, so an absent value reads as 0, not null.
     */
    private long timestamp;
    /**
     * 偏移量 "X,Y"
     */
    private String offset;
    /**
     * This flag defaults to false until it is set, so a message with no read flag counts as
     * unread.
     */
    private boolean isRead;
    /**
     * IM_INQUIRY / IM_PATIENT_STAFF_RLAT / IM_INPATIENT / IM_CONSULTATION
     */
    private String classify;
    /**
     * 会话业务id（问诊记录id等）
     */
    private String visitNo;
    private String appCode;
    /**
     * sortNo is a String here, so any comparison of two values orders them as text, not as
     * numbers: "10" comes before "9".
     */
    private String sortNo;
    private String createBy;
    private String updateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorPhoto() {
        return authorPhoto;
    }

    public void setAuthorPhoto(String authorPhoto) {
        this.authorPhoto = authorPhoto;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getVisitNo() {
        return visitNo;
    }

    public void setVisitNo(String visitNo) {
        this.visitNo = visitNo;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getSortNo() {
        return sortNo;
    }

    public void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
