/*
 * Holds four reminder settings keyed by manageId as plain mutable strings, with getters and
 * setters and no validation or conversion.
 */
package com.evlalor.xkdoctor.model.follow;

public class RevisitRemindModel {

    private String manageId;
    /**
     * Kept as a String, so using it as a day count needs parsing first, and non-numeric text is
     * accepted here.
     */
    private String revisitRemindAdvanceDay;
    /**
     * A free string, and this class defines no allowed values for it.
     */
    private String revisitRemindType;
    private String revisitRemindContent;

    public String getManageId() {
        return manageId;
    }

    public void setManageId(String manageId) {
        this.manageId = manageId;
    }

    public String getRevisitRemindAdvanceDay() {
        return revisitRemindAdvanceDay;
    }

    public void setRevisitRemindAdvanceDay(String revisitRemindAdvanceDay) {
        this.revisitRemindAdvanceDay = revisitRemindAdvanceDay;
    }

    public String getRevisitRemindType() {
        return revisitRemindType;
    }

    public void setRevisitRemindType(String revisitRemindType) {
        this.revisitRemindType = revisitRemindType;
    }

    public String getRevisitRemindContent() {
        return revisitRemindContent;
    }

    public void setRevisitRemindContent(String revisitRemindContent) {
        this.revisitRemindContent = revisitRemindContent;
    }
}
