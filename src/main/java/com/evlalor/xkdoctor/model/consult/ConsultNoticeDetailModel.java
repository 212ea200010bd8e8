/*
 * Holds one consultation notice record as plain mutable state, with every field starting as null
 * or 0. Each field is read and written only through its matching getter and setter, with no
 * validation, conversion or derived values. Times, age and identifiers are kept as raw strings, so
 * any parsing or formatting happens in calling code, while gender and status are ints.
 */
package com.evlalor.xkdoctor.model.consult;

/**
 * 待处理会诊通知列表model信息
 */

public class ConsultNoticeDetailModel {
//开始时间
    private String startTime;
//创建时间
    private String createTime;
//患者姓名
    private String patientName;
//患者性别
    private int patientGender;
//申请人id
    private String applyStaffId;
//申请人用户ID
    private String applyUserId;
//病房ID
    private String roomId;
    //住院流水号
    private String inpNo;
//电子病历内容
    private String emrText;
//申请说明
    private String applyExplain;
//申请科室名称
    private String applyDeptName;
//申请科室ID
    private String applyDeptId;
//床号
    private String bedNo;
//申请人姓名
    private String applyStaffName;
//结束时间
    private String closeTime;
//患者年龄
    private String patientAge;
    /**
     * Record identifier that stays null until setId is called, so code that keys lists or requests
     * on it has to set it first.
     */
    private String id;
//拟诊
    private String tempDiagnosis;
    /**
     * Bare int with no range check or named constants here, and an unset record reads as 0, the
     * same as an explicit 0.
     */
    private int status;

    public String getStartTime() {
        return startTime;
    }

    /**
     * Stores the string as given with no format enforced, so startTime, createTime and closeTime
     * may each use a different pattern or be null.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    /**
     * Returns the raw int code and leaves mapping it to display text to the caller; an unset
     * record also returns 0.
     */
    public int getPatientGender() {
        return patientGender;
    }

    public void setPatientGender(int patientGender) {
        this.patientGender = patientGender;
    }

    public String getApplyStaffId() {
        return applyStaffId;
    }

    public void setApplyStaffId(String applyStaffId) {
        this.applyStaffId = applyStaffId;
    }

    public String getApplyUserId() {
        return applyUserId;
    }

    public void setApplyUserId(String applyUserId) {
        this.applyUserId = applyUserId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getEmrText() {
        return emrText;
    }

    public void setEmrText(String emrText) {
        this.emrText = emrText;
    }

    public String getApplyExplain() {
        return applyExplain;
    }

    public void setApplyExplain(String applyExplain) {
        this.applyExplain = applyExplain;
    }

    public String getApplyDeptName() {
        return applyDeptName;
    }

    public void setApplyDeptName(String applyDeptName) {
        this.applyDeptName = applyDeptName;
    }

    public String getApplyDeptId() {
        return applyDeptId;
    }

    public void setApplyDeptId(String applyDeptId) {
        this.applyDeptId = applyDeptId;
    }

    public String getBedNo() {
        return bedNo;
    }

    public void setBedNo(String bedNo) {
        this.bedNo = bedNo;
    }

    public String getApplyStaffName() {
        return applyStaffName;
    }

    public void setApplyStaffName(String applyStaffName) {
        this.applyStaffName = applyStaffName;
    }

    /**
     * Returns the members text exactly as stored. The field is declared further down the class,
     * which Java allows because methods may refer to fields declared later.
     */
    public String getMembers() {
        return members;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    public String getInpNo() {
        return inpNo;
    }

    public void setInpNo(String inpNo) {
        this.inpNo = inpNo;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    /**
     * Age is a String rather than a number, so any text passes through unchanged and arithmetic
     * needs parsing first.
     */
    public String getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    private String members;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTempDiagnosis() {
        return tempDiagnosis;
    }

    public void setTempDiagnosis(String tempDiagnosis) {
        this.tempDiagnosis = tempDiagnosis;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
