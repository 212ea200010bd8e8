/*
 * Holds one patient check-in record for a department: the record id, diagnosis name, creation
 * time, visit type, and the patient's identity and contact details. It is a plain bean of getters
 * and setters with no logic and no checks. Strings start null, while visitType and patientGender
 * start at 0. A visitType of 0 matches none of the listed types 1 to 4, so it can mean the value
 * was never filled in.
 */
package com.evlalor.xkdoctor.model.patient;

/**
 * 获取指定科室患者报到信息
 *
 */
public class NewPatientReportModel {

    /**
     * 患者报到信息
     */
    private String id;
    /**
     * 诊断名称
     */
    private String icdName;
    /**
     * 创建时间
     */
    private String createTime;

    /**
     * visitType {（1.问诊单/2.图文问诊报到/3.开药复诊/4.视频问诊报到）}
     */
    private int visitType;

    /**
     * 患者和患者亲属信息
     */
    /**
     * 患者编码
     */
    private String patientId;
    /**
     * 患者姓名
     */
    private String patientName;
    /**
     * 患者手机号
     */
    private String patientMobile;

    /**
     * 患者IdCard
     */
    private String patientIdCard;

    /**
     * 患者年龄
     */
    private String patientAge;

    /**
     * 患者出生年月日
     */
    private String patientBirthday;

    /**
     * 患者性别
     */
    private int patientGender;

    /**
     * 就诊日期
     */
    private String visitDate;

    /**
     * 患者头像样式
     */
    private String patientPhoto;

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

    public String getPatientMobile() {
        return patientMobile;
    }

    public void setPatientMobile(String patientMobile) {
        this.patientMobile = patientMobile;
    }

    public String getIcdName() {
        return icdName;
    }

    public void setIcdName(String icdName) {
        this.icdName = icdName;
    }

    /**
     * Birthday and age are kept as two separate strings; nothing here computes one from the other
     * or keeps them consistent.
     */
    public String getPatientBirthday() {
        return patientBirthday;
    }

    public void setPatientBirthday(String patientBirthday) {
        this.patientBirthday = patientBirthday;
    }

    /**
     * Times and dates are plain strings with no parsing, so their format is whatever the source
     * supplies.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returned as the raw int; no mapping to a label happens here.
     */
    public int getPatientGender() {
        return patientGender;
    }

    public void setPatientGender(int patientGender) {
        this.patientGender = patientGender;
    }

    public String getPatientIdCard() {
        return patientIdCard;
    }

    public void setPatientIdCard(String patientIdCard) {
        this.patientIdCard = patientIdCard;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public String getPatientPhoto() {
        return patientPhoto;
    }

    public void setPatientPhoto(String patientPhoto) {
        this.patientPhoto = patientPhoto;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the raw int with no range check, so values outside 1 to 4 pass through unchanged.
     */
    public int getVisitType() {
        return visitType;
    }

    public void setVisitType(int visitType) {
        this.visitType = visitType;
    }
}
