/*
 * Pairs an id with its dictValue text and a selected flag. The flag starts false on each new
 * instance and changes only through setSelected.
 */
package com.evlalor.xkdoctor.model.follow;

/**
 * 随访类型字典项 / 问卷类型(选择列表里的一项)
 */
public class PlanTypeModel {

    private String id;
    private String dictValue;
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
