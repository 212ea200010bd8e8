/*
 * Carries one management path's id and display name with its patient count; the special-disease
 * menu adapter reads the name and count for each row.
 */
package com.example.mylibraryslow.main.Residentstape;

import java.util.List;

/**
 * findMangePlanCountsBean
 */
public class findMangePlanCountsBean {
    /**
     * An unset int stays 0, so a path with no count from the source shows as "0".
     */
    private int counts;

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    private String managePathId;

    public String getManagePathId() {
        return managePathId;
    }

    public void setManagePathId(String managePathId) {
        this.managePathId = managePathId;
    }

    private String managePathName;

    public String getManagePathName() {
        return managePathName;
    }

    public void setManagePathName(String managePathName) {
        this.managePathName = managePathName;
    }

}
