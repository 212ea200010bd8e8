/*
 * Adds one log-off reason string, read and set through a plain getter and setter, to the fields
 * SelectedBean provides.
 */
package com.evlalor.xkdoctor.model;

import com.evlalor.xkdoctor.model.base.SelectedBean;

public class CheckLogoffModel extends SelectedBean {
    private String logOffReason;

    public String getLogOffReason() {
        return logOffReason;
    }

    public void setLogOffReason(String logOffReason) {
        this.logOffReason = logOffReason;
    }
}
