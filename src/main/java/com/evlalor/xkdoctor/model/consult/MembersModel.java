/*
 * Holds one consultation participant as plain mutable fields behind getters and setters, with no
 * Parcelable support, validation or derived values. Ids and photo are strings, while gender and
 * status are ints that read as 0 until set.
 */
package com.evlalor.xkdoctor.model.consult;

/**
 * app所需会诊model
 */
public class MembersModel {

    /**
     * 参会医生id
     */
    private String memberStaffId;
    /**
     * 参会医生用户ID
     */
    private String memberUserId;
    /**
     * 状态
     */
    private int status;
    /**
     * 参会医生照片
     */
    private String memberStaffPhoto;
    /**
     * 参会医生性别
     */
    private int memberStaffGender;
    /**
     * 参会医生姓名
     */
    private String memberStaffName;

    public String getMemberStaffId() {
        return memberStaffId;
    }

    public void setMemberStaffId(String memberStaffId) {
        this.memberStaffId = memberStaffId;
    }

    public String getMemberUserId() {
        return memberUserId;
    }

    public void setMemberUserId(String memberUserId) {
        this.memberUserId = memberUserId;
    }

    public String getMemberStaffPhoto() {
        return memberStaffPhoto;
    }

    public void setMemberStaffPhoto(String memberStaffPhoto) {
        this.memberStaffPhoto = memberStaffPhoto;
    }

    public int getMemberStaffGender() {
        return memberStaffGender;
    }

    /**
     * Stores the int code unchecked, and no mapping to a label happens in this class.
     */
    public void setMemberStaffGender(int memberStaffGender) {
        this.memberStaffGender = memberStaffGender;
    }

    public String getMemberStaffName() {
        return memberStaffName;
    }

    public void setMemberStaffName(String memberStaffName) {
        this.memberStaffName = memberStaffName;
    }

    /**
     * An unset member also reports 0 here, so callers cannot tell a missing status from an
     * explicit 0.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
