/*
 * Holds one record's patient, staff, order, inpatient and inquiry data as a flat set of private
 * fields, each reached through a plain getter and setter, and adds no behaviour to the
 * SelectedBean it extends. No method computes, parses, checks or copies anything: each getter
 * returns exactly what the last setter stored, so writer and reader share the same values and the
 * same StaffModel reference. Times, dates, list-like fields and structured payloads are all kept
 * as raw Strings, which leaves parsing and formatting to callers. With no constructor declared,
 * every field starts at its Java default: null for references, 0 for ints and longs, and false for
 * the boolean.
 */
package com.evlalor.xkdoctor.model.im;

import com.evlalor.xkdoctor.model.base.SelectedBean;
import com.evlalor.xkdoctor.model.me.StaffModel;

/*创建openIMBean用来存放图文、电话、会诊、复诊、住院
 *
 */
public class OpenIMBean extends SelectedBean {

    //呼叫、问诊、住院共有的字段
    private String id;
    //电子病历结构化数据，封装成json串存储。
    private String illData;
//    疾病名称
    private String illState;
//    修改时间
    private String updateTime;

    /**
     * Kept as a primitive int, so an unset status reads as 0 and cannot be told apart from a
     * status explicitly set to 0; the class gives no value any meaning.
     */
    private int status;
    /**
     * Creation time is held as text; nothing here checks its format or compares it with
     * updateTime.
     */
    private String createTime;

    private String orderId;
    /**
     * imCount and limitImCount are independent ints: no method ties one to the other, decrements
     * either, or stops them going negative, so any limit check belongs to the caller.
     */
    private int imCount;
//图文可提问剩余次数
    private int limitImCount;
//    开始时间
    private String startTime;
    /**
     * limitStartTime and limitEndTime are stored as given; nothing enforces that the start comes
     * before the end, or that either one parses as a date.
     */
    private String limitStartTime;
//    图文接口返回的结束时间
    private String limitEndTime;


    //当前服务的倒计时时间
    private long startTimeLeft;
    //是否启用
    private int enabledFlag;
    /**
     * userId, patientId and staffId are separate fields with no link kept between them; setting
     * one never updates another.
     */
    private String userId;
    //患者名字
    private String patientName;
    //患者出生日期
    private String patientBirthday;
    //服务名称
    private String itemName;
    //患者手机号码
    private String patientMobile;
    /**
     * staffId sits beside the doctor StaffModel and the staffName, staffPhoto, staffGender and
     * staffBirthday strings; these copies are not kept in step, so changing one leaves the others
     * as they were.
     */
    private String staffId;


//    咨询申请日期
    private String consultingDate;
    /**
     * deptId and dept are set independently; the bean never derives one from the other.
     */
    private String deptId;
    private String dept;
    /**
     * The checkStaff fields describe another staff person alongside the staff, applyStaff and
     * doctor fields; each group is filled and read on its own.
     */
    private String checkStaffId;
    private String checkStaffName;
    private String checkStaffPhoto;
//    患者信息
    private String patientId;
    /**
     * patientGender is an int while staffGender and applyStaffGender are Strings, so code
     * comparing genders across these fields must convert one side; an unset patientGender reads as
     * 0.
     */
    private int patientGender;

    /**
     * The patient detail strings below are plain text to this class: none is trimmed, normalised
     * or checked, and any field never set stays null.
     */
    private String patientNation;
    private String patientIdentity;
    private String patientOccupation;
    private String patientCitizenship;
    private String patientMarital;
    private String patientIdCard;
    private String patientBirthplace;
    private String patientMailingAddress;
    private String patientInsuranceArea;
    private String patientServiceAgency;
// 联系人信息
    private String contactsName;
    /**
     * The contacts fields form their own group, separate from the patient fields; contactsMobile
     * is not checked against patientMobile or against any format.
     */
    private String contactsRelationShip;
    private String contactsMobile;
    private String contactsAddress;
// 患者信息
    private String patientManageStatusForPatient;
    private String patAdmCondition;
    /**
     * patientAge is a String held apart from patientBirthday; the bean never derives age from the
     * birthday, so the two can disagree if only one of them is updated.
     */
    private String patientAge;
    private String insuranceType;
    //    诊断信息
    private String diagnosisName;
    /**
     * diagnosisCode and diagnosisName are not tied together; setting a new code leaves the old
     * name in place.
     */
    private String diagnosisCode;
    private String inpatientId;
    private String admissionClause;
//      住院信息
    private String inPatientTime;
    /**
     * inPatientDeptCode and inPatientDeptName are separate from deptId and dept, so the inpatient
     * department can differ from dept without anything here noticing.
     */
    private String inPatientDeptCode;
    private String inPatientDeptName;
    private String inPatientType;

    /**
     * readFlag, cancelFlag and noDisturbFlag are Strings rather than booleans, so their values are
     * whatever text was supplied, and comparisons must use equals, not ==.
     */
    private String readFlag;

    /**
     * Despite its name, msgList is a single String, as are memberList and inPatientCheckStaffList;
     * no collection is built here, so callers must parse the text themselves and handle null.
     */
    private String msgList;
    private String orgCode;
    private String cancelFlag;
    private String applyStaffId;

    /**
     * The applyStaff fields are all Strings, including birthday and gender, and nothing keeps them
     * consistent with the checkStaff or staff fields.
     */
    private String applyStaffName;
    private String applyStaffPhoto;
    private String applyStaffBirthday;
    private String applyStaffGender;

    private String prodCode;

    private String sourceOfAdmission;
    /**
     * Held as text, not a number, so any arithmetic on it needs an explicit parse, which fails on
     * null, empty or non-numeric input.
     */
    private String advicePrepayment;

    /**
     * 是否已经评分过标识(null 未评分，EVALUATION 有评分)
     */
    private String deleteCommentFlag;


    /**
     * continueFlag and star are ints that default to 0, so a record that was never rated reads
     * star as 0 rather than as absent.
     */
    private int continueFlag;

    private int star;
    private String createBy;
    private String updateBy;

    private String inquiryDict;

    /**
     * inquiryId, inquiryName, inquiryRecId and inquiryCfgId are four separate values; none is
     * derived from or checked against another.
     */
    private String inquiryId;
    private String inquiryName;
    private String inquiryRecId;

    /**
     * Declared above its field; Java allows members in any order, so this getter still reads the
     * visitRecModel field declared further down.
     */
    public String getVisitRecModel() {
        return visitRecModel;
    }

    public void setVisitRecModel(String visitRecModel) {
        this.visitRecModel = visitRecModel;
    }

    //常用套餐的一个字段
    private String inquiryCfgId;
//    医生信息
    private StaffModel doctor;
    private String  visitRecModel;
    /**
     * portrait is an image field separate from patientPhoto, staffPhoto, applyStaffPhoto and
     * checkStaffPhoto; the bean does not choose among them or fall back from one to another.
     */
    private String portrait;
    private String inPatientCheckStaffList;
    /**
     * sortNo is a String, so sorting by it orders text, not numbers: "10" comes before "9" unless
     * the caller parses it to a number first.
     */
    private String sortNo;
    /**
     * The field is named isChatGroup, but its accessors are isChatGroup() and setChatGroup(), so a
     * mapper working on fields sees the key isChatGroup, while one working on bean accessors sees
     * chatGroup.
     */
    private boolean isChatGroup;

    private String staffPhoto;
    private String staffGender;
    private String staffBirthday;
    private String staffName;

    /**
     * The price is stored as text; summing or comparing prices needs a parse, which must allow for
     * null or malformed strings.
     */
    private String inquiryPrice;
    /**
     * imGroupId and roomId are held separately; nothing checks that a record with isChatGroup true
     * has either one set.
     */
    private String imGroupId;
    private String roomId;
    private String memberList;
    /**
     * imStatus is a third status beside the int status and the String inquiryStatus; each is read
     * and written on its own, with no rule linking them.
     */
    private int imStatus;
    private String lastServiceTime;
    private String manageId;
    private String noDisturbFlag;
    //    是否跟他有管理关系 0否 1是
    private String noUserRlat;
    private String patientPhoto;
    private String reservationTime;

    public String getImGroupId() {
        return imGroupId;
    }

    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
    }

    private String canReceive;
    /**
     * inquiryTimeLeft and startTimeLeft are longs holding a remaining time; the bean never counts
     * them down, so a countdown shown from them is only as current as the last set call.
     */
    private long inquiryTimeLeft;

    private  String inquiryStatus;

    public String getInquiryStatus() {
        return inquiryStatus;
    }

    public void setInquiryStatus(String inquiryStatus) {
        this.inquiryStatus = inquiryStatus;
    }

    public long getInquiryTimeLeft() {
        return inquiryTimeLeft;
    }

    public void setInquiryTimeLeft(long inquiryTimeLeft) {
        this.inquiryTimeLeft = inquiryTimeLeft;
    }

    public String getPatientManageStatusForPatient() {
        return patientManageStatusForPatient;
    }

    public void setPatientManageStatusForPatient(String patientManageStatusForPatient) {
        this.patientManageStatusForPatient = patientManageStatusForPatient;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getMemberList() {
        return memberList;
    }

    public void setMemberList(String memberList) {
        this.memberList = memberList;
    }

    public int getImStatus() {
        return imStatus;
    }

    public void setImStatus(int imStatus) {
        this.imStatus = imStatus;
    }

    public long getStartTimeLeft() {
        return startTimeLeft;
    }

    public void setStartTimeLeft(long startTimeLeft) {
        this.startTimeLeft = startTimeLeft;
    }

    public String getReservationTime() {
        return reservationTime;
    }

    public void setReservationTime(String reservationTime) {
        this.reservationTime = reservationTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getManageId() {
        return manageId;
    }

    public void setManageId(String manageId) {
        this.manageId = manageId;
    }

    public String getNoDisturbFlag() {
        return noDisturbFlag;
    }

    public void setNoDisturbFlag(String noDisturbFlag) {
        this.noDisturbFlag = noDisturbFlag;
    }

    public String getNoUserRlat() {
        return noUserRlat;
    }

    public void setNoUserRlat(String noUserRlat) {
        this.noUserRlat = noUserRlat;
    }

    public String getPatientPhoto() {
        return patientPhoto;
    }

    public void setPatientPhoto(String patientPhoto) {
        this.patientPhoto = patientPhoto;
    }

    public String getLimitStartTime() {
        return limitStartTime;
    }

    public void setLimitStartTime(String limitStartTime) {
        this.limitStartTime = limitStartTime;
    }

    public String getLimitEndTime() {
        return limitEndTime;
    }

    public void setLimitEndTime(String limitEndTime) {
        this.limitEndTime = limitEndTime;
    }

    public String getLastServiceTime() {
        return lastServiceTime;
    }

    public void setLastServiceTime(String lastServiceTime) {
        this.lastServiceTime = lastServiceTime;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getPatientBirthday() {
        return patientBirthday;
    }

    public void setPatientBirthday(String patientBirthday) {
        this.patientBirthday = patientBirthday;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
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

    public String getInquiryCfgId() {
        return inquiryCfgId;
    }

    public void setInquiryCfgId(String inquiryCfgId) {
        this.inquiryCfgId = inquiryCfgId;
    }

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

    public String getIllState() {
        return illState;
    }

    public void setIllState(String illState) {
        this.illState = illState;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the stored StaffModel reference itself, not a copy, so changes a caller makes to it
     * are seen through this bean too; null until setDoctor is called.
     */
    public StaffModel getDoctor() {
        return doctor;
    }

    /**
     * Keeps the passed reference, so caller and bean share one StaffModel from here on; passing
     * null clears it.
     */
    public void setDoctor(StaffModel doctor) {
        this.doctor = doctor;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the JSON text exactly as stored, without parsing; callers must parse it themselves
     * and handle null when nothing was set.
     */
    public String getIllData() {
        return illData;
    }

    public void setIllData(String illData) {
        this.illData = illData;
    }

    /**
     * Returns 0 both when no count was ever set and when the count really is zero; the bean gives
     * no way to tell these apart.
     */
    public int getLimitImCount() {
        return limitImCount;
    }

    public void setLimitImCount(int limitImCount) {
        this.limitImCount = limitImCount;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Accepts any int, negatives included; no range check is made.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getPatientGender() {
        return patientGender;
    }

    public void setPatientGender(int patientGender) {
        this.patientGender = patientGender;
    }

    public int getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(int enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getImCount() {
        return imCount;
    }

    public void setImCount(int imCount) {
        this.imCount = imCount;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getSortNo() {
        return sortNo;
    }

    public void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }

    public String getMsgList() {
        return msgList;
    }

    public void setMsgList(String msgList) {
        this.msgList = msgList;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getContinueFlag() {
        return continueFlag;
    }

    public void setContinueFlag(int continueFlag) {
        this.continueFlag = continueFlag;
    }

    public String getInquiryName() {
        return inquiryName;
    }

    public void setInquiryName(String inquiryName) {
        this.inquiryName = inquiryName;
    }

    public String getInquiryId() {
        return inquiryId;
    }

    public void setInquiryId(String inquiryId) {
        this.inquiryId = inquiryId;
    }

    public String getPatientIdCard() {
        return patientIdCard;
    }

    public void setPatientIdCard(String patientIdCard) {
        this.patientIdCard = patientIdCard;
    }

    public String getPatientMobile() {
        return patientMobile;
    }

    public void setPatientMobile(String patientMobile) {
        this.patientMobile = patientMobile;
    }

    public String getInquiryDict() {
        return inquiryDict;
    }

    public void setInquiryDict(String inquiryDict) {
        this.inquiryDict = inquiryDict;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public String getDiagnosisName() {
        return diagnosisName;
    }

    public void setDiagnosisName(String diagnosisName) {
        this.diagnosisName = diagnosisName;
    }

    public String getPatientMailingAddress() {
        return patientMailingAddress;
    }

    public void setPatientMailingAddress(String patientMailingAddress) {
        this.patientMailingAddress = patientMailingAddress;
    }

    public String getConsultingDate() {
        return consultingDate;
    }

    public void setConsultingDate(String consultingDate) {
        this.consultingDate = consultingDate;
    }

    public String getPatientOccupation() {
        return patientOccupation;
    }

    public void setPatientOccupation(String patientOccupation) {
        this.patientOccupation = patientOccupation;
    }

    public String getInsuranceType() {
        return insuranceType;
    }

    public void setInsuranceType(String insuranceType) {
        this.insuranceType = insuranceType;
    }

    public String getContactsName() {
        return contactsName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public String getPatientMarital() {
        return patientMarital;
    }

    public void setPatientMarital(String patientMarital) {
        this.patientMarital = patientMarital;
    }

    public String getPatientInsuranceArea() {
        return patientInsuranceArea;
    }

    public void setPatientInsuranceArea(String patientInsuranceArea) {
        this.patientInsuranceArea = patientInsuranceArea;
    }

    public String getInPatientDeptCode() {
        return inPatientDeptCode;
    }

    public void setInPatientDeptCode(String inPatientDeptCode) {
        this.inPatientDeptCode = inPatientDeptCode;
    }

    public String getSourceOfAdmission() {
        return sourceOfAdmission;
    }

    public void setSourceOfAdmission(String sourceOfAdmission) {
        this.sourceOfAdmission = sourceOfAdmission;
    }

    public String getAdvicePrepayment() {
        return advicePrepayment;
    }

    public void setAdvicePrepayment(String advicePrepayment) {
        this.advicePrepayment = advicePrepayment;
    }

    public String getInPatientTime() {
        return inPatientTime;
    }

    public void setInPatientTime(String inPatientTime) {
        this.inPatientTime = inPatientTime;
    }

    public String getPatientBirthplace() {
        return patientBirthplace;
    }

    public void setPatientBirthplace(String patientBirthplace) {
        this.patientBirthplace = patientBirthplace;
    }

    public String getCheckStaffName() {
        return checkStaffName;
    }

    public void setCheckStaffName(String checkStaffName) {
        this.checkStaffName = checkStaffName;
    }

    public String getPatientCitizenship() {
        return patientCitizenship;
    }

    public void setPatientCitizenship(String patientCitizenship) {
        this.patientCitizenship = patientCitizenship;
    }

    public String getAdmissionClause() {
        return admissionClause;
    }

    public void setAdmissionClause(String admissionClause) {
        this.admissionClause = admissionClause;
    }

    public String getInquiryRecId() {
        return inquiryRecId;
    }

    public void setInquiryRecId(String inquiryRecId) {
        this.inquiryRecId = inquiryRecId;
    }

    public String getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(String readFlag) {
        this.readFlag = readFlag;
    }

    public String getApplyStaffId() {
        return applyStaffId;
    }

    public void setApplyStaffId(String applyStaffId) {
        this.applyStaffId = applyStaffId;
    }

    public String getDiagnosisCode() {
        return diagnosisCode;
    }

    public void setDiagnosisCode(String diagnosisCode) {
        this.diagnosisCode = diagnosisCode;
    }

    public String getInPatientType() {
        return inPatientType;
    }

    public void setInPatientType(String inPatientType) {
        this.inPatientType = inPatientType;
    }

    public String getPatAdmCondition() {
        return patAdmCondition;
    }

    public void setPatAdmCondition(String patAdmCondition) {
        this.patAdmCondition = patAdmCondition;
    }

    public String getPatientServiceAgency() {
        return patientServiceAgency;
    }

    public void setPatientServiceAgency(String patientServiceAgency) {
        this.patientServiceAgency = patientServiceAgency;
    }

    public String getContactsMobile() {
        return contactsMobile;
    }

    public void setContactsMobile(String contactsMobile) {
        this.contactsMobile = contactsMobile;
    }

    public String getPatientNation() {
        return patientNation;
    }

    public void setPatientNation(String patientNation) {
        this.patientNation = patientNation;
    }

    public String getPatientIdentity() {
        return patientIdentity;
    }

    public void setPatientIdentity(String patientIdentity) {
        this.patientIdentity = patientIdentity;
    }

    public String getContactsRelationShip() {
        return contactsRelationShip;
    }

    public void setContactsRelationShip(String contactsRelationShip) {
        this.contactsRelationShip = contactsRelationShip;
    }

    public String getApplyStaffName() {
        return applyStaffName;
    }

    public void setApplyStaffName(String applyStaffName) {
        this.applyStaffName = applyStaffName;
    }

    public String getInPatientDeptName() {
        return inPatientDeptName;
    }

    public void setInPatientDeptName(String inPatientDeptName) {
        this.inPatientDeptName = inPatientDeptName;
    }

    public String getContactsAddress() {
        return contactsAddress;
    }

    public void setContactsAddress(String contactsAddress) {
        this.contactsAddress = contactsAddress;
    }

    public String getCheckStaffId() {
        return checkStaffId;
    }

    public void setCheckStaffId(String checkStaffId) {
        this.checkStaffId = checkStaffId;
    }

    public String getInpatientId() {
        return inpatientId;
    }

    public void setInpatientId(String inpatientId) {
        this.inpatientId = inpatientId;
    }

    public String getApplyStaffPhoto() {
        return applyStaffPhoto;
    }

    public void setApplyStaffPhoto(String applyStaffPhoto) {
        this.applyStaffPhoto = applyStaffPhoto;
    }

    public String getCheckStaffPhoto() {
        return checkStaffPhoto;
    }

    public void setCheckStaffPhoto(String checkStaffPhoto) {
        this.checkStaffPhoto = checkStaffPhoto;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getInPatientCheckStaffList() {
        return inPatientCheckStaffList;
    }

    public void setInPatientCheckStaffList(String inPatientCheckStaffList) {
        this.inPatientCheckStaffList = inPatientCheckStaffList;
    }

    public boolean isChatGroup() {
        return isChatGroup;
    }

    /**
     * Assigns to isChatGroup without this., which works because the parameter is named chatGroup
     * and so does not shadow the field.
     */
    public void setChatGroup(boolean chatGroup) {
        isChatGroup = chatGroup;
    }

    public String getStaffPhoto() {
        return staffPhoto;
    }

    public void setStaffPhoto(String staffPhoto) {
        this.staffPhoto = staffPhoto;
    }

    public String getStaffGender() {
        return staffGender;
    }

    public void setStaffGender(String staffGender) {
        this.staffGender = staffGender;
    }

    public String getApplyStaffBirthday() {
        return applyStaffBirthday;
    }

    public void setApplyStaffBirthday(String applyStaffBirthday) {
        this.applyStaffBirthday = applyStaffBirthday;
    }

    public String getApplyStaffGender() {
        return applyStaffGender;
    }

    public void setApplyStaffGender(String applyStaffGender) {
        this.applyStaffGender = applyStaffGender;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getStaffBirthday() {
        return staffBirthday;
    }

    public void setStaffBirthday(String staffBirthday) {
        this.staffBirthday = staffBirthday;
    }

    public String getInquiryPrice() {
        return inquiryPrice;
    }

    public void setInquiryPrice(String inquiryPrice) {
        this.inquiryPrice = inquiryPrice;
    }

    public String getCanReceive() {
        return canReceive;
    }

    public void setCanReceive(String canReceive) {
        this.canReceive = canReceive;
    }

    public String getCancelFlag() {
        return cancelFlag;
    }

    public void setCancelFlag(String cancelFlag) {
        this.cancelFlag = cancelFlag;
    }

    /**
     * Compare with "EVALUATION".equals(getDeleteCommentFlag()) so that the null case does not
     * throw.
     */
    public String getDeleteCommentFlag() {
        return deleteCommentFlag;
    }

    public void setDeleteCommentFlag(String deleteCommentFlag) {
        this.deleteCommentFlag = deleteCommentFlag;
    }
}
