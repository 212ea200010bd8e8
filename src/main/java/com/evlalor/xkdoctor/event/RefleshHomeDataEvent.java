/*
 * Fieldless marker object; only its type carries the signal.
 */
package com.evlalor.xkdoctor.event;

/**
 * @Description: 刷新首页数据的事件
 */
public class RefleshHomeDataEvent {
    public RefleshHomeDataEvent() {
    }
}
