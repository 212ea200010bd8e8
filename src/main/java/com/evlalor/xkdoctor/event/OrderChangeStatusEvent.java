/*
 * Carries one boolean flag, false by default until the constructor sets it.
 */
package com.evlalor.xkdoctor.event;

//订单状态的时候刷新列表
public class OrderChangeStatusEvent {
    public boolean isReflesh = false;

    public OrderChangeStatusEvent(boolean reflesh) {
        isReflesh = reflesh;
    }
}
