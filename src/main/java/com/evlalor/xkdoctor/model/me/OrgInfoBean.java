/*
 * Holds an organization's code, name and area code as three String fields with getters and
 * setters. Nothing checks or links them, so each may be null on its own.
 */
package com.evlalor.xkdoctor.model.me;

/**
 * 机构（医院/科室）信息
 */
public class OrgInfoBean {

    /**
     * 机构编号
     */
    private String orgCode;
    /**
     * 机构名称
     */
    private String orgName;
    /**
     * 机构所在地区编码
     */
    private String areaCode;

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
