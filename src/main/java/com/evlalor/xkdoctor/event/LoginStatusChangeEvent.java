/*
 * Fieldless marker object; its type alone carries the signal.
 */
package com.evlalor.xkdoctor.event;

/**
 * @Description: 改变登录状态提示
 */
public class LoginStatusChangeEvent {

    public LoginStatusChangeEvent() {
    }
}
