/*
 * Holds one choice of start date for generating slots: a key, a display value and a selection flag
 * for the list.
 */
package com.evlalor.xkdoctor.model.arrange;

/**
 * 号源开始生成日期的选项
 */
public class ArrangeDateModel {

    private String dateKey;
    private String dateValue;
    /**
     * Selection flag kept on the item, so the list marks the chosen date by changing these flags.
     */
    private boolean selected;

    public String getDateKey() {
        return dateKey;
    }

    public void setDateKey(String dateKey) {
        this.dateKey = dateKey;
    }

    public String getDateValue() {
        return dateValue;
    }

    public void setDateValue(String dateValue) {
        this.dateValue = dateValue;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
