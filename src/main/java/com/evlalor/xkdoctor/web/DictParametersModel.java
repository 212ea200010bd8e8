/*
 * Carries the settings for opening a dictionary picker: whether to show it at once, the dictionary
 * name, a title, the dictionary entries and the row selected by default. Every field, including
 * the show flag and the default row, is held as a plain String, so callers convert the values
 * themselves.
 */
package com.evlalor.xkdoctor.web;

/**
 * 调用字典pickview 参数
 */
public class DictParametersModel {
    /**
     * 是否自动显示pickview
     */
    private String autoShowPickView;
    /**
     * 字典名称
     */
    private String dictName;
    /**
     * 字典标题
     */
    private String title;
    /**
     * 字典对应的json数据
     */
    private String dictJsonArray;
    /**
     * 默认选中的行
     */
    private String selectRow;

    public String getAutoShowPickView() {
        return autoShowPickView;
    }

    public void setAutoShowPickView(String autoShowPickView) {
        this.autoShowPickView = autoShowPickView;
    }

    public String getDictName() {
        return dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The entries stay as raw JSON text; nothing here parses or checks them.
     */
    public String getDictJsonArray() {
        return dictJsonArray;
    }

    public void setDictJsonArray(String dictJsonArray) {
        this.dictJsonArray = dictJsonArray;
    }

    public String getSelectRow() {
        return selectRow;
    }

    public void setSelectRow(String selectRow) {
        this.selectRow = selectRow;
    }
}
