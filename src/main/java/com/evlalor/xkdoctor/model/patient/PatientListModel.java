/*
 * Plain data holder for one row of a doctor's patient list, filled from JSON through its getters
 * and setters. It carries no logic and implements neither Serializable nor Parcelable.
 */
package com.evlalor.xkdoctor.model.patient;

import java.util.List;

/**
 * 医生管理的患者(医患关系)一条
 */
public class PatientListModel {

    /**
     * Id of this relation row itself, distinct from patientId, which identifies the patient.
     */
    private String id;
    private String patientId;
    private String patientName;
    /**
     * Gender as an int code; this class attaches no meaning to the values.
     */
    private int patientGender;
    /**
     * Kept as a string; DateUtils.getYYYYMMToDate turns a yyyy-MM-dd or yyyy-MM value into a Date
     * that DateUtils.getAge accepts.
     */
    private String patientBirthday;
    private String patientPhoto;
    /**
     * Tags as plain strings, unlike HealthTagListModel's objects; stays null when the source JSON
     * has no tagList, so check before iterating.
     */
    private List<String> tagList;
    private String staffId;
    private String orgCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public int getPatientGender() {
        return patientGender;
    }

    public void setPatientGender(int patientGender) {
        this.patientGender = patientGender;
    }

    public String getPatientBirthday() {
        return patientBirthday;
    }

    public void setPatientBirthday(String patientBirthday) {
        this.patientBirthday = patientBirthday;
    }

    public String getPatientPhoto() {
        return patientPhoto;
    }

    public void setPatientPhoto(String patientPhoto) {
        this.patientPhoto = patientPhoto;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }
}
