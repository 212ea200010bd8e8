/*
 * Holds one system message's code and text.
 */
package com.evlalor.xkdoctor.model;

/**
 * 系统消息内容
 */
public class SysMsgModel {

    private String code;
    private String content;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
