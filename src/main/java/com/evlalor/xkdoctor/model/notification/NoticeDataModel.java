/*
 * Pairs an AlertModel with a silence value kept as a string, so callers compare it as text rather
 * than as a boolean.
 */
package com.evlalor.xkdoctor.model.notification;

/**
 * IM消息-通知数据
 */
public class NoticeDataModel {
    //IM消息-alert数据
    private AlertModel alert;
    //silence false推送通知方式否
    String silence;

    public AlertModel getAlert() {
        return alert;
    }

    public void setAlert(AlertModel alert) {
        this.alert = alert;
    }

    public String getSilence() {
        return silence;
    }

    public void setSilence(String silence) {
        this.silence = silence;
    }
}
