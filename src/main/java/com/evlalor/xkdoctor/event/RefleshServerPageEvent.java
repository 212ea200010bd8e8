/*
 * Marker object with no fields; its type alone carries meaning.
 */
package com.evlalor.xkdoctor.event;

/**
 * @Description: 刷新服务页面的事件
 */
public class RefleshServerPageEvent {

    public RefleshServerPageEvent() {
    }
}
