/*
 * Bundles a visit number with consultation models; the constructor replaces visitNo's empty
 * default, so a null argument leaves it null.
 */
package com.evlalor.xkdoctor.event;

import com.evlalor.xkdoctor.model.im.ConsultationModel;

import java.util.List;

/**
 * @Description: 有未读消息
 */
public class HasNewUnreadIMMsgEvent {

    public String visitNo         = "";
    public List<ConsultationModel> msgList;

    public HasNewUnreadIMMsgEvent(String visitNo, List<ConsultationModel> msgList) {
        this.visitNo = visitNo;
        this.msgList = msgList;
    }
}
