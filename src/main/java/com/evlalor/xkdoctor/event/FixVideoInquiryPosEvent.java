/*
 * Carries one position string, assigned to a public field without any validation.
 */
package com.evlalor.xkdoctor.event;

/**
 * @Description: 修改视频接诊的位置
 */
public class FixVideoInquiryPosEvent {
    public String position;

    public FixVideoInquiryPosEvent(String position){
        this.position =position;
    }

}
