package com.evlalor.xkdoctor.model;

/**
 * Holds where playback resumes. lastMediaProgress is an int here, unlike the String of the same
 * name in OnlineListModel, and defaults to 0 when absent.
 */
public class StartPlayModel{

    private int lastMediaProgress;
    private String eduMediaLogId;

    public int getLastMediaProgress() {
        return lastMediaProgress;
    }

    public void setLastMediaProgress(int lastMediaProgress) {
        this.lastMediaProgress = lastMediaProgress;
    }

    public String getEduMediaLogId() {
        return eduMediaLogId;
    }

    public void setEduMediaLogId(String eduMediaLogId) {
        this.eduMediaLogId = eduMediaLogId;
    }

}
