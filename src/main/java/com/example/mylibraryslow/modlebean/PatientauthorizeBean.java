/*
 * Authorization result for a patient, holding user ids, status flags, org and department codes and
 * a token; appCode is filled from the singleton when the object is created.
 */
package com.example.mylibraryslow.modlebean;

import com.example.mylibraryslow.SlowSingleBean;

public class PatientauthorizeBean {

    public String uid;
    public String userName;
    public String thirdUid;
    public String icfFlag;//否	是否签约属地居民：0-未签约，1-已签约
    public String manageStatus;//	否	健康管理状态：0-管理中，1-待随访，2-待认证，3-未签约
    public String token;
    public String areaCode;
    public String orgCode;
    public String deptName;
    public String deptCode;
    public String recipeOrgCode;
    public String authId;//否	认证id

    public String appCode =  SlowSingleBean.getInstance().APP_CODE;
    /**
     * Primitive boolean, so it reads false when never set.
     */
    public boolean limitDeptAuthority;//	否	false-否（无部权限），true-是（有部门权限）
    public String serviceId;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
