/*
 * Holds the result of starting a video call: the call id used for later actions, and the patient's
 * photo.
 */
package com.evlalor.xkdoctor.model;

/**
 * 发起视频（sendVideo）返回：呼叫id与患者头像
 */
public class VIPRoomModel {

    private String callId;
    private String patientPhoto;

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getPatientPhoto() {
        return patientPhoto;
    }

    public void setPatientPhoto(String patientPhoto) {
        this.patientPhoto = patientPhoto;
    }
}
