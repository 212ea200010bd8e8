package com.evlalor.xkdoctor.model;

/**
 * Holds where playback resumes. lastMediaProgress is a String, as the field of the same name in
 * OnlineListModel, and is null when absent.
 */
public class StartPlayModel{

    private String lastMediaProgress;
    private String eduMediaLogId;

    public String getLastMediaProgress() {
        return lastMediaProgress;
    }

    public void setLastMediaProgress(String lastMediaProgress) {
        this.lastMediaProgress = lastMediaProgress;
    }

    public String getEduMediaLogId() {
        return eduMediaLogId;
    }

    public void setEduMediaLogId(String eduMediaLogId) {
        this.eduMediaLogId = eduMediaLogId;
    }

}
