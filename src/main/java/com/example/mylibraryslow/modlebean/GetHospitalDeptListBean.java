/*
 * Holds a department code and name as separate strings; the nested ListBean has no members.
 */
package com.example.mylibraryslow.modlebean;

import java.util.List;

/**
 * GetHospitalDeptListBean
 */
public class GetHospitalDeptListBean {
    /**
     * Code and name are set independently, so nothing keeps them in step.
     */
    private String deptCode;

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    private String deptName;

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }


    public static class ListBean {
    }
}
