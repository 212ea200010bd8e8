package com.example.mylibraryslow.greendaobean;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class HistoryDialogueBean {
    public String patientId;

    public String idNum;//身份证号
    public String headIcon;
    public String idCardNo;
    public String userIdTow;
    public String telephone;
    public String userName;
    public String userId;
    public String modifyUser;
    public String sexCode;//患者性别
    public String areaCode;
    public String dialogueId;
    public String modifyTime;//结束时间
    public String lastReplyTime;//最后一条开始时间
    public String createTime;//开始时间
    public String lastReplayId;
    public String createUser;
    public int singleFlag;
    @Id
    public String id;
    public long timestamp;
    public String lastReplayContent;
    public String userIdOne;
    public String unreadCount;
    public String Loginid;
    public String noticeType;
    public String viewType;
    @Convert(converter = StyleJoBeanConverter.class, columnType = String.class)
    public NewChatbean.StyleJoBean styleJo;

    @Generated(hash = 2077577489)
    public HistoryDialogueBean(String patientId, String idNum, String headIcon,
            String idCardNo, String userIdTow, String telephone, String userName,
            String userId, String modifyUser, String sexCode, String areaCode,
            String dialogueId, String modifyTime, String lastReplyTime,
            String createTime, String lastReplayId, String createUser, int singleFlag,
            String id, long timestamp, String lastReplayContent, String userIdOne,
            String unreadCount, String Loginid, String noticeType, String viewType,
            NewChatbean.StyleJoBean styleJo) {
        this.patientId = patientId;
        this.idNum = idNum;
        this.headIcon = headIcon;
        this.idCardNo = idCardNo;
        this.userIdTow = userIdTow;
        this.telephone = telephone;
        this.userName = userName;
        this.userId = userId;
        this.modifyUser = modifyUser;
        this.sexCode = sexCode;
        this.areaCode = areaCode;
        this.dialogueId = dialogueId;
        this.modifyTime = modifyTime;
        this.lastReplyTime = lastReplyTime;
        this.createTime = createTime;
        this.lastReplayId = lastReplayId;
        this.createUser = createUser;
        this.singleFlag = singleFlag;
        this.id = id;
        this.timestamp = timestamp;
        this.lastReplayContent = lastReplayContent;
        this.userIdOne = userIdOne;
        this.unreadCount = unreadCount;
        this.Loginid = Loginid;
        this.noticeType = noticeType;
        this.viewType = viewType;
        this.styleJo = styleJo;
    }

    @Generated(hash = 1209000361)
    public HistoryDialogueBean() {
    }

    public String getIdNum() {
        return idNum;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getUserIdTow() {
        return userIdTow;
    }

    public void setUserIdTow(String userIdTow) {
        this.userIdTow = userIdTow;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getModifyUser() {
        return modifyUser;
    }

    public void setModifyUser(String modifyUser) {
        this.modifyUser = modifyUser;
    }

    public String getSexCode() {
        return sexCode;
    }

    public void setSexCode(String sexCode) {
        this.sexCode = sexCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getDialogueId() {
        return dialogueId;
    }

    public void setDialogueId(String dialogueId) {
        this.dialogueId = dialogueId;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getLastReplyTime() {
        return lastReplyTime;
    }

    public void setLastReplyTime(String lastReplyTime) {
        this.lastReplyTime = lastReplyTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLastReplayId() {
        return lastReplayId;
    }

    public void setLastReplayId(String lastReplayId) {
        this.lastReplayId = lastReplayId;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public int getSingleFlag() {
        return singleFlag;
    }

    public void setSingleFlag(int singleFlag) {
        this.singleFlag = singleFlag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getLastReplayContent() {
        return lastReplayContent;
    }

    public void setLastReplayContent(String lastReplayContent) {
        this.lastReplayContent = lastReplayContent;
    }

    public String getUserIdOne() {
        return userIdOne;
    }

    public void setUserIdOne(String userIdOne) {
        this.userIdOne = userIdOne;
    }

    public String getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(String unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getLoginid() {
        return Loginid;
    }

    public void setLoginid(String loginid) {
        Loginid = loginid;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public NewChatbean.StyleJoBean getStyleJo() {
        return styleJo;
    }

    public void setStyleJo(NewChatbean.StyleJoBean styleJo) {
        this.styleJo = styleJo;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }
}
