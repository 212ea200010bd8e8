/*
 * Carries one position value, kept as a String rather than a number.
 */
package com.evlalor.xkdoctor.event;

/**
 * @Description: 修改的位置
 */
public class FixBillingRecordEvent {

    public String position;

    public FixBillingRecordEvent(String position) {
        this.position =position;
    }

}
