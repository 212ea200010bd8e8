/*
 * One class serves several roles. In each role only some fields matter, and the others keep their
 * defaults: null for the strings, 0 for the ints and false for selected.
 */
package com.evlalor.xkdoctor.model.arrange;

/**
 * 号源日期(日期、星期)，也用于号源时长与待服务数量
 */
public class ArrangeWorkDayModel {

    private String date;
    private String dayOfWeek;
    /**
     * timeInterval and count are plain ints with no unit, range or sign check here.
     */
    private int timeInterval;
    private int count;
    /**
     * selected starts false on each new instance and changes only through setSelected.
     */
    private boolean selected;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
