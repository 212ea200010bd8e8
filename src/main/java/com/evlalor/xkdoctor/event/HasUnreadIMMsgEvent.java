/*
 * Carries one int count, zero by default and replaced by the constructor.
 */
package com.evlalor.xkdoctor.event;

/**
 * @Description: 在线问诊的IM当前未读消息的数量，=0表示没有未读消息，>0里面的数字代表未读的总数
 */
public class HasUnreadIMMsgEvent {

    public int count = 0;

    public HasUnreadIMMsgEvent(int count){
        this.count = count;
    }
}
