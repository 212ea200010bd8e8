/*
 * Carries one inquiry record's patient, order and inquiry fields as plain strings, each read and
 * written through its own getter and setter with no checks or conversion. Every field starts null,
 * and nothing here derives one field from another or keeps related fields consistent. Numbers,
 * times and flags are all held as text, so any comparison, arithmetic or date handling must parse
 * them outside this class.
 */
package com.evlalor.xkdoctor.model.im;

public class ChronicInquiryByDoctorModel {

    /**
     * The identifiers patientId, userId, id, orderId, staffId and inquiryId are independent
     * strings; the class does not check that they refer to the same record or that any of them is
     * non-empty.
     */
    private String patientId;
    private String prodCode;
    private String status;
    private String userId;
    private String patientName;
    private String patientGender;
    /**
     * patientAge and patientBirthday are stored separately; setting the birthday does not update
     * the age, so the two can disagree unless the caller sets both.
     */
    private String patientAge;
    private String patientBirthday;
    /**
     * patientIdCard and icCard are separate fields with no link between them.
     */
    private String patientIdCard;
    private String patientMobile;
    private String id;
    private String icCard;
    private String readFlag;
    /**
     * createTime, updateTime and limitStartTime keep whatever text the caller supplies, so string
     * comparison matches time order only when both values use the same fixed-width layout with the
     * year first.
     */
    private String createTime;
    private String emrText;
    /**
     * imCount and limitImCount are both text, and nothing here compares them; checking a count
     * against its limit means parsing both, since "10" sorts before "9" as strings but is greater
     * as a number.
     */
    private String imCount;
    private String limitImCount;
    private String updateTime;
    private String orderId;
    private String limitStartTime;
    private String sortNo;
    private String orderInfo;
    /**
     * The flag fields are strings rather than booleans, so any text or null can be stored and the
     * class gives no meaning to particular values.
     */
    private String enabledFlag;
    private String sourceType;
    private String cancelFlag;
    private String continueFlag;
    private String freeFlag;
    private String deleteCommentFlag;
    private String optsFrom;
    private String staffId;
    private String distributeType;
    private String inquiryId;
    private String inquiryName;
    /**
     * inquiryPrice is text, so any arithmetic on it needs parsing first, and null or empty input
     * reaches callers unchanged.
     */
    private String inquiryPrice;
    private String inquiryIndex;
    /**
     * updateBy and createBy change only through their setters; nothing here fills them in when a
     * record is created or changed.
     */
    private String updateBy;
    private String createBy;
    private String orgCode;

    /**
     * The accessors are listed in a different order from the fields, but each pair reads and
     * writes only the field it is named after.
     */
    public String getPatientBirthday() {
        return patientBirthday;
    }

    public void setPatientBirthday(String patientBirthday) {
        this.patientBirthday = patientBirthday;
    }

    /**
     * Getters return the stored reference and setters replace it, so a null set here comes back as
     * null from the getter.
     */
    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPatientGender() {
        return patientGender;
    }

    public void setPatientGender(String patientGender) {
        this.patientGender = patientGender;
    }

    public String getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(String enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public String getCancelFlag() {
        return cancelFlag;
    }

    public void setCancelFlag(String cancelFlag) {
        this.cancelFlag = cancelFlag;
    }

    public String getInquiryName() {
        return inquiryName;
    }

    public void setInquiryName(String inquiryName) {
        this.inquiryName = inquiryName;
    }

    public String getInquiryPrice() {
        return inquiryPrice;
    }

    public void setInquiryPrice(String inquiryPrice) {
        this.inquiryPrice = inquiryPrice;
    }

    public String getDistributeType() {
        return distributeType;
    }

    public void setDistributeType(String distributeType) {
        this.distributeType = distributeType;
    }

    public String getEmrText() {
        return emrText;
    }

    public void setEmrText(String emrText) {
        this.emrText = emrText;
    }

    public String getInquiryId() {
        return inquiryId;
    }

    public void setInquiryId(String inquiryId) {
        this.inquiryId = inquiryId;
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

    public String getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public String getPatientIdCard() {
        return patientIdCard;
    }

    public void setPatientIdCard(String patientIdCard) {
        this.patientIdCard = patientIdCard;
    }

    public String getImCount() {
        return imCount;
    }

    public void setImCount(String imCount) {
        this.imCount = imCount;
    }

    public String getLimitStartTime() {
        return limitStartTime;
    }

    public void setLimitStartTime(String limitStartTime) {
        this.limitStartTime = limitStartTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPatientMobile() {
        return patientMobile;
    }

    public void setPatientMobile(String patientMobile) {
        this.patientMobile = patientMobile;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(String readFlag) {
        this.readFlag = readFlag;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getInquiryIndex() {
        return inquiryIndex;
    }

    public void setInquiryIndex(String inquiryIndex) {
        this.inquiryIndex = inquiryIndex;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOptsFrom() {
        return optsFrom;
    }

    public void setOptsFrom(String optsFrom) {
        this.optsFrom = optsFrom;
    }

    public String getSortNo() {
        return sortNo;
    }

    public void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }

    public String getFreeFlag() {
        return freeFlag;
    }

    public void setFreeFlag(String freeFlag) {
        this.freeFlag = freeFlag;
    }

    public String getProdCode() {
        return prodCode;
    }

    public void setProdCode(String prodCode) {
        this.prodCode = prodCode;
    }

    public String getDeleteCommentFlag() {
        return deleteCommentFlag;
    }

    public void setDeleteCommentFlag(String deleteCommentFlag) {
        this.deleteCommentFlag = deleteCommentFlag;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getIcCard() {
        return icCard;
    }

    public void setIcCard(String icCard) {
        this.icCard = icCard;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getLimitImCount() {
        return limitImCount;
    }

    public void setLimitImCount(String limitImCount) {
        this.limitImCount = limitImCount;
    }

    public String getContinueFlag() {
        return continueFlag;
    }

    public void setContinueFlag(String continueFlag) {
        this.continueFlag = continueFlag;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getStatus() {
        return status;
    }

    /**
     * setStatus accepts any string, and no other field changes when the status does.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
