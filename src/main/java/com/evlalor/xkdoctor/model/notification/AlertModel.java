/*
 * Holds the title and body text for a notification as two plain String fields with getters and
 * setters.
 */
package com.evlalor.xkdoctor.model.notification;

/**
 * IM消息-通知栏的标题与内容
 */
public class AlertModel {

    private String title;
    private String body;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
