package com.evlalor.xkdoctor.model.message;

/**
 * 推送透传的 customData
 */
public class MsgReceiverBean {

    //消息类型（101 图文、111 急速问诊、301 视频...）
    private String type;

    /**
     * The type arrives as a String, so compare it as text, for example "101", not as a number.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
