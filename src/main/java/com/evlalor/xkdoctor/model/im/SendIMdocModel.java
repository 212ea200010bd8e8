/*
 * Holds a card message's subject, sumary and url as three plain String fields with getters and
 * setters and no checks.
 */
package com.evlalor.xkdoctor.model.im;

/**
 * 卡片消息内容：门诊病历（type 5）、住院信息登记（type 22）
 */
public class SendIMdocModel {

    private String subject;
    private String sumary;
    /**
     * The url is kept as given, whether it is null, empty or malformed.
     */
    private String url;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSumary() {
        return sumary;
    }

    public void setSumary(String sumary) {
        this.sumary = sumary;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
