/*
 * Fieldless marker object; only its type carries the signal.
 */
package com.evlalor.xkdoctor.event;

/**
 * @Description: 刷新号源
 */
public class RefleshSourceNumListEvent {
    public RefleshSourceNumListEvent() {

    }
}
