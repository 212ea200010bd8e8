/*
 * Fieldless marker object; its type alone carries the signal.
 */
package com.evlalor.xkdoctor.event;

/**
 * @Description: 刷新回复页面
 */
public class RefreshReplyPageEvent {
    public RefreshReplyPageEvent() {
    }
}
