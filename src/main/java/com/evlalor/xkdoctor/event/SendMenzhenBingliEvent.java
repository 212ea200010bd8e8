/*
 * Carries one inquiry record id, replacing its empty default in the constructor.
 */
package com.evlalor.xkdoctor.event;

/**
 * @Description: 选择发送门诊病例
 */
public class SendMenzhenBingliEvent {

    public String inquiryRecId = "";
    public SendMenzhenBingliEvent(String mInquiryRecId){
        inquiryRecId = mInquiryRecId;
    }

}
