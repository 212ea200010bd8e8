/*
 * Wraps one page of a paged response. list stays raw JSON that callers parse into their own item
 * type, and count defaults to 0.
 */
package com.evlalor.xkdoctor.model;

/**
 * 分页列表接口返回的外层数据：list为当前页数据的JSON数组字符串，count为总条数
 */
public class CommonOutPageModel {

    /**
     * 当前页数据（JSON数组字符串）
     */
    private String list;
    /**
     * 总条数
     */
    private int count;

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
