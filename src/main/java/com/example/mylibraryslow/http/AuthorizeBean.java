/*
 * Holds the login result as plain public fields that JSON fills by name. Only serviceId has a
 * getter.
 */
package com.example.mylibraryslow.http;

/**
 * 医生授权 (登录) 的结果: token 与医生所属机构、科室等
 */
public class AuthorizeBean {
    public String uid;
    public String userName;
    public String thirdUid;
    public String token;
    public String areaCode;
    public String orgCode;
    public String deptName;
    public String deptCode;
    public String recipeOrgCode;
    public String icfFlag;
    public String authId;
    public String patientId;
    /**
     * This is a primitive boolean, so it reads false when the response omits it.
     */
    public boolean limitDeptAuthority;
    public String serviceId;

    public String getServiceId() {
        return serviceId;
    }
}
