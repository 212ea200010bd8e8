/*
 * Holds one question-form record as plain mutable fields, each reached only through its getter and
 * setter, with no validation, conversion or Parcelable support. Ids, codes, names and timestamps
 * are strings that start null, while version, flags, sort order and finish type are ints that
 * start at 0. Paired fields such as questionTypeId and questionTypeName, or classify and
 * classifyName, are stored separately, so updating one never changes the other.
 */
package com.evlalor.xkdoctor.model.follow;

public class ChoseQuestionModel {

    private String formId;
    private String classify;
    /**
     * Plain int with no increment logic here; the value changes only through setFormVersion.
     */
    private int formVersion;
    /**
     * enabledFlag and permissionFlag are ints rather than booleans, so any value is accepted, not
     * just 0 or 1.
     */
    private int enabledFlag;
    private String orgCode;
    private int permissionFlag;
    private String updateTime;
    private String classifyName;
    private String questionName;
    private String questionTypeId;
    private String updateStaffName;
    private String createStaffName;
    private int sortNo;
    private String prodCode;
    private String questionTypeName;
    /**
     * Raw int code, and this class defines no constants for its values.
     */
    private int questionFinishType;

    /**
     * createBy and createStaffId are separate fields, as are updateBy and updateStaffId, and
     * nothing here copies one into the other.
     */
    private String createBy;
    private String createStaffId;

    /**
     * Timestamps are unparsed strings, and string comparison matches time order only when every
     * value shares one fixed-width format, so sorting by time needs parsing.
     */
    private String createTime;

    private String updateBy;

    private String updateStaffId;

    private String id;
    private String intro;

    public String getFormId() {
        return formId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }


    public String getUpdateStaffId() {
        return updateStaffId;
    }

    public void setUpdateStaffId(String updateStaffId) {
        this.updateStaffId = updateStaffId;
    }

    public int getFormVersion() {
        return formVersion;
    }

    public void setFormVersion(int formVersion) {
        this.formVersion = formVersion;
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

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public String getQuestionTypeId() {
        return questionTypeId;
    }

    public void setQuestionTypeId(String questionTypeId) {
        this.questionTypeId = questionTypeId;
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

    /**
     * Returns the raw sort value; this class does not compare or sort by it.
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

    public String getQuestionTypeName() {
        return questionTypeName;
    }

    public void setQuestionTypeName(String questionTypeName) {
        this.questionTypeName = questionTypeName;
    }

    /**
     * Returns the finish-type code unchanged, and this class never branches on it.
     */
    public int getQuestionFinishType() {
        return questionFinishType;
    }

    public void setQuestionFinishType(int questionFinishType) {
        this.questionFinishType = questionFinishType;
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

    /**
     * Returns the intro text as stored, which is null when it was never set.
     */
    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getPermissionFlag() {
        return permissionFlag;
    }

    public void setPermissionFlag(int permissionFlag) {
        this.permissionFlag = permissionFlag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * classifyName is not derived from classify; it holds whatever value was last set.
     */
    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }
}
