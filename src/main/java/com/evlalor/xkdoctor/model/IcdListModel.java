/*
 * Holds one ICD-10 diagnosis for a picker: the code and its display name.
 */
package com.evlalor.xkdoctor.model;

/**
 * ICD诊断项(住院通知单选择入院诊断)
 */
public class IcdListModel {

    private String icd10Code;
    private String icd10Name;

    public String getIcd10Code() {
        return icd10Code;
    }

    public void setIcd10Code(String icd10Code) {
        this.icd10Code = icd10Code;
    }

    public String getIcd10Name() {
        return icd10Name;
    }

    public void setIcd10Name(String icd10Name) {
        this.icd10Name = icd10Name;
    }
}
