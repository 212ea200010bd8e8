/*
 * Carries a single position string, stored unchanged from the constructor argument.
 */
package com.evlalor.xkdoctor.event;

/**
 * @Description: 修改的位置
 */
public class FixImgContinueInquiryEvent {

    public String position;

    public FixImgContinueInquiryEvent(String position) {
        this.position =position;
    }

}
