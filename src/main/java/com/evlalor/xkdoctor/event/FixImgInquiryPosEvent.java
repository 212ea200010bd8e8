/*
 * Holds one position as text; the constructor stores it without checks.
 */
package com.evlalor.xkdoctor.event;

/**
 * @Description: 修改图文问诊的位置
 */
public class FixImgInquiryPosEvent {

    public String position;

    public FixImgInquiryPosEvent(String position){
        this.position =position;
    }

}
