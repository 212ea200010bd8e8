/*
 * Fieldless marker object; only its type carries the signal.
 */
package com.evlalor.xkdoctor.event;

/**
 * @Description: 消息已读的事件
 */
public class HasReadMsgEvent {

    public HasReadMsgEvent(){}
}
