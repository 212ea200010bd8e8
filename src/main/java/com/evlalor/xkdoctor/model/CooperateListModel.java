/*
 * Holds one row of a consultation list as a plain mutable record: organisation, department and
 * doctor names and ids on the visiting and applying side, patient details, queue, call and status
 * values, and audit fields. It has no logic: every field is private and reached only through a
 * matching getter and setter that store values as given. Times, statuses and most identifiers are
 * raw strings, while gender, counts, flags, sort order and queue type are ints that read as 0
 * until set.
 */
package com.evlalor.xkdoctor.model;

public class CooperateListModel {

    /**
     * Field declarations are scattered, several after their accessors and a block at the bottom;
     * Java allows this, so read all private declarations to see the full shape of the record.
     */
    private String visitDeptName;
    /**
     * orgCode and applyOrgCode are separate fields; setting one never changes the other.
     */
    private String orgCode;

    private String visitOrgName;

    private String visitDoctorName;
    /**
     * Stored unparsed with no format enforced here, so sorting or comparing sign times requires
     * parsing them first.
     */
    private String signTime;

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getVisitDoctorName() {
        return visitDoctorName;
    }

    public void setVisitDoctorName(String visitDoctorName) {
        this.visitDoctorName = visitDoctorName;
    }

    public String getVisitOrgName() {
        return visitOrgName;
    }

    public void setVisitOrgName(String visitOrgName) {
        this.visitOrgName = visitOrgName;
    }

    private String queueDeptId;

    public String getQueueDeptId() {
        return queueDeptId;
    }

    public void setQueueDeptId(String queueDeptId) {
        this.queueDeptId = queueDeptId;
    }

    public String getVisitDeptName() {
        return visitDeptName;
    }

    public void setVisitDeptName(String visitDeptName) {
        this.visitDeptName = visitDeptName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
    //会诊开始时间
    private String startTime;

    /**
     * A String status, unlike the int enabledFlag and queueType, so it must be compared with
     * equals rather than ==.
     */
    private String videoStatus;

    public String getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(String videoStatus) {
        this.videoStatus = videoStatus;
    }

    public String getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(String workStatus) {
        this.workStatus = workStatus;
    }

    //医生工作状态
    private String workStatus;

    private String applyDoctorId;

    public String getApplyDoctorId() {
        return applyDoctorId;
    }

    public void setApplyDoctorId(String applyDoctorId) {
        this.applyDoctorId = applyDoctorId;
    }

    /**
     * Primitive int, so a gender that was never set reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int patientGender;

    public int getPatientGender() {
        return patientGender;
    }

    public void setPatientGender(int patientGender) {
        this.patientGender = patientGender;
    }

    /**
     * The setter has no bounds check, so negative or overflowed counts are stored as given.
     */
    private int callCount;

    public int getCallCount() {
        return callCount;
    }

    public void setCallCount(int callCount) {
        this.callCount = callCount;
    }

    /**
     * An int rather than a boolean, so any value is accepted and this class gives no meaning to
     * particular values.
     */
    private int enabledFlag;

    public int getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(int enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public String getApplyOrgCode() {
        return applyOrgCode;
    }

    public void setApplyOrgCode(String applyOrgCode) {
        this.applyOrgCode = applyOrgCode;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getApplyDeptId() {
        return applyDeptId;
    }

    public void setApplyDeptId(String applyDeptId) {
        this.applyDeptId = applyDeptId;
    }

    /**
     * Age is held as a String, so any arithmetic or range check on it needs parsing first.
     */
    public String getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getApplyDoctorName() {
        return applyDoctorName;
    }

    public void setApplyDoctorName(String applyDoctorName) {
        this.applyDoctorName = applyDoctorName;
    }

    public String getQueueTime() {
        return queueTime;
    }

    public void setQueueTime(String queueTime) {
        this.queueTime = queueTime;
    }

    public String getApplyOrgName() {
        return applyOrgName;
    }

    public void setApplyOrgName(String applyOrgName) {
        this.applyOrgName = applyOrgName;
    }

    /**
     * Sort key defaulting to 0; no comparator is defined here, so ordering by it is up to callers.
     */
    public int getSortNo() {
        return sortNo;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }

    public String getProdCode() {
        return prodCode;
    }

    public void setProdCode(String prodCode) {
        this.prodCode = prodCode;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getApplyDoctorUserId() {
        return applyDoctorUserId;
    }

    public void setApplyDoctorUserId(String applyDoctorUserId) {
        this.applyDoctorUserId = applyDoctorUserId;
    }

    public String getApplyDeptName() {
        return applyDeptName;
    }

    public void setApplyDeptName(String applyDeptName) {
        this.applyDeptName = applyDeptName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getQueueType() {
        return queueType;
    }

    public void setQueueType(int queueType) {
        this.queueType = queueType;
    }

    /**
     * Returns the raw status string, which is null if it was never set.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * The fields below are declared after all accessors; each one still has a getter and setter
     * pair higher up in the class.
     */
    private String applyOrgCode;
    private String applyId;
    private String updateBy;
    private String id;
    private String patientName;
    private String updateTime;
    private String applyDoctorName;
    private String queueTime;
    private String applyOrgName;
    private int sortNo;
    private String prodCode;
    private String createBy;
    private String applyDoctorUserId;
    private String applyDeptName;
    private String createTime;
    private int queueType;


    private String patientAge;
    private String applyDeptId;
    private String status;
    private String sourceType;
}
