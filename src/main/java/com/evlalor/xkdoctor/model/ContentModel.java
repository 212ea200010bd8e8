/*
 * Holds one configurable text block, such as an announcement.
 */
package com.evlalor.xkdoctor.model;

/**
 * 配置内容（公告）
 */
public class ContentModel {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
