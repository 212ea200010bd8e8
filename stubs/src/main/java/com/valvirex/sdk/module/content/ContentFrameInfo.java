/*
 * Stand-in for the video-conference SDK's ContentFrameInfo: a frame's metadata as SliceBitmapMgr
 * and ContentRxProcessor read it.
 */
package com.valvirex.sdk.module.content;

import java.util.Collections;
import java.util.Map;

public class ContentFrameInfo {

    private final ContentFrameMetadata metadata;

    public ContentFrameInfo(ContentFrameMetadata metadata) {
        this.metadata = metadata;
    }

    public long getSeq() {
        return metadata.getSeq();
    }

    public int getWidth() {
        return metadata.getWidth();
    }

    public int getHeight() {
        return metadata.getHeight();
    }

    public int getSliceWidth() {
        return metadata.getSliceWidth();
    }

    public int getSliceHeight() {
        return metadata.getSliceHeight();
    }

    public Map<Integer, String> getSliceNames() {
        Map<Integer, String> slices = metadata.getSlices();
        return slices == null ? Collections.<Integer, String>emptyMap() : slices;
    }
}
