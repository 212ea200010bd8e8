/*
 * Plain holder for one picked or captured image: the original file path and a thumbnail path, set
 * and read through accessors without checks.
 */
package com.evlalor.xkdoctor.web;

/**
 * H5选择/拍摄的一张图片（本地路径），交给WebOutviewPresenter压缩上传
 */
public class MyImageBean {

    /**
     * 原图本地路径
     */
    private String path;
    /**
     * 缩略图本地路径
     */
    private String thumbPath;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }
}
