/*
 * Holds one admission notice row: its id, the linked consultation record, the doctor who applied,
 * the patient and the creation time.
 */
package com.evlalor.xkdoctor.model;

/**
 * 住院通知单列表项
 */
public class InHospitalApplyModel {

    private String id;
    /**
     * Id of the related inquiry record, kept separate from the notice's own id.
     */
    private String inquiryRecId;
    /**
     * Id of the staff member who made the request.
     */
    private String applyStaffId;
    private String patientName;
    private String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInquiryRecId() {
        return inquiryRecId;
    }

    public void setInquiryRecId(String inquiryRecId) {
        this.inquiryRecId = inquiryRecId;
    }

    public String getApplyStaffId() {
        return applyStaffId;
    }

    public void setApplyStaffId(String applyStaffId) {
        this.applyStaffId = applyStaffId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
