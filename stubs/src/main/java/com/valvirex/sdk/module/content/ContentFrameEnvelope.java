/*
 * Stand-in for the video-conference SDK's ContentFrameEnvelope: the metadata.txt of a content
 * frame, {"type":"frames","data":"<ContentFrameMetadata JSON>"}.
 */
package com.valvirex.sdk.module.content;

public class ContentFrameEnvelope {

    private String type;
    private String data;

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
