/*
 * Fieldless marker object; its type alone is the signal to receivers.
 */
package com.evlalor.xkdoctor.event;

/**
 * @Description: 有改变服务状态的事件
 */
public class HasChangeServeStatusEvent {
    public HasChangeServeStatusEvent() {
    }
}
