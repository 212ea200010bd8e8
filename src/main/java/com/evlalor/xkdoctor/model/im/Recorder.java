/*
 * Holds a voice clip's length and address as plain fields.
 */
package com.evlalor.xkdoctor.model.im;

/**
 * 语音消息内容（type 3）：时长（秒）与语音地址
 */
public class Recorder {

    /**
     * The length is an int, so it holds whole seconds only; a 2.5-second clip can be stored only
     * as 2 or 3.
     */
    private int time;
    private String url;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
