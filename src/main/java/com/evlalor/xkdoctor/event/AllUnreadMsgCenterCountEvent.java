/*
 * Carries one public int count, zero by default and replaced by the constructor.
 */
package com.evlalor.xkdoctor.event;

/**
 * @Description: 当前所有消息中心未读消息总数 count>0表示有未读消息，且count里的数字代表未读消息的总数
 */
public class AllUnreadMsgCenterCountEvent {

    public int count = 0;

    public AllUnreadMsgCenterCountEvent(int count){
        this.count = count;
    }
}
