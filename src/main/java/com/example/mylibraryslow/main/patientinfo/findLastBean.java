/*
 * Pairs two optional measurement records, one for blood pressure and one for blood sugar. Each
 * record has its own measure date, and all values are strings kept exactly as received. Callers
 * read each record through its getter and must handle either being absent.
 */
package com.example.mylibraryslow.main.patientinfo;

import java.util.List;

/**
 * findLastBean
 */
public class findLastBean {
    /**
     * Null until set, so readers check it before calling its getters.
     */
    private AppSignPressureMeasureRecordVo appSignPressureMeasureRecordVo;

    public AppSignPressureMeasureRecordVo getAppSignPressureMeasureRecordVo() {
        return appSignPressureMeasureRecordVo;
    }

    public void setAppSignPressureMeasureRecordVo(AppSignPressureMeasureRecordVo appSignPressureMeasureRecordVo) {
        this.appSignPressureMeasureRecordVo = appSignPressureMeasureRecordVo;
    }

    /**
     * Null until set; it may be present while the pressure record is absent, and the reverse.
     */
    private AppSignSugarMeasureRecordVo appSignSugarMeasureRecordVo;

    public AppSignSugarMeasureRecordVo getAppSignSugarMeasureRecordVo() {
        return appSignSugarMeasureRecordVo;
    }

    public void setAppSignSugarMeasureRecordVo(AppSignSugarMeasureRecordVo appSignSugarMeasureRecordVo) {
        this.appSignSugarMeasureRecordVo = appSignSugarMeasureRecordVo;
    }


    /**
     * Blood-sugar record: the value and its date, both strings, with no unit or parsing applied.
     */
    public static class AppSignSugarMeasureRecordVo {
        private String measureDate;

        public String getMeasureDate() {
            return measureDate;
        }

        public void setMeasureDate(String measureDate) {
            this.measureDate = measureDate;
        }

        private String bloodSugar;

        public String getBloodSugar() {
            return bloodSugar;
        }

        public void setBloodSugar(String bloodSugar) {
            this.bloodSugar = bloodSugar;
        }

    }

    /**
     * Pressure record: the diastolic and systolic values are kept in separate strings.
     */
    public static class AppSignPressureMeasureRecordVo {
        private String measureDate;

        public String getMeasureDate() {
            return measureDate;
        }

        public void setMeasureDate(String measureDate) {
            this.measureDate = measureDate;
        }

        /**
         * Combining the two into a display such as "120/80" is left to the reader, systolic first
         * by the usual convention.
         */
        private String diastolicPressure;

        public String getDiastolicPressure() {
            return diastolicPressure;
        }

        public void setDiastolicPressure(String diastolicPressure) {
            this.diastolicPressure = diastolicPressure;
        }

        private String systolicPressure;

        public String getSystolicPressure() {
            return systolicPressure;
        }

        public void setSystolicPressure(String systolicPressure) {
            this.systolicPressure = systolicPressure;
        }

    }
}
