/*
 * Holds one option supplied by the H5 page; only its name is kept, for a picker to display.
 */
package com.evlalor.xkdoctor.web;

/**
 * H5直接给出的选项数据（dictJsonArray中的一项），选择器按name显示
 */
public class CommonCodedataModel {

    /**
     * 显示的名称
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
