/*
 * Models one entry of the pending-prescription list, bundling patient, doctor, diagnosis,
 * department, checker and inquiry details with status codes and a total cost. Every member except
 * the parcel code is a plain getter or setter, with no parsing or validation. For Parcelable,
 * writeToParcel emits 40 values, 33 strings and 7 ints, and the Parcel constructor reads them back
 * in the same order. That order differs from the declaration order, since aIcdName is written and
 * read last.
 */
package com.evlalor.xkdoctor.model.billing;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>描述：待开单列表</p>
 */
public class WaitCheckRecipeBean implements Parcelable {

  /**aIcdName : string
   * diagnosisName : 等待开单列表
   * patientId : string
   * patientGender : 0-女，1-男
   * enabledFlag : 0
   * toxicClassName : string
   * toxicClassCode : string
   * doctorName : string
   * doctorId : string
   * updateBy : string
   * orgCode : string
   * doctorIdCard : string
   * patientAge : string
   * id : string
   * visitDeptCode : string
   * recipeInfo : string
   * patientName : string
   * recipeNo : string
   * diagnosisCode : string
   * updateTime : 2017-08-30T02:17:34.261Z
   * recipeSourceType : 0-平台上传，1-第三方上传
   * visitDeptName : string
   * sortNo : 0
   * prodCode : string
   * createBy : string
   * createTime : 2017-08-30T02:17:34.261Z
   * recipeTime : string
   * checkTime : string
   * checkIdCard : string
   * checkName : string
   * checkId : string
   * continueFlag : 0
   * visitNo : string
   * checkRemark : string
   * caInfo : string
   * status : 0
   * inquiryRecId : string
   * inquiryStatus : 0
   * title : string
   * totalCost : string
   */

  private String aIcdName;
  private String diagnosisName;
  private String patientId;
  private int patientGender;//0-女，1-男
  private int enabledFlag;
  private String toxicClassName;
  private String toxicClassCode;
  private String doctorName;
  private String doctorId;
  private String updateBy;
  private String orgCode;
  private String doctorIdCard;
  /**
   * Age is held as text, so any unit or format in it passes through unchanged.
   */
  private String patientAge;
  private String id;
  private String visitDeptCode;
  /**
   * A plain String, not a RecipeInfo object; any structure it carries is not parsed by this class.
   */
  private String recipeInfo;
  private String patientName;
  private String recipeNo;
  private String diagnosisCode;
  private String updateTime;
  private int recipeSourceType;//处方来源类型-电子处方(0-平台上传),纸质处方(1-第三方上传)
  private String visitDeptName;
  /**
   * An int here, while RecipeInfo keeps sortNo as a String.
   */
  private int sortNo;
  private String prodCode;
  private String createBy;
  private String createTime;
  private String recipeTime;
  /**
   * These checker fields stay null on a new instance until setters or the parcel fill them.
   */
  private String checkTime;
  private String checkIdCard;
  private String checkName;
  private String checkId;
  /**
   * An int flag with no values defined in this class; a fresh instance holds 0.
   */
  private int continueFlag;
  private String visitNo;
  private String checkRemark;
  /**
   * A plain String, not a CaInfoModel; this class does not turn it into one.
   */
  private String caInfo;
  /**
   * An int status code with no meanings defined here; 0 is also the value a new instance starts
   * with.
   */
  private int status;
  private String inquiryRecId;
  private int inquiryStatus;//是否已经问诊
  private String title;//医嘱
  /**
   * Held as a String, unlike RecipeInfo's double price and cost, so it has to be parsed before any
   * arithmetic.
   */
  private String totalCost;//总价

  /**
   * The lowercase a after get keeps the accessor name matching the field name aIcdName letter for
   * letter.
   */
  public String getaIcdName() {
    return aIcdName;
  }

  public void setaIcdName(String aIcdName) {
    this.aIcdName = aIcdName;
  }

  public String getDiagnosisName() {
    return diagnosisName;
  }

  public void setDiagnosisName(String diagnosisName) {
    this.diagnosisName = diagnosisName;
  }

  public String getPatientId() {
    return patientId;
  }

  public void setPatientId(String patientId) {
    this.patientId = patientId;
  }

  /**
   * The int is returned as stored; values outside 0 and 1 are not rejected.
   */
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

  public String getToxicClassName() {
    return toxicClassName;
  }

  public void setToxicClassName(String toxicClassName) {
    this.toxicClassName = toxicClassName;
  }

  public String getToxicClassCode() {
    return toxicClassCode;
  }

  public void setToxicClassCode(String toxicClassCode) {
    this.toxicClassCode = toxicClassCode;
  }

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

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getVisitDeptCode() {
    return visitDeptCode;
  }

  public void setVisitDeptCode(String visitDeptCode) {
    this.visitDeptCode = visitDeptCode;
  }

  public String getRecipeInfo() {
    return recipeInfo;
  }

  public void setRecipeInfo(String recipeInfo) {
    this.recipeInfo = recipeInfo;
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

  public int getRecipeSourceType() {
    return recipeSourceType;
  }

  public void setRecipeSourceType(int recipeSourceType) {
    this.recipeSourceType = recipeSourceType;
  }

  public String getVisitDeptName() {
    return visitDeptName;
  }

  public void setVisitDeptName(String visitDeptName) {
    this.visitDeptName = visitDeptName;
  }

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

  public String getCheckTime() {
    return checkTime;
  }

  public void setCheckTime(String checkTime) {
    this.checkTime = checkTime;
  }

  public String getCheckIdCard() {
    return checkIdCard;
  }

  public void setCheckIdCard(String checkIdCard) {
    this.checkIdCard = checkIdCard;
  }

  public String getCheckName() {
    return checkName;
  }

  public void setCheckName(String checkName) {
    this.checkName = checkName;
  }

  public String getCheckId() {
    return checkId;
  }

  public void setCheckId(String checkId) {
    this.checkId = checkId;
  }

  public int getContinueFlag() {
    return continueFlag;
  }

  public void setContinueFlag(int continueFlag) {
    this.continueFlag = continueFlag;
  }

  public String getVisitNo() {
    return visitNo;
  }

  public void setVisitNo(String visitNo) {
    this.visitNo = visitNo;
  }

  public String getCheckRemark() {
    return checkRemark;
  }

  public void setCheckRemark(String checkRemark) {
    this.checkRemark = checkRemark;
  }

  public String getCaInfo() {
    return caInfo;
  }

  public void setCaInfo(String caInfo) {
    this.caInfo = caInfo;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public String getInquiryRecId() {
    return inquiryRecId;
  }

  public void setInquiryRecId(String inquiryRecId) {
    this.inquiryRecId = inquiryRecId;
  }

  public int getInquiryStatus() {
    return inquiryStatus;
  }

  public void setInquiryStatus(int inquiryStatus) {
    this.inquiryStatus = inquiryStatus;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getTotalCost() {
    return totalCost;
  }

  /**
   * Stores the text as given; nothing checks that it is numeric.
   */
  public void setTotalCost(String totalCost) {
    this.totalCost = totalCost;
  }

  /**
   * Returns 0 because only strings and ints are written, with no file descriptors.
   */
  @Override public int describeContents() {
    return 0;
  }

  /**
   * Starts with diagnosisName and ends with aIcdName, writing 40 values in total. The constructor
   * has to follow this exact order, and adding a field means inserting it at matching positions in
   * both methods.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.diagnosisName);
    dest.writeString(this.patientId);
    // First of the 7 ints; each writeInt has to meet a readInt at the same position, or every
    // later value is misread.
    dest.writeInt(this.patientGender);
    dest.writeInt(this.enabledFlag);
    dest.writeString(this.toxicClassName);
    dest.writeString(this.toxicClassCode);
    dest.writeString(this.doctorName);
    dest.writeString(this.doctorId);
    dest.writeString(this.updateBy);
    dest.writeString(this.orgCode);
    dest.writeString(this.doctorIdCard);
    dest.writeString(this.patientAge);
    dest.writeString(this.id);
    dest.writeString(this.visitDeptCode);
    // The recipeInfo text is written as one string, whatever it contains.
    dest.writeString(this.recipeInfo);
    dest.writeString(this.patientName);
    dest.writeString(this.recipeNo);
    dest.writeString(this.diagnosisCode);
    dest.writeString(this.updateTime);
    dest.writeInt(this.recipeSourceType);
    dest.writeString(this.visitDeptName);
    dest.writeInt(this.sortNo);
    dest.writeString(this.prodCode);
    dest.writeString(this.createBy);
    dest.writeString(this.createTime);
    dest.writeString(this.recipeTime);
    dest.writeString(this.checkTime);
    dest.writeString(this.checkIdCard);
    dest.writeString(this.checkName);
    dest.writeString(this.checkId);
    dest.writeInt(this.continueFlag);
    dest.writeString(this.visitNo);
    dest.writeString(this.checkRemark);
    // caInfo travels as text, not as a nested parcelled CaInfoModel.
    dest.writeString(this.caInfo);
    dest.writeInt(this.status);
    dest.writeString(this.inquiryRecId);
    dest.writeInt(this.inquiryStatus);
    dest.writeString(this.title);
    dest.writeString(this.totalCost);
    // aIcdName comes last, matching the final readString in the constructor.
    dest.writeString(this.aIcdName);
  }

  /**
   * Leaves strings null and ints at 0, for callers that fill the object through setters.
   */
  public WaitCheckRecipeBean() {
  }

  /**
   * Reads the 40 values back in write order, diagnosisName first and aIcdName last.
   */
  protected WaitCheckRecipeBean(Parcel in) {
    this.diagnosisName = in.readString();
    this.patientId = in.readString();
    // Paired with writeInt(patientGender), the third value in the stream.
    this.patientGender = in.readInt();
    this.enabledFlag = in.readInt();
    this.toxicClassName = in.readString();
    this.toxicClassCode = in.readString();
    this.doctorName = in.readString();
    this.doctorId = in.readString();
    this.updateBy = in.readString();
    this.orgCode = in.readString();
    this.doctorIdCard = in.readString();
    this.patientAge = in.readString();
    this.id = in.readString();
    this.visitDeptCode = in.readString();
    this.recipeInfo = in.readString();
    this.patientName = in.readString();
    this.recipeNo = in.readString();
    this.diagnosisCode = in.readString();
    this.updateTime = in.readString();
    this.recipeSourceType = in.readInt();
    this.visitDeptName = in.readString();
    this.sortNo = in.readInt();
    this.prodCode = in.readString();
    this.createBy = in.readString();
    this.createTime = in.readString();
    this.recipeTime = in.readString();
    this.checkTime = in.readString();
    this.checkIdCard = in.readString();
    this.checkName = in.readString();
    this.checkId = in.readString();
    this.continueFlag = in.readInt();
    this.visitNo = in.readString();
    this.checkRemark = in.readString();
    this.caInfo = in.readString();
    this.status = in.readInt();
    this.inquiryRecId = in.readString();
    this.inquiryStatus = in.readInt();
    this.title = in.readString();
    this.totalCost = in.readString();
    // The final read, matching aIcdName as the final write; moving either one alone would shift
    // the field values.
    this.aIcdName = in.readString();
  }

  /**
   * Android finds this public static field by name to rebuild instances and typed arrays from a
   * parcel.
   */
  public static final Creator<WaitCheckRecipeBean> CREATOR = new Creator<WaitCheckRecipeBean>() {
    @Override public WaitCheckRecipeBean createFromParcel(Parcel source) {
      return new WaitCheckRecipeBean(source);
    }

    @Override public WaitCheckRecipeBean[] newArray(int size) {
      return new WaitCheckRecipeBean[size];
    }
  };
}
