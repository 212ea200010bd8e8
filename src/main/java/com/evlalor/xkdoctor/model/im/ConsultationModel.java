package com.evlalor.xkdoctor.model.im;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * 问诊IM消息（本地库CONSULTATION_MODEL的一行）：问诊记录信息和一条消息的内容
 */
@Entity
public class ConsultationModel {

    @Id
    private Long formid;
    private boolean isSelf;
    private boolean isRead;
    private boolean isChatGroup;
    private int sendStatus;
    private String remark;
    private String staffId;
    private String inquiryRecId;
    private String orderId;
    private String limitEndTime;
    private int enabledFlag;
    private String updateBy;
    private String orgCode;
    private String inquiryCfgId;
    private int imCount;
    private String limitStartTime;
    private String startTime;
    private String illState;
    private String deptId;
    private String updateTime;
    private long inquiryTimeLeft;
    private String userId;
    private String sortNo;
    private String doctor;
    private String prodCode;
    private String createBy;
    private String createTime;
    private String illData;
    private int limitImCount;
    private int status;
    private String visitRecModel;
    private String itemName;
    private String patientBirthday;
    private String patientId;
    private int patientGender;
    private String patientAge;
    private String patientName;
    private String classify;
    private String groupId;
    private String msgId;
    private long timestamp;
    private String msgTime;
    private String msgUpdateTime;
    private String appCode;
    private String authorId;
    private int type;
    private String content;
    private int msgSortNo;
    private String msgCreateBy;
    private String msgreateTime;
    private String msgUpdateBy;
    private String msgOrgCode;
    private String visitNo;

    /**
     * 界面上是否选中（如正在播放的语音），不存库
     */
    @Transient
    private boolean isSelected;

    @Generated
    public ConsultationModel(Long formid, boolean isSelf, boolean isRead, boolean isChatGroup, int sendStatus, String remark, String staffId, String inquiryRecId, String orderId, String limitEndTime, int enabledFlag, String updateBy, String orgCode, String inquiryCfgId, int imCount, String limitStartTime, String startTime, String illState, String deptId, String updateTime, long inquiryTimeLeft, String userId, String sortNo, String doctor, String prodCode, String createBy, String createTime, String illData, int limitImCount, int status, String visitRecModel, String itemName, String patientBirthday, String patientId, int patientGender, String patientAge, String patientName, String classify, String groupId, String msgId, long timestamp, String msgTime, String msgUpdateTime, String appCode, String authorId, int type, String content, int msgSortNo, String msgCreateBy, String msgreateTime, String msgUpdateBy, String msgOrgCode, String visitNo) {
        this.formid = formid;
        this.isSelf = isSelf;
        this.isRead = isRead;
        this.isChatGroup = isChatGroup;
        this.sendStatus = sendStatus;
        this.remark = remark;
        this.staffId = staffId;
        this.inquiryRecId = inquiryRecId;
        this.orderId = orderId;
        this.limitEndTime = limitEndTime;
        this.enabledFlag = enabledFlag;
        this.updateBy = updateBy;
        this.orgCode = orgCode;
        this.inquiryCfgId = inquiryCfgId;
        this.imCount = imCount;
        this.limitStartTime = limitStartTime;
        this.startTime = startTime;
        this.illState = illState;
        this.deptId = deptId;
        this.updateTime = updateTime;
        this.inquiryTimeLeft = inquiryTimeLeft;
        this.userId = userId;
        this.sortNo = sortNo;
        this.doctor = doctor;
        this.prodCode = prodCode;
        this.createBy = createBy;
        this.createTime = createTime;
        this.illData = illData;
        this.limitImCount = limitImCount;
        this.status = status;
        this.visitRecModel = visitRecModel;
        this.itemName = itemName;
        this.patientBirthday = patientBirthday;
        this.patientId = patientId;
        this.patientGender = patientGender;
        this.patientAge = patientAge;
        this.patientName = patientName;
        this.classify = classify;
        this.groupId = groupId;
        this.msgId = msgId;
        this.timestamp = timestamp;
        this.msgTime = msgTime;
        this.msgUpdateTime = msgUpdateTime;
        this.appCode = appCode;
        this.authorId = authorId;
        this.type = type;
        this.content = content;
        this.msgSortNo = msgSortNo;
        this.msgCreateBy = msgCreateBy;
        this.msgreateTime = msgreateTime;
        this.msgUpdateBy = msgUpdateBy;
        this.msgOrgCode = msgOrgCode;
        this.visitNo = visitNo;
    }

    @Generated
    public ConsultationModel() {
    }

    public Long getFormid() {
        return this.formid;
    }

    public void setFormid(Long formid) {
        this.formid = formid;
    }

    public boolean getIsSelf() {
        return this.isSelf;
    }

    public void setIsSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }

    public boolean getIsRead() {
        return this.isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public boolean getIsChatGroup() {
        return this.isChatGroup;
    }

    public void setIsChatGroup(boolean isChatGroup) {
        this.isChatGroup = isChatGroup;
    }

    public int getSendStatus() {
        return this.sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStaffId() {
        return this.staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getInquiryRecId() {
        return this.inquiryRecId;
    }

    public void setInquiryRecId(String inquiryRecId) {
        this.inquiryRecId = inquiryRecId;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getLimitEndTime() {
        return this.limitEndTime;
    }

    public void setLimitEndTime(String limitEndTime) {
        this.limitEndTime = limitEndTime;
    }

    public int getEnabledFlag() {
        return this.enabledFlag;
    }

    public void setEnabledFlag(int enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public String getUpdateBy() {
        return this.updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getOrgCode() {
        return this.orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getInquiryCfgId() {
        return this.inquiryCfgId;
    }

    public void setInquiryCfgId(String inquiryCfgId) {
        this.inquiryCfgId = inquiryCfgId;
    }

    public int getImCount() {
        return this.imCount;
    }

    public void setImCount(int imCount) {
        this.imCount = imCount;
    }

    public String getLimitStartTime() {
        return this.limitStartTime;
    }

    public void setLimitStartTime(String limitStartTime) {
        this.limitStartTime = limitStartTime;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getIllState() {
        return this.illState;
    }

    public void setIllState(String illState) {
        this.illState = illState;
    }

    public String getDeptId() {
        return this.deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public long getInquiryTimeLeft() {
        return this.inquiryTimeLeft;
    }

    public void setInquiryTimeLeft(long inquiryTimeLeft) {
        this.inquiryTimeLeft = inquiryTimeLeft;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSortNo() {
        return this.sortNo;
    }

    public void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }

    public String getDoctor() {
        return this.doctor;
    }

    public void setDoctor(String doctor) {
        this.doctor = doctor;
    }

    public String getProdCode() {
        return this.prodCode;
    }

    public void setProdCode(String prodCode) {
        this.prodCode = prodCode;
    }

    public String getCreateBy() {
        return this.createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIllData() {
        return this.illData;
    }

    public void setIllData(String illData) {
        this.illData = illData;
    }

    public int getLimitImCount() {
        return this.limitImCount;
    }

    public void setLimitImCount(int limitImCount) {
        this.limitImCount = limitImCount;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getVisitRecModel() {
        return this.visitRecModel;
    }

    public void setVisitRecModel(String visitRecModel) {
        this.visitRecModel = visitRecModel;
    }

    public String getItemName() {
        return this.itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getPatientBirthday() {
        return this.patientBirthday;
    }

    public void setPatientBirthday(String patientBirthday) {
        this.patientBirthday = patientBirthday;
    }

    public String getPatientId() {
        return this.patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public int getPatientGender() {
        return this.patientGender;
    }

    public void setPatientGender(int patientGender) {
        this.patientGender = patientGender;
    }

    public String getPatientAge() {
        return this.patientAge;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public String getPatientName() {
        return this.patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getClassify() {
        return this.classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getMsgTime() {
        return this.msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public String getMsgUpdateTime() {
        return this.msgUpdateTime;
    }

    public void setMsgUpdateTime(String msgUpdateTime) {
        this.msgUpdateTime = msgUpdateTime;
    }

    public String getAppCode() {
        return this.appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getAuthorId() {
        return this.authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMsgSortNo() {
        return this.msgSortNo;
    }

    public void setMsgSortNo(int msgSortNo) {
        this.msgSortNo = msgSortNo;
    }

    public String getMsgCreateBy() {
        return this.msgCreateBy;
    }

    public void setMsgCreateBy(String msgCreateBy) {
        this.msgCreateBy = msgCreateBy;
    }

    public String getMsgreateTime() {
        return this.msgreateTime;
    }

    public void setMsgreateTime(String msgreateTime) {
        this.msgreateTime = msgreateTime;
    }

    public String getMsgUpdateBy() {
        return this.msgUpdateBy;
    }

    public void setMsgUpdateBy(String msgUpdateBy) {
        this.msgUpdateBy = msgUpdateBy;
    }

    public String getMsgOrgCode() {
        return this.msgOrgCode;
    }

    public void setMsgOrgCode(String msgOrgCode) {
        this.msgOrgCode = msgOrgCode;
    }

    public String getVisitNo() {
        return this.visitNo;
    }

    public void setVisitNo(String visitNo) {
        this.visitNo = visitNo;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
