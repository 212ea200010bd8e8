/*
 * Holds one department for pickers. deptCode, deptName and spellCode come from the server, while
 * spellName and sA start null and are filled locally to sort and group the list.
 */
package com.evlalor.xkdoctor.model;

/**
 * 科室（门诊/住院科室、病区列表）
 */
public class DeptModel {

    private String deptCode;
    private String deptName;
    /**
     * Server-provided spelling code, kept separate from the locally computed spellName.
     */
    private String spellCode;
    /**
     * 拼音（大写），本地填充
     */
    private String spellName;
    /**
     * 分组首字母（A-Z或#），本地填充
     */
    private String sA;

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getSpellCode() {
        return spellCode;
    }

    public void setSpellCode(String spellCode) {
        this.spellCode = spellCode;
    }

    public String getSpellName() {
        return spellName;
    }

    public void setSpellName(String spellName) {
        this.spellName = spellName;
    }

    /**
     * Accessor names follow bean rules for the field sA, which gives getsA and setsA.
     */
    public String getsA() {
        return sA;
    }

    public void setsA(String sA) {
        this.sA = sA;
    }
}
