/*
 * Carries one type string, empty by default until the constructor replaces it.
 */
package com.evlalor.xkdoctor.event;

public class ReceiverMsgEvent {
    public String type = "";

    public ReceiverMsgEvent(String type) {
        this.type = type;
    }
}
