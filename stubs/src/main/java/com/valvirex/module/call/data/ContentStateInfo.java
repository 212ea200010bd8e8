/*
 * Stand-in for the video-conference SDK's ContentStateInfo (state of a shared-content stream:
 * CONTENT_STATE_IDLE / CONTENT_STATE_RECEIVING, with the content server, resource id and key).
 */
package com.valvirex.module.call.data;

public class ContentStateInfo {

    private final String state;
    private final String serverUrl;
    private final String resId;
    private final String key;

    public ContentStateInfo(String state, String serverUrl, String resId, String key) {
        this.state = state;
        this.serverUrl = serverUrl;
        this.resId = resId;
        this.key = key;
    }

    public String getState() {
        return state;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getResId() {
        return resId;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        return "ContentStateInfo{state=" + state + ", resId=" + resId + "}";
    }
}
