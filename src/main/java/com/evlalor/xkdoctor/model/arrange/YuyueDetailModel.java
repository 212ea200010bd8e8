/*
 * Holds four text fields for one booking, with no parsing or checks. startTime stays a string, so
 * sorting or comparing times is left to the caller.
 */
package com.evlalor.xkdoctor.model.arrange;

/**
 * 排班时段内的一条患者预约
 */
public class YuyueDetailModel {

    private String sourceLabel;
    private String recName;
    /**
     * hisPatientId is the only identifier field held here; it is stored and returned as given.
     */
    private String hisPatientId;
    private String startTime;

    public String getSourceLabel() {
        return sourceLabel;
    }

    public void setSourceLabel(String sourceLabel) {
        this.sourceLabel = sourceLabel;
    }

    public String getRecName() {
        return recName;
    }

    public void setRecName(String recName) {
        this.recName = recName;
    }

    public String getHisPatientId() {
        return hisPatientId;
    }

    public void setHisPatientId(String hisPatientId) {
        this.hisPatientId = hisPatientId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
