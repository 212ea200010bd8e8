/*
 * Holds one time slot of a schedule template, with start and end times and a weekday label.
 */
package com.evlalor.xkdoctor.model;

/**
 * 排班模板的一个时段(管理排班列表)
 */
public class ManageArrModel {

    private String id;
    /**
     * Start and end are kept as text, as received, and are not parsed or compared here.
     */
    private String startTime;
    private String endTime;
    private String weekName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getWeekName() {
        return weekName;
    }

    public void setWeekName(String weekName) {
        this.weekName = weekName;
    }
}
