/*
 * Holds one admission form record, which by its fields is a patient's admission request with
 * staff, contact, insurance, address and workflow data, as plain mutable fields behind getters and
 * setters. Most values are Strings, including codes, dates and the 1/0 flags; only
 * advicePrepayment, readFlag, status and checkStaffStatus are ints. The class implements Android's
 * Parcelable, so an instance can be flattened into a Parcel and rebuilt on the other side, such as
 * when it is passed through an Intent or Bundle. writeToParcel and the protected Parcel
 * constructor share one fixed field order, and CREATOR is the entry point Android uses to reach
 * that constructor. No method checks or converts values, so whatever a setter receives is what
 * gets parcelled and returned.
 */
package com.evlalor.xkdoctor.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A new field needs its getter and setter, one write in writeToParcel and one read in the Parcel
 * constructor, at the same position in both. A Parcel carries no field names, so a missing or
 * reordered entry shifts every later value into the wrong field without raising any error.
 */
public class NoticeFormModel implements Parcelable {

    /**
     * admissionClause : string 入院特征代码
     * advicePrepayment : int 确定建议预交金
     * applyStaffId : string 开单医生内码
     * applyStaffName : string 开单医生名称
     * checkStaffId : string 审核医生编码
     * checkStaffName : string 审核医生名称
     * consultingDate : string 会诊时间
     * contactsAddress : string 联系人地址
     * contactsMobile : string 联系人电话
     * contactsName : string 联系人姓名
     * contactsRelationShip : string    联系人与照顾关系
     * contactsRelationShipName : string    联系人与照顾关系名称
     * createTime : string 创建时间
     * diagnosisCode : string 诊断代码
     * diagnosisName : string 诊断名称
     * id : string 数据id
     * inPatientDeptArea : string 住院病人病房号
     * inPatientDeptCode : string 住院病人病区代码/住院患者病区编号，存字典表
     * inPatientDeptName : string 住院病人病区名称/住院患者病区名称
     * inPatientInpNo : string 住院病人住院号
     * inPatientPatientId : string 住院病人病人编号/住院患者号码（患者唯一号码）
     * inPatientTime : string 入院时间
     * inPatientType : string 住院病人患者就诊类型/住院患者就诊类型
     * inPatientVisitId : string 住院病人就诊ID
     * inquiryRecId : string 住院病人会诊ID
     * insuranceType : string 医疗保险类型
     * insuranceTypeCode : string 医疗保险类型编码
     * orgCode : string 机构代码
     * patAdmCondition : string 特招标志
     * patAdmConditionName : string 特招标志名称
     * patientBirthday : string 出生日期
     * patientBirthplace : string 患者出生地
     * patientCitizenship : string 国籍名称
     * patientCitizenshipCode : string 国籍代码
     * patientGender : string 患者性别
     * patientId : string 病人编号
     * patientIdCard : string 身份证号/医保卡
     * patientIdentity : string 身份
     * patientInsuranceArea : string 患者保险所在地
     * patientMailingAddress : string 患者通讯地址
     * patientMarital : string 患者婚姻状况
     * patientMaritalCode : string 患者婚姻状况字典码
     * patientName : string 患者名称
     * patientNation : string 患者民族名称/民族名称
     * patientNationCode : string 患者民族代码/民族代码
     * patientOccupation : string 患者职业
     * patientOccupationCode : string 患者职业代码字典码
     * patientServiceAgency : string 患者服务单位
     * readFlag : int 是否已读 0未读 1已读
     * sourceOfAdmission : string 患者入院来源
     * sourceOfAdmissionName : string 患者入院来源名称
     * status : int 流程状态 1 待预登记 2 登记成功 3 登记失败 4 待审核 5 预登记成功 6 预登记驳回
     * userId : string 用户id
     */


    private String admissionClause;
    /**
     * Stored as an int, so it is 0 on a new instance and can never be null. It travels with
     * writeInt and readInt, and changing its type means changing both of those calls together.
     */
    private int advicePrepayment;
    private String applyStaffId;
    private String applyStaffName;
    private String checkStaffId;
    private String checkStaffName;
    private String consultingDate;
    private String contactsAddress;
    private String contactsMobile;
    private String contactsName;
    /**
     * The contact relationship is kept three ways: this value, a display name and a dictionary
     * code. Nothing links them, so code that edits one should set the other two to match.
     */
    private String contactsRelationShip;

    private String contactsRelationShipName;
    private String contactsRelationShipCode;//联系人与照顾关系字典码

    private String createTime;
    private String diagnosisCode;
    private String diagnosisName;
    /**
     * Held as a String and never generated here. It stays null on an instance built with the
     * no-arg constructor until setId is called.
     */
    private String id;
    private String inPatientDeptArea;
    private String inPatientDeptCode;
    private String inPatientDeptName;
    private String inPatientInpNo;
    private String inPatientPatientId;
    private String inPatientTime;
    private String inPatientType;//患者就诊类型
    private String inPatientTypeCode;//患者就诊类型字典码
    private String inPatientVisitId;
    private String inquiryRecId;
    private String insuranceType;//医疗保险类型
    private String insuranceTypeCode;//医疗保险类型编码
    private String patientMarital;//患者婚姻状况
    private String patientMaritalCode;//患者婚姻状况字典码
    /**
     * Declared after the marital pair rather than in alphabetical order. writeToParcel and the
     * Parcel constructor both follow this declaration position.
     */
    private String orgCode;
    private String patAdmCondition;
    private String patAdmConditionName;
    private String patientBirthday;
    private String patientBirthplace;
    private String patientCitizenship;//国籍名称
    private String patientCitizenshipCode;//国籍字典码
    private String patientGender;
    private String patientId;
    private String patientIdCard;
    private String patientIdentity;
    private String patientInsuranceArea;
    private String patientMailingAddress;
    private String patientName;
    private String patientNation;//民族名称
    private String patientNationCode;//民族代码
    private String patientOccupation;//患者职业
    private String patientOccupationCode;//患者职业字典码
    private String patientServiceAgency;
    /**
     * An int, so a new instance starts at 0 before any setter runs. In the parcel it is the second
     * of the four int slots.
     */
    private int readFlag;
    private String sourceOfAdmission;
    private String sourceOfAdmissionName;
    /**
     * An int that defaults to 0, which is not among the stages listed in the javadoc above. A
     * model that was never populated therefore reports none of the listed stages. It is the third
     * int slot in the parcel.
     */
    private int status;
    private String userId;
    private String checkStaff;//审核org编码
    private String commitType;//确认申请单显示
    /**
     * Held as an int, unlike the neighbouring checkStaff String. Per its comment only 1 means
     * permission, so test for equality with 1 rather than for non-zero. It is the last int slot in
     * the parcel.
     */
    private int checkStaffStatus;//1有审核权限/其他无审核权限
    /**
     * Kept as a String, so any check on it must compare string contents and allow for null.
     */
    private String updatableFlag;//可修改标志

    /**
     * Written and read between updatableFlag and patientDist. If the declaration moves, both
     * parcel methods must move it to the same new spot.
     */
    private String hisPatientId;
    private String patientDist;//患者所属区
    private String patientDistCode;//患者所属区代码
    private String payWay;//支付方式
    private String payWayCode;//支付方式代码
    /**
     * These flags are Strings, not booleans or ints. Per their comments they carry 1 or 0, so
     * callers must compare with equals against strings such as "1" and must allow for null, since
     * nothing here gives them a default.
     */
    private String emergencyTreatmentFlag;//急诊标识 1-是/0-否
    private String rescueFlag;//抢救标志 1-是/0-否
    /**
     * A String like the other times in this class. No parsing or format check is done, so its
     * format is whatever the setter received.
     */
    private String rescueTime;//抢救时间
    private String applyDeptCode;//申请科室代码
    private String applyDeptName;//申请科室名称
    private String occupationalInjuriesInsuranceFlag;//工伤保险标志 1是/0否
    private String giveBirthInsuranceFlag;//生育保险标志 1是/0否
    private String accidentalInjuryFlag;//意外伤害标志 1是/0否
    private String cityNewbornFlag;//城市新生儿标志 1是/0否
    private String countrysidePovertyBigSickFlag;//农村困难大病标志 1是/0否
    private String daySurgeryFlag;//日间手术标志 1是/0否
    private String isolationFlag;//隔离标志 1是/0否
    private String applyPersonMemo;//申请病房备注
    private String inPatientWardName;//申请病房名称
    private String inPatientWardCode;//申请病房代码
    private String bedNo;//床位编号
    private String ssn;//医保编码


    /**
     * The operator name and number are separate fields with independent setters, and nothing keeps
     * them consistent.
     */
    private String operatorStaffName;//经办人名称
    private String operatorStaffNo;//经办人编号

    /**
     * Each birth and residence level is a name plus a code, both Strings. The setters are
     * independent, so a name can change without its code, and the pair then disagrees until both
     * are set.
     */
    private String patientBornProvince;//出生地区（省）
    private String patientBornProvinceCode;//出生地区（省）
    private String patientBornCity;//出生地区（市）
    private String patientBornCityCode;//出生地区（市）
    private String patientBornRegion;//出生地区（区）
    private String patientBornRegionCode;//出生地区（区）

    private String patientFamilyProvince;//常住地区（省）
    private String patientFamilyProvinceCode;//常住地区（省）
    private String patientFamilyCity;//常住地区（市）
    private String patientFamilyCityCode;//常住地区（市）
    private String patientFamilyRegion;//常住地区（区）
    private String patientFamilyRegionCode;//常住地区（区）
    private String patientFamilyAddress;//家庭住址
    private String patientFamilyMobile;//家庭电话
    private String patientCompanyName;//工作单位
    private String patientCompanyMobile;//单位电话

    /**
     * Every getter in this class returns the stored reference unchanged and supplies no default.
     * Any String therefore reads null until its setter runs, or when the parcel it came from
     * carried null.
     */
    public String getAdmissionClause() {
        return admissionClause;
    }

    /**
     * Every setter stores its argument as given, with no trimming, validation or copying. An empty
     * string and null are kept distinct, and both survive a parcel round trip.
     */
    public void setAdmissionClause(String admissionClause) {
        this.admissionClause = admissionClause;
    }

    /**
     * Returns the primitive int, so an unset value reads as 0 and never as null.
     */
    public int getAdvicePrepayment() {
        return advicePrepayment;
    }

    public void setAdvicePrepayment(int advicePrepayment) {
        this.advicePrepayment = advicePrepayment;
    }

    public String getApplyStaffId() {
        return applyStaffId;
    }

    public void setApplyStaffId(String applyStaffId) {
        this.applyStaffId = applyStaffId;
    }

    public String getApplyStaffName() {
        return applyStaffName;
    }

    public void setApplyStaffName(String applyStaffName) {
        this.applyStaffName = applyStaffName;
    }

    /**
     * Staff are held as separate id and name strings, and setting one leaves the other untouched.
     */
    public String getCheckStaffId() {
        return checkStaffId;
    }

    public void setCheckStaffId(String checkStaffId) {
        this.checkStaffId = checkStaffId;
    }

    public String getCheckStaffName() {
        return checkStaffName;
    }

    public void setCheckStaffName(String checkStaffName) {
        this.checkStaffName = checkStaffName;
    }

    public String getConsultingDate() {
        return consultingDate;
    }

    public void setConsultingDate(String consultingDate) {
        this.consultingDate = consultingDate;
    }

    public String getContactsAddress() {
        return contactsAddress;
    }

    public void setContactsAddress(String contactsAddress) {
        this.contactsAddress = contactsAddress;
    }

    public String getContactsMobile() {
        return contactsMobile;
    }

    public void setContactsMobile(String contactsMobile) {
        this.contactsMobile = contactsMobile;
    }

    public String getContactsName() {
        return contactsName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    /**
     * Returns the first member of the relationship triple. The name and code have their own
     * accessors just below.
     */
    public String getContactsRelationShip() {
        return contactsRelationShip;
    }

    public void setContactsRelationShip(String contactsRelationShip) {
        this.contactsRelationShip = contactsRelationShip;
    }

    public String getContactsRelationShipName() {
        return contactsRelationShipName;
    }

    public void setContactsRelationShipName(String contactsRelationShipName) {
        this.contactsRelationShipName = contactsRelationShipName;
    }

    /**
     * Stores the dictionary code independently of the relationship value and name above.
     */
    public String getContactsRelationShipCode() {
        return contactsRelationShipCode;
    }

    public void setContactsRelationShipCode(String contactsRelationShipCode) {
        this.contactsRelationShipCode = contactsRelationShipCode;
    }

    /**
     * The birth and residence code accessors sit here, while their name accessors come much later
     * in the class. Accessor order has no effect on the parcel, which follows only the order in
     * writeToParcel.
     */
    public String getPatientBornProvinceCode() {
        return patientBornProvinceCode;
    }

    public void setPatientBornProvinceCode(String patientBornProvinceCode) {
        this.patientBornProvinceCode = patientBornProvinceCode;
    }

    public String getPatientBornCityCode() {
        return patientBornCityCode;
    }

    public void setPatientBornCityCode(String patientBornCityCode) {
        this.patientBornCityCode = patientBornCityCode;
    }

    public String getPatientBornRegionCode() {
        return patientBornRegionCode;
    }

    public void setPatientBornRegionCode(String patientBornRegionCode) {
        this.patientBornRegionCode = patientBornRegionCode;
    }

    public String getPatientFamilyProvinceCode() {
        return patientFamilyProvinceCode;
    }

    public void setPatientFamilyProvinceCode(String patientFamilyProvinceCode) {
        this.patientFamilyProvinceCode = patientFamilyProvinceCode;
    }

    public String getPatientFamilyCityCode() {
        return patientFamilyCityCode;
    }

    public void setPatientFamilyCityCode(String patientFamilyCityCode) {
        this.patientFamilyCityCode = patientFamilyCityCode;
    }

    public String getPatientFamilyRegionCode() {
        return patientFamilyRegionCode;
    }

    public void setPatientFamilyRegionCode(String patientFamilyRegionCode) {
        this.patientFamilyRegionCode = patientFamilyRegionCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDiagnosisCode() {
        return diagnosisCode;
    }

    public void setDiagnosisCode(String diagnosisCode) {
        this.diagnosisCode = diagnosisCode;
    }

    public String getDiagnosisName() {
        return diagnosisName;
    }

    public void setDiagnosisName(String diagnosisName) {
        this.diagnosisName = diagnosisName;
    }

    /**
     * The class defines no equals or hashCode, so two instances with the same id are still
     * different objects in sets and maps.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInPatientDeptArea() {
        return inPatientDeptArea;
    }

    public void setInPatientDeptArea(String inPatientDeptArea) {
        this.inPatientDeptArea = inPatientDeptArea;
    }

    public String getInPatientDeptCode() {
        return inPatientDeptCode;
    }

    public void setInPatientDeptCode(String inPatientDeptCode) {
        this.inPatientDeptCode = inPatientDeptCode;
    }

    public String getInPatientDeptName() {
        return inPatientDeptName;
    }

    public void setInPatientDeptName(String inPatientDeptName) {
        this.inPatientDeptName = inPatientDeptName;
    }

    public String getInPatientInpNo() {
        return inPatientInpNo;
    }

    public void setInPatientInpNo(String inPatientInpNo) {
        this.inPatientInpNo = inPatientInpNo;
    }

    public String getInPatientPatientId() {
        return inPatientPatientId;
    }

    public void setInPatientPatientId(String inPatientPatientId) {
        this.inPatientPatientId = inPatientPatientId;
    }

    public String getInPatientTime() {
        return inPatientTime;
    }

    public void setInPatientTime(String inPatientTime) {
        this.inPatientTime = inPatientTime;
    }

    /**
     * inPatientType has a code counterpart whose accessors are at the end of the class. Set both
     * when one of them changes.
     */
    public String getInPatientType() {
        return inPatientType;
    }

    public void setInPatientType(String inPatientType) {
        this.inPatientType = inPatientType;
    }

    public String getInPatientVisitId() {
        return inPatientVisitId;
    }

    public void setInPatientVisitId(String inPatientVisitId) {
        this.inPatientVisitId = inPatientVisitId;
    }

    public String getInPatientWardName() {
        return inPatientWardName;
    }

    public void setInPatientWardName(String inPatientWardName) {
        this.inPatientWardName = inPatientWardName;
    }

    public String getInquiryRecId() {
        return inquiryRecId;
    }

    public void setInquiryRecId(String inquiryRecId) {
        this.inquiryRecId = inquiryRecId;
    }

    public String getInsuranceType() {
        return insuranceType;
    }

    public void setInsuranceType(String insuranceType) {
        this.insuranceType = insuranceType;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getPatAdmCondition() {
        return patAdmCondition;
    }

    public void setPatAdmCondition(String patAdmCondition) {
        this.patAdmCondition = patAdmCondition;
    }

    public String getPatAdmConditionName() {
        return patAdmConditionName;
    }

    public void setPatAdmConditionName(String patAdmConditionName) {
        this.patAdmConditionName = patAdmConditionName;
    }

    public String getPatientBirthday() {
        return patientBirthday;
    }

    public void setPatientBirthday(String patientBirthday) {
        this.patientBirthday = patientBirthday;
    }

    public String getPatientBirthplace() {
        return patientBirthplace;
    }

    public void setPatientBirthplace(String patientBirthplace) {
        this.patientBirthplace = patientBirthplace;
    }

    public String getPatientCitizenship() {
        return patientCitizenship;
    }

    public void setPatientCitizenship(String patientCitizenship) {
        this.patientCitizenship = patientCitizenship;
    }

    public String getPatientGender() {
        return patientGender;
    }

    public void setPatientGender(String patientGender) {
        this.patientGender = patientGender;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getPatientIdCard() {
        return patientIdCard;
    }

    public void setPatientIdCard(String patientIdCard) {
        this.patientIdCard = patientIdCard;
    }

    public String getPatientIdentity() {
        return patientIdentity;
    }

    public void setPatientIdentity(String patientIdentity) {
        this.patientIdentity = patientIdentity;
    }

    public String getPatientInsuranceArea() {
        return patientInsuranceArea;
    }

    public void setPatientInsuranceArea(String patientInsuranceArea) {
        this.patientInsuranceArea = patientInsuranceArea;
    }

    public String getPatientMailingAddress() {
        return patientMailingAddress;
    }

    public void setPatientMailingAddress(String patientMailingAddress) {
        this.patientMailingAddress = patientMailingAddress;
    }

    public String getPatientMarital() {
        return patientMarital;
    }

    public void setPatientMarital(String patientMarital) {
        this.patientMarital = patientMarital;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientNation() {
        return patientNation;
    }

    public void setPatientNation(String patientNation) {
        this.patientNation = patientNation;
    }

    public String getPatientOccupation() {
        return patientOccupation;
    }

    public void setPatientOccupation(String patientOccupation) {
        this.patientOccupation = patientOccupation;
    }

    public String getPatientServiceAgency() {
        return patientServiceAgency;
    }

    public void setPatientServiceAgency(String patientServiceAgency) {
        this.patientServiceAgency = patientServiceAgency;
    }

    /**
     * Reads 0 on a new instance, which is the first state listed in the javadoc.
     */
    public int getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    public String getSourceOfAdmission() {
        return sourceOfAdmission;
    }

    public void setSourceOfAdmission(String sourceOfAdmission) {
        this.sourceOfAdmission = sourceOfAdmission;
    }

    public String getSourceOfAdmissionName() {
        return sourceOfAdmissionName;
    }

    public void setSourceOfAdmissionName(String sourceOfAdmissionName) {
        this.sourceOfAdmissionName = sourceOfAdmissionName;
    }

    /**
     * Returns 0 for a model whose status was never set or parcelled, and 0 matches none of the
     * stages listed in the javadoc.
     */
    public int getStatus() {
        return status;
    }

    /**
     * Accepts any int; nothing limits the value to the listed stages.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCheckStaff() {
        return checkStaff;
    }

    public void setCheckStaff(String checkStaff) {
        this.checkStaff = checkStaff;
    }

    public String getCommitType() {
        return commitType;
    }

    public void setCommitType(String commitType) {
        this.commitType = commitType;
    }

    /**
     * Returns the int permission marker. An unset model reads 0, which the field comment counts as
     * no permission.
     */
    public int getCheckStaffStatus() {
        return checkStaffStatus;
    }

    public void setCheckStaffStatus(int checkStaffStatus) {
        this.checkStaffStatus = checkStaffStatus;
    }

    /**
     * Returns the raw flag string, which may be null as well as "1" or "0".
     */
    public String getIsolationFlag() {
        return isolationFlag;
    }

    public void setIsolationFlag(String isolationFlag) {
        this.isolationFlag = isolationFlag;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getPatientDist() {
        return patientDist;
    }

    public void setPatientDist(String patientDist) {
        this.patientDist = patientDist;
    }

    public String getEmergencyTreatmentFlag() {
        return emergencyTreatmentFlag;
    }

    public void setEmergencyTreatmentFlag(String emergencyTreatmentFlag) {
        this.emergencyTreatmentFlag = emergencyTreatmentFlag;
    }

    public String getRescueFlag() {
        return rescueFlag;
    }

    public void setRescueFlag(String rescueFlag) {
        this.rescueFlag = rescueFlag;
    }

    /**
     * No parsing happens here: the time is returned exactly as the setter or the parcel supplied
     * it.
     */
    public String getRescueTime() {
        return rescueTime;
    }

    public void setRescueTime(String rescueTime) {
        this.rescueTime = rescueTime;
    }

    public String getApplyDeptCode() {
        return applyDeptCode;
    }

    public void setApplyDeptCode(String applyDeptCode) {
        this.applyDeptCode = applyDeptCode;
    }

    public String getApplyDeptName() {
        return applyDeptName;
    }

    public void setApplyDeptName(String applyDeptName) {
        this.applyDeptName = applyDeptName;
    }

    public String getOccupationalInjuriesInsuranceFlag() {
        return occupationalInjuriesInsuranceFlag;
    }

    public void setOccupationalInjuriesInsuranceFlag(String occupationalInjuriesInsuranceFlag) {
        this.occupationalInjuriesInsuranceFlag = occupationalInjuriesInsuranceFlag;
    }

    public String getGiveBirthInsuranceFlag() {
        return giveBirthInsuranceFlag;
    }

    public void setGiveBirthInsuranceFlag(String giveBirthInsuranceFlag) {
        this.giveBirthInsuranceFlag = giveBirthInsuranceFlag;
    }

    public String getAccidentalInjuryFlag() {
        return accidentalInjuryFlag;
    }

    public void setAccidentalInjuryFlag(String accidentalInjuryFlag) {
        this.accidentalInjuryFlag = accidentalInjuryFlag;
    }

    public String getCityNewbornFlag() {
        return cityNewbornFlag;
    }

    public void setCityNewbornFlag(String cityNewbornFlag) {
        this.cityNewbornFlag = cityNewbornFlag;
    }

    public String getCountrysidePovertyBigSickFlag() {
        return countrysidePovertyBigSickFlag;
    }

    public void setCountrysidePovertyBigSickFlag(String countrysidePovertyBigSickFlag) {
        this.countrysidePovertyBigSickFlag = countrysidePovertyBigSickFlag;
    }

    public String getDaySurgeryFlag() {
        return daySurgeryFlag;
    }

    public void setDaySurgeryFlag(String daySurgeryFlag) {
        this.daySurgeryFlag = daySurgeryFlag;
    }

    public String getApplyPersonMemo() {
        return applyPersonMemo;
    }

    public void setApplyPersonMemo(String applyPersonMemo) {
        this.applyPersonMemo = applyPersonMemo;
    }

    public String getBedNo() {
        return bedNo;
    }

    public void setBedNo(String bedNo) {
        this.bedNo = bedNo;
    }

    public String getSsn() {
        return ssn;
    }

    public void setSsn(String ssn) {
        this.ssn = ssn;
    }

    public String getPatientFamilyAddress() {
        return patientFamilyAddress;
    }

    public void setPatientFamilyAddress(String patientFamilyAddress) {
        this.patientFamilyAddress = patientFamilyAddress;
    }

    public String getPatientFamilyMobile() {
        return patientFamilyMobile;
    }

    public void setPatientFamilyMobile(String patientFamilyMobile) {
        this.patientFamilyMobile = patientFamilyMobile;
    }

    public String getPatientCompanyName() {
        return patientCompanyName;
    }

    public void setPatientCompanyName(String patientCompanyName) {
        this.patientCompanyName = patientCompanyName;
    }

    public String getPatientCompanyMobile() {
        return patientCompanyMobile;
    }

    public void setPatientCompanyMobile(String patientCompanyMobile) {
        this.patientCompanyMobile = patientCompanyMobile;
    }

    /**
     * Name of the birth province. Its code comes from getPatientBornProvinceCode, and the two are
     * never cross-checked.
     */
    public String getPatientBornProvince() {
        return patientBornProvince;
    }

    public void setPatientBornProvince(String patientBornProvince) {
        this.patientBornProvince = patientBornProvince;
    }

    public String getPatientBornCity() {
        return patientBornCity;
    }

    public void setPatientBornCity(String patientBornCity) {
        this.patientBornCity = patientBornCity;
    }

    public String getPatientBornRegion() {
        return patientBornRegion;
    }

    public void setPatientBornRegion(String patientBornRegion) {
        this.patientBornRegion = patientBornRegion;
    }

    public String getPatientFamilyProvince() {
        return patientFamilyProvince;
    }

    public void setPatientFamilyProvince(String patientFamilyProvince) {
        this.patientFamilyProvince = patientFamilyProvince;
    }

    public String getPatientFamilyCity() {
        return patientFamilyCity;
    }

    public void setPatientFamilyCity(String patientFamilyCity) {
        this.patientFamilyCity = patientFamilyCity;
    }

    public String getPatientFamilyRegion() {
        return patientFamilyRegion;
    }

    public void setPatientFamilyRegion(String patientFamilyRegion) {
        this.patientFamilyRegion = patientFamilyRegion;
    }

    public String getOperatorStaffName() {
        return operatorStaffName;
    }

    public void setOperatorStaffName(String operatorStaffName) {
        this.operatorStaffName = operatorStaffName;
    }

    public String getOperatorStaffNo() {
        return operatorStaffNo;
    }

    public void setOperatorStaffNo(String operatorStaffNo) {
        this.operatorStaffNo = operatorStaffNo;
    }

    public String getHisPatientId() {
        return hisPatientId;
    }

    public void setHisPatientId(String hisPatientId) {
        this.hisPatientId = hisPatientId;
    }

    /**
     * The ward code and ward name are separate fields with separate setters, so set both when the
     * ward changes.
     */
    public String getInPatientWardCode() {
        return inPatientWardCode;
    }

    public void setInPatientWardCode(String inPatientWardCode) {
        this.inPatientWardCode = inPatientWardCode;
    }

    /**
     * Returns the String as stored. There is no boolean view of it, so callers must interpret its
     * content themselves.
     */
    public String getUpdatableFlag() {
        return updatableFlag;
    }

    public void setUpdatableFlag(String updatableFlag) {
        this.updatableFlag = updatableFlag;
    }

    /**
     * The marital, citizenship, nation and occupation codes each pair with a name field whose
     * accessors appear earlier in the class. Each pair is set independently.
     */
    public String getPatientMaritalCode() {
        return patientMaritalCode;
    }

    public void setPatientMaritalCode(String patientMaritalCode) {
        this.patientMaritalCode = patientMaritalCode;
    }

    public String getPatientCitizenshipCode() {
        return patientCitizenshipCode;
    }

    public void setPatientCitizenshipCode(String patientCitizenshipCode) {
        this.patientCitizenshipCode = patientCitizenshipCode;
    }

    public String getPatientNationCode() {
        return patientNationCode;
    }

    public void setPatientNationCode(String patientNationCode) {
        this.patientNationCode = patientNationCode;
    }

    public String getPatientOccupationCode() {
        return patientOccupationCode;
    }

    public void setPatientOccupationCode(String patientOccupationCode) {
        this.patientOccupationCode = patientOccupationCode;
    }

    public String getPatientDistCode() {
        return patientDistCode;
    }

    public void setPatientDistCode(String patientDistCode) {
        this.patientDistCode = patientDistCode;
    }

    /**
     * insuranceTypeCode and payWayCode pair with insuranceType and payWay in the same way, and
     * nothing derives one from the other.
     */
    public String getInsuranceTypeCode() {
        return insuranceTypeCode;
    }

    public void setInsuranceTypeCode(String insuranceTypeCode) {
        this.insuranceTypeCode = insuranceTypeCode;
    }

    public String getPayWayCode() {
        return payWayCode;
    }

    public void setPayWayCode(String payWayCode) {
        this.payWayCode = payWayCode;
    }

    /**
     * The last accessor pair in the class, for the code that goes with inPatientType. Its parcel
     * slot sits right after inPatientType, not at the end.
     */
    public String getInPatientTypeCode() {
        return inPatientTypeCode;
    }

    public void setInPatientTypeCode(String inPatientTypeCode) {
        this.inPatientTypeCode = inPatientTypeCode;
    }

    /**
     * Leaves every String field null and every int field 0. Values are filled in afterwards
     * through the setters.
     */
    public NoticeFormModel() {
    }

    /**
     * Returns 0, meaning the flattened form holds no file descriptors. That holds here because
     * writeToParcel writes only Strings and ints.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 99 fields in declaration order: Strings with writeString and the four ints with
     * writeInt. The flags argument is not consulted. A null String is written as a null marker, so
     * every field still takes exactly one slot and later positions stay aligned.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // First slot, so the Parcel constructor must also read admissionClause first.
        dest.writeString(this.admissionClause);
        // The first of the four int slots. Reading it back with readString instead would misalign
        // everything after it.
        dest.writeInt(this.advicePrepayment);
        dest.writeString(this.applyStaffId);
        dest.writeString(this.applyStaffName);
        dest.writeString(this.checkStaffId);
        dest.writeString(this.checkStaffName);
        dest.writeString(this.consultingDate);
        dest.writeString(this.contactsAddress);
        dest.writeString(this.contactsMobile);
        dest.writeString(this.contactsName);
        dest.writeString(this.contactsRelationShip);
        dest.writeString(this.contactsRelationShipName);
        // The relationship code is written right after its name, matching its declaration position
        // rather than its accessor position.
        dest.writeString(this.contactsRelationShipCode);
        dest.writeString(this.createTime);
        dest.writeString(this.diagnosisCode);
        dest.writeString(this.diagnosisName);
        dest.writeString(this.id);
        dest.writeString(this.inPatientDeptArea);
        dest.writeString(this.inPatientDeptCode);
        dest.writeString(this.inPatientDeptName);
        dest.writeString(this.inPatientInpNo);
        dest.writeString(this.inPatientPatientId);
        dest.writeString(this.inPatientTime);
        dest.writeString(this.inPatientType);
        // The code follows its name here, and the Parcel constructor reads it at the same place.
        dest.writeString(this.inPatientTypeCode);
        dest.writeString(this.inPatientVisitId);
        dest.writeString(this.inquiryRecId);
        dest.writeString(this.insuranceType);
        dest.writeString(this.insuranceTypeCode);
        dest.writeString(this.patientMarital);
        dest.writeString(this.patientMaritalCode);
        dest.writeString(this.orgCode);
        dest.writeString(this.patAdmCondition);
        dest.writeString(this.patAdmConditionName);
        dest.writeString(this.patientBirthday);
        dest.writeString(this.patientBirthplace);
        dest.writeString(this.patientCitizenship);
        dest.writeString(this.patientCitizenshipCode);
        dest.writeString(this.patientGender);
        dest.writeString(this.patientId);
        dest.writeString(this.patientIdCard);
        dest.writeString(this.patientIdentity);
        dest.writeString(this.patientInsuranceArea);
        dest.writeString(this.patientMailingAddress);
        dest.writeString(this.patientName);
        dest.writeString(this.patientNation);
        dest.writeString(this.patientNationCode);
        dest.writeString(this.patientOccupation);
        dest.writeString(this.patientOccupationCode);
        dest.writeString(this.patientServiceAgency);
        // Second int slot, with String slots on both sides of it.
        dest.writeInt(this.readFlag);
        dest.writeString(this.sourceOfAdmission);
        dest.writeString(this.sourceOfAdmissionName);
        // Third int slot. For example, a model with status 5 writes 5 here, after the strings
        // sourceOfAdmission and sourceOfAdmissionName. Reading the same sequence back gives status
        // the value 5 again.
        dest.writeInt(this.status);
        dest.writeString(this.userId);
        dest.writeString(this.checkStaff);
        dest.writeString(this.commitType);
        // Fourth and last int slot; everything written after it is a String.
        dest.writeInt(this.checkStaffStatus);
        dest.writeString(this.updatableFlag);
        dest.writeString(this.hisPatientId);
        dest.writeString(this.patientDist);
        dest.writeString(this.patientDistCode);
        dest.writeString(this.payWay);
        dest.writeString(this.payWayCode);
        dest.writeString(this.emergencyTreatmentFlag);
        dest.writeString(this.rescueFlag);
        dest.writeString(this.rescueTime);
        dest.writeString(this.applyDeptCode);
        dest.writeString(this.applyDeptName);
        dest.writeString(this.occupationalInjuriesInsuranceFlag);
        dest.writeString(this.giveBirthInsuranceFlag);
        dest.writeString(this.accidentalInjuryFlag);
        dest.writeString(this.cityNewbornFlag);
        dest.writeString(this.countrysidePovertyBigSickFlag);
        dest.writeString(this.daySurgeryFlag);
        dest.writeString(this.isolationFlag);
        dest.writeString(this.applyPersonMemo);
        dest.writeString(this.inPatientWardName);
        dest.writeString(this.inPatientWardCode);
        dest.writeString(this.bedNo);
        dest.writeString(this.ssn);
        dest.writeString(this.operatorStaffName);
        dest.writeString(this.operatorStaffNo);
        dest.writeString(this.patientBornProvince);
        dest.writeString(this.patientBornProvinceCode);
        dest.writeString(this.patientBornCity);
        dest.writeString(this.patientBornCityCode);
        dest.writeString(this.patientBornRegion);
        dest.writeString(this.patientBornRegionCode);
        dest.writeString(this.patientFamilyProvince);
        dest.writeString(this.patientFamilyProvinceCode);
        dest.writeString(this.patientFamilyCity);
        dest.writeString(this.patientFamilyCityCode);
        dest.writeString(this.patientFamilyRegion);
        dest.writeString(this.patientFamilyRegionCode);
        dest.writeString(this.patientFamilyAddress);
        dest.writeString(this.patientFamilyMobile);
        dest.writeString(this.patientCompanyName);
        // Last slot. A field added to the class goes after this line and after the matching read
        // at the end of the Parcel constructor.
        dest.writeString(this.patientCompanyMobile);
    }

    /**
     * Rebuilds an instance by reading each value back in the exact order it was written. A String
     * written as null reads back as null, and the ints come back as written. CREATOR calls this
     * constructor; other code builds instances with the public no-arg constructor.
     */
    protected NoticeFormModel(Parcel in) {
        // Must match the first writeString in writeToParcel.
        this.admissionClause = in.readString();
        // readInt pairs with the writeInt for advicePrepayment, and every read after it depends on
        // this one consuming exactly that slot.
        this.advicePrepayment = in.readInt();
        this.applyStaffId = in.readString();
        this.applyStaffName = in.readString();
        this.checkStaffId = in.readString();
        this.checkStaffName = in.readString();
        this.consultingDate = in.readString();
        this.contactsAddress = in.readString();
        this.contactsMobile = in.readString();
        this.contactsName = in.readString();
        this.contactsRelationShip = in.readString();
        this.contactsRelationShipName = in.readString();
        this.contactsRelationShipCode = in.readString();
        this.createTime = in.readString();
        this.diagnosisCode = in.readString();
        this.diagnosisName = in.readString();
        this.id = in.readString();
        this.inPatientDeptArea = in.readString();
        this.inPatientDeptCode = in.readString();
        this.inPatientDeptName = in.readString();
        this.inPatientInpNo = in.readString();
        this.inPatientPatientId = in.readString();
        this.inPatientTime = in.readString();
        this.inPatientType = in.readString();
        // If this read were removed, inPatientVisitId would receive the inPatientTypeCode value
        // and inquiryRecId the inPatientVisitId value. The shift would continue down the list,
        // leaving the final field with no matching written value.
        this.inPatientTypeCode = in.readString();
        this.inPatientVisitId = in.readString();
        this.inquiryRecId = in.readString();
        this.insuranceType = in.readString();
        this.insuranceTypeCode = in.readString();
        this.patientMarital = in.readString();
        this.patientMaritalCode = in.readString();
        this.orgCode = in.readString();
        this.patAdmCondition = in.readString();
        this.patAdmConditionName = in.readString();
        this.patientBirthday = in.readString();
        this.patientBirthplace = in.readString();
        this.patientCitizenship = in.readString();
        this.patientCitizenshipCode = in.readString();
        this.patientGender = in.readString();
        this.patientId = in.readString();
        this.patientIdCard = in.readString();
        this.patientIdentity = in.readString();
        this.patientInsuranceArea = in.readString();
        this.patientMailingAddress = in.readString();
        this.patientName = in.readString();
        this.patientNation = in.readString();
        this.patientNationCode = in.readString();
        this.patientOccupation = in.readString();
        this.patientOccupationCode = in.readString();
        this.patientServiceAgency = in.readString();
        // Second readInt, paired with the readFlag write. The reads before and after it are
        // Strings, just as on the writing side.
        this.readFlag = in.readInt();
        this.sourceOfAdmission = in.readString();
        this.sourceOfAdmissionName = in.readString();
        // Third readInt, restoring status from the slot written between sourceOfAdmissionName and
        // userId.
        this.status = in.readInt();
        this.userId = in.readString();
        this.checkStaff = in.readString();
        this.commitType = in.readString();
        // Fourth and last readInt; every read after it is a readString.
        this.checkStaffStatus = in.readInt();
        this.updatableFlag = in.readString();
        this.hisPatientId = in.readString();
        this.patientDist = in.readString();
        this.patientDistCode = in.readString();
        this.payWay = in.readString();
        this.payWayCode = in.readString();
        this.emergencyTreatmentFlag = in.readString();
        this.rescueFlag = in.readString();
        this.rescueTime = in.readString();
        this.applyDeptCode = in.readString();
        this.applyDeptName = in.readString();
        this.occupationalInjuriesInsuranceFlag = in.readString();
        this.giveBirthInsuranceFlag = in.readString();
        this.accidentalInjuryFlag = in.readString();
        this.cityNewbornFlag = in.readString();
        this.countrysidePovertyBigSickFlag = in.readString();
        this.daySurgeryFlag = in.readString();
        this.isolationFlag = in.readString();
        this.applyPersonMemo = in.readString();
        this.inPatientWardName = in.readString();
        this.inPatientWardCode = in.readString();
        this.bedNo = in.readString();
        this.ssn = in.readString();
        this.operatorStaffName = in.readString();
        this.operatorStaffNo = in.readString();
        this.patientBornProvince = in.readString();
        this.patientBornProvinceCode = in.readString();
        this.patientBornCity = in.readString();
        this.patientBornCityCode = in.readString();
        this.patientBornRegion = in.readString();
        this.patientBornRegionCode = in.readString();
        this.patientFamilyProvince = in.readString();
        this.patientFamilyProvinceCode = in.readString();
        this.patientFamilyCity = in.readString();
        this.patientFamilyCityCode = in.readString();
        this.patientFamilyRegion = in.readString();
        this.patientFamilyRegionCode = in.readString();
        this.patientFamilyAddress = in.readString();
        this.patientFamilyMobile = in.readString();
        this.patientCompanyName = in.readString();
        // Last read, mirroring the final writeString in writeToParcel.
        this.patientCompanyMobile = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR when unparcelling, so its name and
     * modifiers must stay as they are.
     */
    public static final Creator<NoticeFormModel> CREATOR = new Creator<NoticeFormModel>() {
        @Override
        public NoticeFormModel createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which reads from the parcel's current position.
            return new NoticeFormModel(source);
        }

        @Override
        public NoticeFormModel[] newArray(int size) {
            // Returns an array of nulls of the requested size, which Android fills when a typed
            // array of these models is unparcelled.
            return new NoticeFormModel[size];
        }
    };
}
