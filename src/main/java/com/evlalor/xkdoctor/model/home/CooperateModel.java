/*
 * Holds two strings, a message type and an application id, which are set and read without checks
 * and stay null until set.
 */
package com.evlalor.xkdoctor.model.home;

/**
 * 协作消息（IM 自定义消息 otherExt / 通知 body）
 */
public class CooperateModel {

    //消息类型，如D-D-VIDEO-RESP
    private String msg;
    //协作申请ID
    private String bizId;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }
}
