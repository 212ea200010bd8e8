/*
 * Holds a single selection flag that starts false, with a plain getter and setter.
 */
package com.evlalor.xkdoctor.model.base;

/**
 * 可选中的列表项：选中状态只在界面使用
 */
public class SelectedBean {

    /**
     * 是否选中
     */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
