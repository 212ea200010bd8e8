/*
 * Holds one bed in remote ward rounds: the patient in it, the ward, and the bedside device used to
 * reach that bed. Every field is a String, so age, gender and date arrive as text and are not
 * parsed here.
 */
package com.evlalor.xkdoctor.model;

/**
 * 远程查房：床位与绑定的床旁设备
 */
public class BedCheckModel {

    private String bedNo;//床号
    private String patientName;
    private String gender;//1男 其他女
    /**
     * Age is kept as text, as received, with no unit or conversion applied.
     */
    private String patientAge;
    private String wardName;//病区名
    private String date;//入院时间
    private String deviceNo;//床旁设备号

    public String getBedNo() {
        return bedNo;
    }

    public void setBedNo(String bedNo) {
        this.bedNo = bedNo;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    /**
     * Returns the raw gender code. Callers compare it against "1" themselves, and null falls into
     * the non-"1" case.
     */
    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public String getWardName() {
        return wardName;
    }

    public void setWardName(String wardName) {
        this.wardName = wardName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }
}
