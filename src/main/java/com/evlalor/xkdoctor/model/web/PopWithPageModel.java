/*
 * Holds one int, the page count from H5, which is 0 when the key is missing.
 */
package com.evlalor.xkdoctor.model.web;

/**
 * H5 popWithPage：返回（关闭）的页面数
 */
public class PopWithPageModel {

    private int page;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
