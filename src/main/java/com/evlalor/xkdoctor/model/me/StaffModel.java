/*
 * Holds a doctor's profile: ids, name, title, contact and identity numbers, photo, organization
 * code, type, intro, skill and a nested OrgInfoBean. Each field is a plain value set and read
 * through its own accessor, with no validation or logic. orgCode is stored directly and may also
 * appear inside orgInfo, and nothing here keeps the two in step.
 */
package com.evlalor.xkdoctor.model.me;

/**
 * 医生（员工）信息：登录返回的staffInfo
 */
public class StaffModel {

    /**
     * 员工id
     */
    private String id;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 姓名
     */
    private String staffName;
    /**
     * 职称
     */
    private String titleName;
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 头像（相对路径或完整地址）
     */
    private String photo;
    /**
     * 身份证号
     */
    private String idCard;
    /**
     * 所属机构编号
     */
    private String orgCode;
    /**
     * 医生类型
     */
    private String type;
    /**
     * 简介
     */
    private String intro;
    /**
     * 擅长
     */
    private String skill;
    /**
     * 所属机构信息
     */
    private OrgInfoBean orgInfo;

    /**
     * id and userId are separate values, so code that looks up a staff member must use the one
     * that matches its key.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * idCard and mobile hold personal identifiers as plain Strings, with no masking applied here.
     */
    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    /**
     * orgInfo is null unless it is set, so callers must check it before reading the organization's
     * name or area code.
     */
    public OrgInfoBean getOrgInfo() {
        return orgInfo;
    }

    public void setOrgInfo(OrgInfoBean orgInfo) {
        this.orgInfo = orgInfo;
    }
}
