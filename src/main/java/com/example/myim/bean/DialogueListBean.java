/*
 * Holds one row of the local dialogue list that a list screen can draw without asking the server
 * again. Each row records who the other side is, the last message, when the row changed, how many
 * messages are unread and the draft typed but not sent. greenDAO maps each field to a column.
 * lastMessageListBean is the one field that is not a plain value; it goes through
 * MessageListBeanConverter as JSON text. Each row carries loginId, so rows written for different
 * logins can be told apart.
 */
package com.example.myim.bean;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Index;

/**
 * 会话列表 (DIALOGUE_LIST_BEAN): one dialogue as the current login sees it, with its last message,
 * unread count and the unsent draft.
 */
@Entity
public class DialogueListBean {
    @Index(unique = true)
    private String dialogueId;
    private int type;
    private String scene;
    private String name;
    private String icon;
    private String dialogueDesc;
    private String notice;
    private String prodCode;
    private String updateTime;
    private String lastcontent;
    private String friendName;
    private String friendPortrait;
    private int dialogueType;
    private String userId;
    private String patientId;
    private String otheruserId;
    /**
     * The whole MessageListBean is written as Gson JSON into one text column. A null bean writes a
     * null column, and an empty or null column reads back as null, so a reader must null-check
     * before using the last message.
     */
    @Convert(converter = MessageListBeanConverter.class, columnType = String.class)
    private MessageListBean lastMessageListBean;
    private String loginId;
    /**
     * A long kept apart from the text updateTime; nothing in this class keeps the two in step, so
     * code that sorts or compares dialogues must set the one it reads.
     */
    private long timestamp;
    /**
     * The unread count is kept as text, not as a number, so a reader has to parse it and decide
     * what null or empty means before doing arithmetic or showing a badge.
     */
    private String unreadCount;
    //未发送的草稿
    private String needSendMsg;

    /**
     * Sets every field in column order. Many neighbouring parameters share the type String, so two
     * swapped arguments still compile and land in the wrong columns.
     */
    public DialogueListBean(String dialogueId, int type, String scene, String name, String icon,
            String dialogueDesc, String notice, String prodCode, String updateTime, String lastcontent,
            String friendName, String friendPortrait, int dialogueType, String userId, String patientId,
            String otheruserId, MessageListBean lastMessageListBean, String loginId, long timestamp,
            String unreadCount, String needSendMsg) {
        this.dialogueId = dialogueId;
        this.type = type;
        this.scene = scene;
        this.name = name;
        this.icon = icon;
        this.dialogueDesc = dialogueDesc;
        this.notice = notice;
        this.prodCode = prodCode;
        this.updateTime = updateTime;
        this.lastcontent = lastcontent;
        this.friendName = friendName;
        this.friendPortrait = friendPortrait;
        this.dialogueType = dialogueType;
        this.userId = userId;
        this.patientId = patientId;
        this.otheruserId = otheruserId;
        this.lastMessageListBean = lastMessageListBean;
        this.loginId = loginId;
        this.timestamp = timestamp;
        this.unreadCount = unreadCount;
        this.needSendMsg = needSendMsg;
    }

    /**
     * Empty bean for filling through setters; every String starts null, the two ints start at 0
     * and timestamp starts at 0.
     */
    public DialogueListBean() {
    }

    public String getDialogueId() {
        return dialogueId;
    }

    public void setDialogueId(String dialogueId) {
        this.dialogueId = dialogueId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDialogueDesc() {
        return dialogueDesc;
    }

    public void setDialogueDesc(String dialogueDesc) {
        this.dialogueDesc = dialogueDesc;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getProdCode() {
        return prodCode;
    }

    public void setProdCode(String prodCode) {
        this.prodCode = prodCode;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getLastcontent() {
        return lastcontent;
    }

    public void setLastcontent(String lastcontent) {
        this.lastcontent = lastcontent;
    }

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public String getFriendPortrait() {
        return friendPortrait;
    }

    public void setFriendPortrait(String friendPortrait) {
        this.friendPortrait = friendPortrait;
    }

    public int getDialogueType() {
        return dialogueType;
    }

    public void setDialogueType(int dialogueType) {
        this.dialogueType = dialogueType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getOtheruserId() {
        return otheruserId;
    }

    public void setOtheruserId(String otheruserId) {
        this.otheruserId = otheruserId;
    }

    public MessageListBean getLastMessageListBean() {
        return lastMessageListBean;
    }

    /**
     * Only replaces the in-memory object; the JSON column is rewritten when the bean is next saved
     * through its DAO.
     */
    public void setLastMessageListBean(MessageListBean lastMessageListBean) {
        this.lastMessageListBean = lastMessageListBean;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(String unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getNeedSendMsg() {
        return needSendMsg;
    }

    public void setNeedSendMsg(String needSendMsg) {
        this.needSendMsg = needSendMsg;
    }
}
