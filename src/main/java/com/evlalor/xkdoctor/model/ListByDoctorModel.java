/*
 * Holds one prescription row from a doctor's list as a plain mutable record: patient and doctor
 * identity, diagnosis, prescribing, executing and checking organisations, check outcome, renewal
 * flags, source type, cost and audit fields. It has no logic; every field is private and reached
 * only through a matching getter and setter that store values without validation. Times, cost and
 * identifiers are raw strings, while status, flags, gender and type codes are ints that read as 0
 * until set.
 */
package com.evlalor.xkdoctor.model;

public class ListByDoctorModel  {

    /**
     * Accessed through getStatus near the middle of the class and setStatus much further down; as
     * a primitive int an unset status reads 0, indistinguishable from a real status of 0.
     */
    private int status;
    private String diagnosisName;
    private String patientId;
    private String visitNo;
    /**
     * Identity-card numbers for doctor, patient and checking staff are plain strings; nothing here
     * validates or masks them.
     */
    private String doctorIdCard;
    private String patientAge;
    private String patientIdCard;
    private String checkStaffIdCard;
    private String id;
    private String visitDeptCode;
    private String recipeNo;
    /**
     * continueRemindFlag and continueFlag are ints, not booleans, so any value is stored and this
     * class fixes no meaning for them.
     */
    private int continueRemindFlag;
    private String userId;
    private String orderNo;
    private String orgName;
    private String checkStaffName;
    private String visitDeptName;
    /**
     * orgCode, orgExecCode and checkOrgCode are three separate codes, each with its own name
     * field; nothing keeps a code and its name consistent.
     */
    private String orgCode;
    private String diagnosisCode;
    private String patientMobile;
    private String checkOrgName;
    private String orgExecName;
    private String orgExecCode;
    private String patientName;
    private String doctorName;
    private String checkStaffId;
    private String createBy;
    private String checkOrgCode;
    /**
     * Creation, prescription, check, update and expiry times are all unparsed strings with no
     * enforced format, so comparing them, such as checking validTime against the current time,
     * needs parsing first.
     */
    private String createTime;
    private int continueFlag;
    private String recipeTime;
    private String validTime;//处方失效时间

    private String checkRemark;
    private String toxicClassName;

    /**
     * toxicClassCode and toxicClassName are set independently, so updating one leaves the other
     * unchanged.
     */
    public String getToxicClassCode() {
        return toxicClassCode;
    }

    public void setToxicClassCode(String toxicClassCode) {
        this.toxicClassCode = toxicClassCode;
    }

    private String toxicClassCode;//毒麻组Code

    public String getToxicClassName() {
        return toxicClassName;
    }

    public void setToxicClassName(String toxicClassName) {
        this.toxicClassName = toxicClassName;
    }

    public int getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(int enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    /**
     * Plain int with no range check; an unset flag reads 0.
     */
    private int enabledFlag;
    private int sortNo;
    private String prodCode;

    public String getDoctorIdCard() {
        return doctorIdCard;
    }

    public void setDoctorIdCard(String doctorIdCard) {
        this.doctorIdCard = doctorIdCard;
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


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    //续方: 续方办开原处方ID
    private String recipeInfo;

    /**
     * Returned exactly as stored; resolving it to the referenced prescription is left to callers.
     */
    public String getRecipeInfo() {
        return recipeInfo;
    }

    public void setRecipeInfo(String recipeInfo) {
        this.recipeInfo = recipeInfo;
    }

    public String getVisitDeptCode() {
        return visitDeptCode;
    }

    public void setVisitDeptCode(String visitDeptCode) {
        this.visitDeptCode = visitDeptCode;
    }


    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getRecipeNo() {
        return recipeNo;
    }

    public void setRecipeNo(String recipeNo) {
        this.recipeNo = recipeNo;
    }

    public String getDiagnosisCode() {
        return diagnosisCode;
    }

    public void setDiagnosisCode(String diagnosisCode) {
        this.diagnosisCode = diagnosisCode;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Declared between accessors; Java lets the getter above refer to it regardless of position.
     */
    private String updateTime;
public int getStatus() {
    return status;
}

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    public String getCheckRemark() {
        return checkRemark;
    }

    public void setCheckRemark(String checkRemark) {
        this.checkRemark = checkRemark;
    }

    public String getPatientMobile() {
        return patientMobile;
    }

    public void setPatientMobile(String patientMobile) {
        this.patientMobile = patientMobile;
    }

    public int getContinueRemindFlag() {
        return continueRemindFlag;
    }

    public void setContinueRemindFlag(int continueRemindFlag) {
        this.continueRemindFlag = continueRemindFlag;
    }

    public String getOrgExecName() {
    return orgExecName;
}

    public void setOrgExecName(String orgExecName) {
        this.orgExecName = orgExecName;
    }
    /**
     * title and caseNo have accessors here but are declared further down beside inquiryStatus.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrgExecCode() {
        return orgExecCode;
    }

    public void setOrgExecCode(String orgExecCode) {
        this.orgExecCode = orgExecCode;
    }

    public String getCaseNo() {
        return caseNo;
    }

    public void setCaseNo(String caseNo) {
        this.caseNo = caseNo;
    }

    /**
     * Cost kept as a String, so sums or comparisons need parsing and this class fixes no scale or
     * currency.
     */
    private String totalCost;


    public String getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    private int inquiryStatus;//线上处方类型
    private String title;
    private String caseNo;

    /**
     * Returns the raw int; like recipeSourceType, any value set is stored and 0 serves for both
     * unset and a real 0.
     */
    public int getInquiryStatus() {
        return inquiryStatus;
    }

    public void setInquiryStatus(int inquiryStatus) {
        this.inquiryStatus = inquiryStatus;
    }

    public String getInquiryRecId() {
        return inquiryRecId;
    }

    public void setInquiryRecId(String inquiryRecId) {
        this.inquiryRecId = inquiryRecId;
    }

    private String inquiryRecId;//问诊ID主键ID
    /**
     * Paired with getStatus near the middle of the class; stores any int without a range check.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getRecipeSourceType() {
        return recipeSourceType;
    }

    public void setRecipeSourceType(int recipeSourceType) {
        this.recipeSourceType = recipeSourceType;
    }

    public String getDiagnosisName() {
        return diagnosisName;
    }

    public void setDiagnosisName(String diagnosisName) {
        this.diagnosisName = diagnosisName;
    }

    public String getVisitNo() {
        return visitNo;
    }

    public void setVisitNo(String visitNo) {
        this.visitNo = visitNo;
    }

    public String getCheckStaffIdCard() {
        return checkStaffIdCard;
    }

    public void setCheckStaffIdCard(String checkStaffIdCard) {
        this.checkStaffIdCard = checkStaffIdCard;
    }

    public String getVisitDeptName() {
        return visitDeptName;
    }

    public void setVisitDeptName(String visitDeptName) {
        this.visitDeptName = visitDeptName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    private int recipeSourceType;//线上线下

    public String getCheckStaffName() {
        return checkStaffName;
    }

    public void setCheckStaffName(String checkStaffName) {
        this.checkStaffName = checkStaffName;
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

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRecipeTime() {
        return recipeTime;
    }

    public void setRecipeTime(String recipeTime) {
        this.recipeTime = recipeTime;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public String getCheckStaffId() {
        return checkStaffId;
    }

    public void setCheckStaffId(String checkStaffId) {
        this.checkStaffId = checkStaffId;
    }

    public int getContinueFlag() {
        return continueFlag;
    }

    public void setContinueFlag(int continueFlag) {
        this.continueFlag = continueFlag;
    }


    /**
     * Another time kept as an unparsed string, declared apart from the other time fields.
     */
    private String checkTime;


    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    /**
     * Separate from doctorIdCard and doctorName; the three are stored independently and never
     * synced here.
     */
    private String doctorId;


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

    /**
     * Primitive int, so an unset gender reads 0, the same as an explicit 0.
     */
    public int getPatientGender() {
        return patientGender;
    }

    public void setPatientGender(int patientGender) {
        this.patientGender = patientGender;
    }

    /**
     * updateBy and patientGender are declared after their accessors; each has a getter and setter
     * just above.
     */
    private String updateBy;
    private int patientGender;


    public String getCheckOrgCode() {
        return checkOrgCode;
    }

    public void setCheckOrgCode(String checkOrgCode) {
        this.checkOrgCode = checkOrgCode;
    }


    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }


    public String getCheckOrgName() {
        return checkOrgName;
    }

    public void setCheckOrgName(String checkOrgName) {
        this.checkOrgName = checkOrgName;
    }


}
