/*
 * A dictionary entry (code plus display value) with a selection flag for pick lists.
 */
package com.example.mylibraryslow.main.patientinfo;

import java.util.List;

/**
 * SlowZjjk_bianqianBean
 */
public class SlowZjjk_bianqianBean {
    private String dictValue;

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    private String dictCode;

    public String getDictCode() {
        return dictCode;
    }

    public void setDictCode(String dictCode) {
        this.dictCode = dictCode;
    }

    private boolean isselect;

    /**
     * Because the getter is named isIsselect, bean tools see the property as isselect; it starts
     * false.
     */
    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

}
