/*
 * Fieldless marker object; its type by itself is the signal.
 */
package com.evlalor.xkdoctor.event;

/**
 * @Description: 拒绝接诊事件
 */
public class RefuseJiezhenEvent {

    public RefuseJiezhenEvent() {
    }
}
