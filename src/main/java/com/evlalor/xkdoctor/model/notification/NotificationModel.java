/*
 * Groups a notification's notice data, held as a NoticeDataModel, with custom data left as a raw
 * string. It is a plain bean with no logic.
 */
package com.evlalor.xkdoctor.model.notification;

public class NotificationModel {

    //IM消息-通知数据
    private NoticeDataModel noticeData;
    //自定义类型消息的test
    private String customData;

    public NoticeDataModel getNoticeData() {
        return noticeData;
    }

    public void setNoticeData(NoticeDataModel noticeData) {
        this.noticeData = noticeData;
    }

    public String getCustomData() {
        return customData;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }
}
