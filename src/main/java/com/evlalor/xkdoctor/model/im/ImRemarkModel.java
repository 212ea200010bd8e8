/*
 * Holds the parsed fields of a message remark: a group-chat flag, the other side's photo and name,
 * and the patient's name, age and gender name. All of them are set and read through plain
 * accessors with no logic.
 */
package com.evlalor.xkdoctor.model.im;

/**
 * 本地消息的remark（json）：群聊/会诊时发送人信息，单聊时对方头像
 */
public class ImRemarkModel {

    /**
     * This is a primitive boolean, so a remark without this key reads as false, the same as a
     * one-to-one chat.
     */
    private boolean chatGroup;
    private String otherSidePhoto;
    private String otherSideName;
    private String patientName;
    /**
     * Age is kept as text exactly as given and is never checked as a number.
     */
    private String patientAge;
    private String patientGenderName;

    public boolean isChatGroup() {
        return chatGroup;
    }

    public void setChatGroup(boolean chatGroup) {
        this.chatGroup = chatGroup;
    }

    public String getOtherSidePhoto() {
        return otherSidePhoto;
    }

    public void setOtherSidePhoto(String otherSidePhoto) {
        this.otherSidePhoto = otherSidePhoto;
    }

    public String getOtherSideName() {
        return otherSideName;
    }

    public void setOtherSideName(String otherSideName) {
        this.otherSideName = otherSideName;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public String getPatientGenderName() {
        return patientGenderName;
    }

    public void setPatientGenderName(String patientGenderName) {
        this.patientGenderName = patientGenderName;
    }
}
