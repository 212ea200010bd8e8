/*
 * Holds the clinic's open status as a string code, compared as text.
 */
package com.evlalor.xkdoctor.model;

/**
 * 协作门诊开诊状态，status 1:开诊
 */
public class WhetherWorkModel {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
