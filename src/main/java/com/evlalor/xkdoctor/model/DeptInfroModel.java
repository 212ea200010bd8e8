/*
 * Holds one department entry from the login data: its id and display name.
 */
package com.evlalor.xkdoctor.model;

/**
 * 登录信息中的科室（deptInfo 数组的一项）
 */
public class DeptInfroModel {

    private String id;
    private String deptName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }
}
