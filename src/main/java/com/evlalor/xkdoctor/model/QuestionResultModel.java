/*
 * Holds one submitted questionnaire result, with its id, submission time and nested patient.
 */
package com.evlalor.xkdoctor.model;

/**
 * 问卷结果(不良药品事件上报)：提交时间与提交的患者
 */
public class QuestionResultModel {

    private String id;
    private String createTime;
    private PatientBean patient;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * The nested patient can be null if the data did not include it, so callers check before
     * reading the name.
     */
    public PatientBean getPatient() {
        return patient;
    }

    public void setPatient(PatientBean patient) {
        this.patient = patient;
    }

    /**
     * Nested patient object. Only the name is kept.
     */
    public static class PatientBean {

        private String patientName;

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }
    }
}
