/*
 * Carries one int count, zero by default and set by the constructor.
 */
package com.evlalor.xkdoctor.event;

/**
 * @Description: 等待服务的数量
 */
public class WaitServeCountEvent {

    public int count = 0;

    public WaitServeCountEvent(int count){
        this.count = count;
    }
}
