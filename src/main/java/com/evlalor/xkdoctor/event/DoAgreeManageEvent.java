/*
 * Holds one flag boxed into a Boolean, non-null right after construction.
 */
package com.evlalor.xkdoctor.event;

/**
 * @Description: 执行同意管理或取消同意管理
 */
public class DoAgreeManageEvent {

    public Boolean isAgreeManage;
    public DoAgreeManageEvent(boolean agreeManage){
        isAgreeManage = agreeManage;
    }

}
