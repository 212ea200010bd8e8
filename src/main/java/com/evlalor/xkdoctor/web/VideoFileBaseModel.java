/*
 * Plain holder for one video upload. The path field holds the local path before upload and the
 * returned address after, and the original file name is carried alongside.
 */
package com.evlalor.xkdoctor.web;

/**
 * 上传的视频文件：上传前为本地路径，上传后回传给H5的地址和原文件名
 */
public class VideoFileBaseModel {

    /**
     * 原文件名
     */
    private String originFileName;
    /**
     * 文件路径（本地路径或上传后的地址）
     */
    private String path;

    public String getOriginFileName() {
        return originFileName;
    }

    public void setOriginFileName(String originFileName) {
        this.originFileName = originFileName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
