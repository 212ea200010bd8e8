/*
 * Stand-in for the video-conference SDK's ContentFrame: one downloaded frame, its info and its
 * slice images by file name.
 */
package com.valvirex.sdk.module.content;

import java.util.Map;

public class ContentFrame {

    private ContentFrameInfo info;
    private Map<String, byte[]> sliceImages;

    public ContentFrameInfo getInfo() {
        return info;
    }

    public void setInfo(ContentFrameInfo info) {
        this.info = info;
    }

    public Map<String, byte[]> getSliceImages() {
        return sliceImages;
    }

    public void setSliceImages(Map<String, byte[]> sliceImages) {
        this.sliceImages = sliceImages;
    }

    public boolean isValid() {
        return info != null && sliceImages != null && !sliceImages.isEmpty();
    }
}
