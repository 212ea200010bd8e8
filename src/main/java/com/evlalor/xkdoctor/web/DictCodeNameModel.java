package com.evlalor.xkdoctor.web;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 字典项（接口返回并缓存在本地库DICT_CODE_NAME_MODEL中，按dictName查询）
 */
@Entity
public class DictCodeNameModel {

    @Id
    private Long formid;
    private String id;
    private String dictName;
    private String dictKey;
    private String dictValue;
    private int sortNo;
    private String prodCode;
    private String parentDictId;
    private String orgCode;
    private String enabledFlag;
    private String createTime;
    private String appCode;

    @Generated
    public DictCodeNameModel(Long formid, String id, String dictName, String dictKey, String dictValue, int sortNo, String prodCode, String parentDictId, String orgCode, String enabledFlag, String createTime, String appCode) {
        this.formid = formid;
        this.id = id;
        this.dictName = dictName;
        this.dictKey = dictKey;
        this.dictValue = dictValue;
        this.sortNo = sortNo;
        this.prodCode = prodCode;
        this.parentDictId = parentDictId;
        this.orgCode = orgCode;
        this.enabledFlag = enabledFlag;
        this.createTime = createTime;
        this.appCode = appCode;
    }

    @Generated
    public DictCodeNameModel() {
    }

    public Long getFormid() {
        return this.formid;
    }

    public void setFormid(Long formid) {
        this.formid = formid;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDictName() {
        return this.dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }

    public String getDictKey() {
        return this.dictKey;
    }

    public void setDictKey(String dictKey) {
        this.dictKey = dictKey;
    }

    public String getDictValue() {
        return this.dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public int getSortNo() {
        return this.sortNo;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }

    public String getProdCode() {
        return this.prodCode;
    }

    public void setProdCode(String prodCode) {
        this.prodCode = prodCode;
    }

    public String getParentDictId() {
        return this.parentDictId;
    }

    public void setParentDictId(String parentDictId) {
        this.parentDictId = parentDictId;
    }

    public String getOrgCode() {
        return this.orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getEnabledFlag() {
        return this.enabledFlag;
    }

    public void setEnabledFlag(String enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAppCode() {
        return this.appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }
}
