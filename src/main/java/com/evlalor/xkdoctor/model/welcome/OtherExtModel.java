/*
 * Two-string holder parsed from the otherExt part of a classified IM message; both fields stay
 * null when absent from the JSON.
 */
package com.evlalor.xkdoctor.model.welcome;

/**
 * IM分类消息的扩展信息（ClassifyExt.otherExt）
 */
public class OtherExtModel {

    /**
     * 消息来源应用
     */
    private String appCode;
    /**
     * 原会话id
     */
    private String oldSid;

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getOldSid() {
        return oldSid;
    }

    public void setOldSid(String oldSid) {
        this.oldSid = oldSid;
    }
}
