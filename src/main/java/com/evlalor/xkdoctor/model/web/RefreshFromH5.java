/*
 * Plain bean with one string field and no parsing or Parcelable support, so any splitting of
 * refreshNames is done by its reader.
 */
package com.evlalor.xkdoctor.model.web;

/**
 *  H5  跳转到相应的页面上，某个页面需要刷新
 *  refreshNames 为需要刷新的页面名称
 */
public class RefreshFromH5 {
    private String refreshNames;

    public String getRefreshNames() {
        return refreshNames;
    }

    public void setRefreshNames(String refreshNames) {
        this.refreshNames = refreshNames;
    }
}
