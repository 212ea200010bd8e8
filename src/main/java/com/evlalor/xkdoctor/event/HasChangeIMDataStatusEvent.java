/*
 * Fieldless marker object; the type itself is the whole message.
 */
package com.evlalor.xkdoctor.event;

/**
 * @Description: 调用过IM业务接口引起数据变化
 */
public class HasChangeIMDataStatusEvent {

    public HasChangeIMDataStatusEvent(){}
}
