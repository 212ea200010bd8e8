/*
 * Holds one follow-up plan record as plain mutable fields behind getters and setters, with no
 * validation, conversion or Parcelable support. String fields start null, and the int fields
 * enabledFlag, sortNo and permissionFlag start at 0, so an unset flag reads the same as an
 * explicit 0.
 */
package com.evlalor.xkdoctor.model.follow;

public class PlanListModel {

    /**
     * Nothing here checks that the identifier is set or unique. Because equals is not overridden,
     * two instances with the same id remain distinct objects under reference equality.
     */
    private String id;
    private String createStaffId;
    private String createStaffName;
    private String updateStaffId;
    private String updateStaffName;
    private String followUpName;
    private String orgCode;
    /**
     * createBy, updateBy, createStaffId and updateStaffId are independent fields, and setting one
     * leaves its counterpart untouched.
     */
    private String createBy;
    /**
     * createTime and updateTime are raw strings that are neither parsed nor checked against each
     * other.
     */
    private String createTime;
    /**
     * Int flag, not boolean, so values beyond 0 and 1 are stored as given.
     */
    private int enabledFlag;
    private int sortNo;
    private String prodCode;
    private String updateBy;
    private String updateTime;
    private String intro;
    private int permissionFlag;

    public String getUpdateStaffId() {
        return updateStaffId;
    }

    public void setUpdateStaffId(String updateStaffId) {
        this.updateStaffId = updateStaffId;
    }

    public int getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(int enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateStaffName() {
        return updateStaffName;
    }

    public void setUpdateStaffName(String updateStaffName) {
        this.updateStaffName = updateStaffName;
    }

    public String getCreateStaffName() {
        return createStaffName;
    }

    public void setCreateStaffName(String createStaffName) {
        this.createStaffName = createStaffName;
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

    public String getCreateStaffId() {
        return createStaffId;
    }

    public void setCreateStaffId(String createStaffId) {
        this.createStaffId = createStaffId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getFollowUpName() {
        return followUpName;
    }

    /**
     * Stores the name exactly as given, with no trimming or empty-string check.
     */
    public void setFollowUpName(String followUpName) {
        this.followUpName = followUpName;
    }

    public int getPermissionFlag() {
        return permissionFlag;
    }

    /**
     * Stores the value unchecked; this class never reads it to restrict access.
     */
    public void setPermissionFlag(int permissionFlag) {
        this.permissionFlag = permissionFlag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
