/*
 * Holds one patient's header data: identity, mobile, photo and a list of health tags. Age and
 * mobile are text and gender is an int, and none of them is checked or converted here.
 */
package com.evlalor.xkdoctor.model.follow;

import com.evlalor.xkdoctor.model.patient.HealthTagListModel;

import java.util.ArrayList;

/**
 * 患者主页详情
 */
public class PatientDetailModel {

    /**
     * manageId is the only id field in this class; no separate patient id is kept.
     */
    private String manageId;
    private String patientName;
    private String patientAge;
    /**
     * An unset gender reads 0, and the class itself puts no limit on the values stored.
     */
    private int patientGender;
    private String patientMobile;
    private String patientPhoto;
    /**
     * Declared as ArrayList rather than List, so only an ArrayList can be set. It stays null until
     * setTagList runs, and the getter returns that same list, not a copy.
     */
    private ArrayList<HealthTagListModel> tagList;

    public String getManageId() {
        return manageId;
    }

    public void setManageId(String manageId) {
        this.manageId = manageId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public int getPatientGender() {
        return patientGender;
    }

    public void setPatientGender(int patientGender) {
        this.patientGender = patientGender;
    }

    public String getPatientMobile() {
        return patientMobile;
    }

    public void setPatientMobile(String patientMobile) {
        this.patientMobile = patientMobile;
    }

    public String getPatientPhoto() {
        return patientPhoto;
    }

    public void setPatientPhoto(String patientPhoto) {
        this.patientPhoto = patientPhoto;
    }

    public ArrayList<HealthTagListModel> getTagList() {
        return tagList;
    }

    public void setTagList(ArrayList<HealthTagListModel> tagList) {
        this.tagList = tagList;
    }
}
