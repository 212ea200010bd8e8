/*
 * Maps a menu key to a path string, both stored as given with no lookup or validation.
 */
package com.evlalor.xkdoctor.model.home;

/**
 * 首页菜单（user-ms/menu/get）
 */
public class HomeMenuModel {

    /**
     * key is the only identifier of a menu entry here and is not checked for duplicates.
     */
    private String key;
    //链接地址
    private String path;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
