/*
 * Carries the status and message strings from the signing callback. Both stay null until they are
 * parsed or set.
 */
package com.evlalor.xkdoctor.model;

/**
 * CA签名SDK回调结果（status "0"为成功）
 */
public class CaSignCallbackBean {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
