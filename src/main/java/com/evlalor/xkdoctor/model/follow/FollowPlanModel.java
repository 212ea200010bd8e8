/*
 * Holds one follow-up plan row for display: its name, intro, start date, status and two progress
 * counts, all stored as given.
 */
package com.evlalor.xkdoctor.model.follow;

/**
 * 患者的随访计划记录(状态 0:未开始 1:进行中 9:已结束)
 */
public class FollowPlanModel {

    private String id;
    /**
     * status is a String, so checks must compare text such as "9" rather than the number 9, and an
     * unset status is null rather than "0".
     */
    private String status;
    private String followUpName;
    private String intro;
    private String startDate;
    /**
     * Progress reads as finishDetailCount out of totalDetailCount, for example 2 of 5. No ratio is
     * computed here, so a caller that divides must handle a total of 0.
     */
    private int finishDetailCount;
    private int totalDetailCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFollowUpName() {
        return followUpName;
    }

    public void setFollowUpName(String followUpName) {
        this.followUpName = followUpName;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getFinishDetailCount() {
        return finishDetailCount;
    }

    public void setFinishDetailCount(int finishDetailCount) {
        this.finishDetailCount = finishDetailCount;
    }

    public int getTotalDetailCount() {
        return totalDetailCount;
    }

    public void setTotalDetailCount(int totalDetailCount) {
        this.totalDetailCount = totalDetailCount;
    }
}
