/*
 * Carries one inquiry record id, replacing the empty default in the constructor.
 */
package com.evlalor.xkdoctor.event;

/**
 * @Description: 问诊结束事件
 */
public class InquiryAutoEndEvent {

    public String getInquiryRecId = "";

    public InquiryAutoEndEvent(String inquiryRecId) {
        getInquiryRecId = inquiryRecId;
    }
}
