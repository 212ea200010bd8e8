/*
 * Carries one consultation record between Android components by implementing Parcelable, while
 * values are filled and read through plain setters and getters that neither convert nor check
 * them. writeToParcel flattens every field, 33 in all: four as ints and the rest as strings, with
 * the doctor object turned into fastjson text. The Parcel constructor reads them back through
 * CREATOR. A parcel stores bare values in sequence, so the write order and the read order must
 * stay identical.
 */
package com.evlalor.xkdoctor.model.consult;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.evlalor.xkdoctor.model.me.StaffModel;

/**
 * 问诊记录：图文/视频/续方咨询列表（video/getListByStaff）与详情的一条
 */
public class InquiryBean implements Parcelable {

    /**
     * 问诊记录id
     */
    private String id;
    /**
     * Kept apart from id; nothing here ties the two together or fills one from the other.
     */
    private String inquiryRecId;
    /**
     * 问诊类型id（"8"：住院患者）
     */
    private String inquiryId;
    private String userId;
    private String patientId;
    private String patientName;
    /**
     * Age is text rather than a number, so no arithmetic or range check happens on it here.
     */
    private String patientAge;
    /**
     * 1男 2女
     */
    private int patientGender;
    private String patientPhoto;
    /**
     * 状态：0待接诊 1服务中 2已完成 3已取消/拒绝
     */
    private int status;
    /**
     * 1：续方/续问
     */
    private int continueFlag;
    /**
     * 接诊医生
     */
    private StaffModel doctor;
    /**
     * staffName, titleName and deptName are flat strings kept beside the doctor object, and
     * nothing keeps them in step with it.
     */
    private String staffName;
    private String titleName;
    private String deptName;
    /**
     * 诊前信息
     */
    private String illState;
    private String icdName;
    private String inquiryName;
    /**
     * 就诊日期
     */
    private String visitDate;
    /**
     * This and the time fields that follow, through refuseTime, are plain strings. Nothing here
     * parses them, orders them or checks their format, so any comparison is up to the caller.
     */
    private String limitStartTime;
    private String limitEndTime;
    private String reservationTime;
    private String receiptEndTime;
    private String startTime;
    private String endTime;
    private String cancelReason;
    private String cancelTime;
    private String refuseReason;
    private String refuseTime;
    /**
     * A String, unlike the int status, so comparisons with it need string equality.
     */
    private String patientManageStatus;
    /**
     * 处方（json串）
     */
    private String recipes;
    /**
     * Like recipes, callId goes through the parcel as a raw string with no parsing.
     */
    private String callId;
    /**
     * 未读消息数
     */
    private int unreadCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInquiryRecId() {
        return inquiryRecId;
    }

    public void setInquiryRecId(String inquiryRecId) {
        this.inquiryRecId = inquiryRecId;
    }

    public String getInquiryId() {
        return inquiryId;
    }

    public void setInquiryId(String inquiryId) {
        this.inquiryId = inquiryId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    /**
     * An unset gender reads 0, which is neither of the two codes the field lists.
     */
    public int getPatientGender() {
        return patientGender;
    }

    public void setPatientGender(int patientGender) {
        this.patientGender = patientGender;
    }

    public String getPatientPhoto() {
        return patientPhoto;
    }

    public void setPatientPhoto(String patientPhoto) {
        this.patientPhoto = patientPhoto;
    }

    /**
     * An unset status reads 0, which the field's code list treats as waiting to be seen.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getContinueFlag() {
        return continueFlag;
    }

    public void setContinueFlag(int continueFlag) {
        this.continueFlag = continueFlag;
    }

    /**
     * Returns the stored StaffModel itself, so changes made through it alter this record.
     */
    public StaffModel getDoctor() {
        return doctor;
    }

    public void setDoctor(StaffModel doctor) {
        this.doctor = doctor;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getIllState() {
        return illState;
    }

    public void setIllState(String illState) {
        this.illState = illState;
    }

    public String getIcdName() {
        return icdName;
    }

    public void setIcdName(String icdName) {
        this.icdName = icdName;
    }

    public String getInquiryName() {
        return inquiryName;
    }

    public void setInquiryName(String inquiryName) {
        this.inquiryName = inquiryName;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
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

    public String getReservationTime() {
        return reservationTime;
    }

    public void setReservationTime(String reservationTime) {
        this.reservationTime = reservationTime;
    }

    public String getReceiptEndTime() {
        return receiptEndTime;
    }

    public void setReceiptEndTime(String receiptEndTime) {
        this.receiptEndTime = receiptEndTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public String getRefuseTime() {
        return refuseTime;
    }

    public void setRefuseTime(String refuseTime) {
        this.refuseTime = refuseTime;
    }

    public String getPatientManageStatus() {
        return patientManageStatus;
    }

    public void setPatientManageStatus(String patientManageStatus) {
        this.patientManageStatus = patientManageStatus;
    }

    public String getRecipes() {
        return recipes;
    }

    public void setRecipes(String recipes) {
        this.recipes = recipes;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * Returns 0 because the parcel holds only strings and ints and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written strictly in declaration order, and the Parcel constructor reads them
        // in this same order because a parcel keeps no field names. If a field is added to one
        // method but not the other, every later read shifts. For example, an int would then be
        // read where a string was written.
        dest.writeString(this.id);
        dest.writeString(this.inquiryRecId);
        dest.writeString(this.inquiryId);
        dest.writeString(this.userId);
        dest.writeString(this.patientId);
        dest.writeString(this.patientName);
        dest.writeString(this.patientAge);
        dest.writeInt(this.patientGender);
        dest.writeString(this.patientPhoto);
        dest.writeInt(this.status);
        dest.writeInt(this.continueFlag);
        // The doctor is written as fastjson text rather than as a nested Parcelable, so only what
        // fastjson serializes from StaffModel survives the trip. This still takes exactly one
        // string slot whatever the doctor holds, so the positions after it stay aligned.
        dest.writeString(JSON.toJSONString(this.doctor));
        dest.writeString(this.staffName);
        dest.writeString(this.titleName);
        dest.writeString(this.deptName);
        dest.writeString(this.illState);
        dest.writeString(this.icdName);
        dest.writeString(this.inquiryName);
        dest.writeString(this.visitDate);
        dest.writeString(this.limitStartTime);
        dest.writeString(this.limitEndTime);
        dest.writeString(this.reservationTime);
        dest.writeString(this.receiptEndTime);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.cancelReason);
        dest.writeString(this.cancelTime);
        dest.writeString(this.refuseReason);
        dest.writeString(this.refuseTime);
        dest.writeString(this.patientManageStatus);
        dest.writeString(this.recipes);
        dest.writeString(this.callId);
        // This is the last value written, so it must stay the last value read in the Parcel
        // constructor.
        dest.writeInt(this.unreadCount);
    }

    /**
     * Declared explicitly because the Parcel constructor below removes Java's implicit no-argument
     * constructor, which plain new InquiryBean() calls need.
     */
    public InquiryBean() {
    }

    /**
     * Rebuilds a record from a parcel written by writeToParcel. It makes 33 reads in the same
     * order, with ints at positions 8, 10, 11 and 33 and strings everywhere else. It is protected,
     * so code outside the package and its subclasses reaches it through CREATOR.
     */
    protected InquiryBean(Parcel in) {
        this.id = in.readString();
        this.inquiryRecId = in.readString();
        this.inquiryId = in.readString();
        this.userId = in.readString();
        this.patientId = in.readString();
        this.patientName = in.readString();
        this.patientAge = in.readString();
        this.patientGender = in.readInt();
        this.patientPhoto = in.readString();
        this.status = in.readInt();
        this.continueFlag = in.readInt();
        // Parses the doctor's JSON text into a new StaffModel, so the rebuilt record holds a
        // separate object from the one that was written.
        this.doctor = JSON.parseObject(in.readString(), StaffModel.class);
        this.staffName = in.readString();
        this.titleName = in.readString();
        this.deptName = in.readString();
        this.illState = in.readString();
        this.icdName = in.readString();
        this.inquiryName = in.readString();
        this.visitDate = in.readString();
        this.limitStartTime = in.readString();
        this.limitEndTime = in.readString();
        this.reservationTime = in.readString();
        this.receiptEndTime = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.cancelReason = in.readString();
        this.cancelTime = in.readString();
        this.refuseReason = in.readString();
        this.refuseTime = in.readString();
        this.patientManageStatus = in.readString();
        this.recipes = in.readString();
        this.callId = in.readString();
        this.unreadCount = in.readInt();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild an InquiryBean from a
     * parcel, so renaming or removing it breaks unparceling.
     */
    public static final Creator<InquiryBean> CREATOR = new Creator<InquiryBean>() {
        @Override
        public InquiryBean createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which depends on the write order being kept.
            return new InquiryBean(source);
        }

        @Override
        public InquiryBean[] newArray(int size) {
            // Allocates an empty typed array of the requested size for the framework when it reads
            // arrays of this type.
            return new InquiryBean[size];
        }
    };
}
