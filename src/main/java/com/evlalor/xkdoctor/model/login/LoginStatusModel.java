/*
 * Holds the login result as raw strings for staff and department info plus two boolean flags.
 * Nothing here parses the strings.
 */
package com.evlalor.xkdoctor.model.login;

/**
 * 登录返回的数据
 */
public class LoginStatusModel {

    /**
     * 员工信息（JSON字符串，解析为StaffModel）
     */
    private String staffInfo;
    /**
     * 是否需要修改密码
     */
    private boolean needUpdatePassword;
    /**
     * 所在科室（每项为一个科室的JSON字符串）
     */
    private String[] deptInfo;
    /**
     * 是否在白名单中
     */
    private boolean inWhiteList;

    public String getStaffInfo() {
        return staffInfo;
    }

    public void setStaffInfo(String staffInfo) {
        this.staffInfo = staffInfo;
    }

    public boolean isNeedUpdatePassword() {
        return needUpdatePassword;
    }

    public void setNeedUpdatePassword(boolean needUpdatePassword) {
        this.needUpdatePassword = needUpdatePassword;
    }

    /**
     * Returns the stored array itself, not a copy, so changes to its elements affect this object.
     * It is null if never set.
     */
    public String[] getDeptInfo() {
        return deptInfo;
    }

    public void setDeptInfo(String[] deptInfo) {
        this.deptInfo = deptInfo;
    }

    public boolean isInWhiteList() {
        return inWhiteList;
    }

    public void setInWhiteList(boolean inWhiteList) {
        this.inWhiteList = inWhiteList;
    }
}
