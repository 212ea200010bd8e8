/*
 * Carries a code and a message string; the constructor takes code first, then message.
 */
package com.evlalor.xkdoctor.event;

/**
 * @Description: 被踢下线事件
 */
public class KickedOffEvent {

    public String kickMsg = "";
    public String code    = "";

    public KickedOffEvent(String code, String kickMsg) {
        this.code = code;
        this.kickMsg = kickMsg;
    }
}
