/*
 * Fieldless marker object; the type by itself is the signal.
 */
package com.evlalor.xkdoctor.event;

/**
 * @Description: 消息中心有数据变化后需要刷新列表的事件
 */
public class RefleshMsgcenterListEvent {
    public RefleshMsgcenterListEvent() {
    }
}
