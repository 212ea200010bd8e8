package com.example.mylibraryslow.greendaobean;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class NewChatbean extends MultiItemBase{

    public String dialogueId;

    public static final int TYPE_LEFT =1;
    public static final int TYPE_RIGHT =2;
    public String headIcon;
    public String tdTemplateId;
    public String idCardNo;
    public String telephone;

    @Convert(converter = StyleJoBeanConverter.class, columnType = String.class)
    public StyleJoBean styleJo;

    @Convert(converter = ChatParamJoConverter.class, columnType = String.class)
    public ChatParamjoBean  paramJo;

    public String userName;

    public String userId;
    public String content;
    public String replyTime;
    public String sexCode;
    public String areaCode;
    //共用字段 LocalImage是本地图片文件
    public String role;
    public int dStatus;
    public boolean Sending;
    public boolean LocalImage;
    public boolean SendSuccess;
    public String Loginid;
    @Id
    public String id;
    public String idNum;
    public long timestamp;
    public String Luyinchongfaurl;
    //用于界面显示 录音
    public boolean playing = false;
    //用于界面显示 时间
    public boolean showtime = false;

    public String ExtendData;

    @Generated(hash = 140411819)
    public NewChatbean() {
    }

    public NewChatbean(int type, String replyTime, String content) {
        this.type = type;
        this.replyTime = replyTime;
        this.content = content;
    }

    @Generated(hash = 523215281)
    public NewChatbean(String headIcon, String tdTemplateId, String idCardNo,
            String telephone, StyleJoBean styleJo, ChatParamjoBean paramJo,
            String userName, String role, String userId, String content,
            String replyTime, String sexCode, String areaCode, String dialogueId,
            int dStatus, boolean Sending, boolean LocalImage, String ExtendData,
            String Luyinchongfaurl, boolean playing, boolean showtime, String id,
            String idNum, long timestamp, boolean SendSuccess, String Loginid) {
        this.headIcon = headIcon;
        this.tdTemplateId = tdTemplateId;
        this.idCardNo = idCardNo;
        this.telephone = telephone;
        this.styleJo = styleJo;
        this.paramJo = paramJo;
        this.userName = userName;
        this.role = role;
        this.userId = userId;
        this.content = content;
        this.replyTime = replyTime;
        this.sexCode = sexCode;
        this.areaCode = areaCode;
        this.dialogueId = dialogueId;
        this.dStatus = dStatus;
        this.Sending = Sending;
        this.LocalImage = LocalImage;
        this.ExtendData = ExtendData;
        this.Luyinchongfaurl = Luyinchongfaurl;
        this.playing = playing;
        this.showtime = showtime;
        this.id = id;
        this.idNum = idNum;
        this.timestamp = timestamp;
        this.SendSuccess = SendSuccess;
        this.Loginid = Loginid;
    }

    public String getExtendData() {
        return this.ExtendData;
    }

    public void setExtendData(String ExtendData) {
        this.ExtendData = ExtendData;
    }

    public boolean isLocalImage() {
        return this.LocalImage;
    }

    public void setLocalImage(boolean LocalImage) {
        this.LocalImage = LocalImage;
    }

    public boolean isSending() {
        return this.Sending;
    }

    public void setSending(boolean Sending) {
        this.Sending = Sending;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSendSuccess() {
        return this.SendSuccess;
    }

    public void setSendSuccess(boolean SendSuccess) {
        this.SendSuccess = SendSuccess;
    }

    public String getHeadIcon() {
        return this.headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public String getTdTemplateId() {
        return this.tdTemplateId;
    }

    public void setTdTemplateId(String tdTemplateId) {
        this.tdTemplateId = tdTemplateId;
    }

    public String getIdCardNo() {
        return this.idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getTelephone() {
        return this.telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public StyleJoBean getStyleJo() {
        return this.styleJo;
    }

    public void setStyleJo(StyleJoBean styleJo) {
        this.styleJo = styleJo;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getReplyTime() {
        return this.replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public String getSexCode() {
        return this.sexCode;
    }

    public void setSexCode(String sexCode) {
        this.sexCode = sexCode;
    }

    public String getAreaCode() {
        return this.areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getDialogueId() {
        return this.dialogueId;
    }

    public void setDialogueId(String dialogueId) {
        this.dialogueId = dialogueId;
    }

    public int getDStatus() {
        return this.dStatus;
    }

    public void setDStatus(int dStatus) {
        this.dStatus = dStatus;
    }

    public boolean getSending() {
        return this.Sending;
    }

    public boolean getLocalImage() {
        return this.LocalImage;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdNum() {
        return this.idNum;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean getSendSuccess() {
        return this.SendSuccess;
    }

    public String getLoginid() {
        return this.Loginid;
    }

    public void setLoginid(String Loginid) {
        this.Loginid = Loginid;
    }

    public String getLuyinchongfaurl() {
        return this.Luyinchongfaurl;
    }

    public void setLuyinchongfaurl(String Luyinchongfaurl) {
        this.Luyinchongfaurl = Luyinchongfaurl;
    }

    public boolean getPlaying() {
        return this.playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public String getRole() {
        return this.role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public ChatParamjoBean getParamJo() {
        return this.paramJo;
    }

    public void setParamJo(ChatParamjoBean paramJo) {
        this.paramJo = paramJo;
    }

    public boolean getShowtime() {
        return this.showtime;
    }

    public void setShowtime(boolean showtime) {
        this.showtime = showtime;
    }

    public static class StyleJoBean{
        public String view;
        public String marquee;
        public String manageId;
        public String diseasesCode;
        public String patientId;
        public String msgId;
        public String type;
        public String url;
        public String styleCode;
    }
}
