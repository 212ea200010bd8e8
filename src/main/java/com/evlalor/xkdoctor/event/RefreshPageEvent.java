/*
 * Marker object with no fields; its type is the whole message.
 */
package com.evlalor.xkdoctor.event;

/**
 * @Description: 刷新问诊、回复、预约等页面
 */
public class RefreshPageEvent {
    public RefreshPageEvent() {
    }
}
