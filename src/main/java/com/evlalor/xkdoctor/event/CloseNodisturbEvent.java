/*
 * Marker object with no fields; only its type carries the signal.
 */
package com.evlalor.xkdoctor.event;

/**
 * @Description: 关闭移动端免打扰的事件
 */
public class CloseNodisturbEvent {
    public CloseNodisturbEvent() {
    }
}
