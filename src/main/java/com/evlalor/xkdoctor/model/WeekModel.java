/*
 * Holds a week String and a weekKey String on top of SelectedBean's state. The two are set
 * independently and nothing here ties one to the other.
 */
package com.evlalor.xkdoctor.model;

import com.evlalor.xkdoctor.model.base.SelectedBean;

public class WeekModel extends SelectedBean{

    private String week;
    private String weekKey;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getWeekKey() {
        return weekKey;
    }

    public void setWeekKey(String weekKey) {
        this.weekKey = weekKey;
    }
}
