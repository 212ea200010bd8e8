/*
 * Stand-in for the video-conference SDK's ContentFrameMetadata: sequence number, frame and slice
 * sizes, and the image name of each slice by its index (row-major).
 */
package com.valvirex.sdk.module.content;

import java.util.Map;

public class ContentFrameMetadata {

    private long seq;
    private int width;
    private int height;
    private int sliceWidth;
    private int sliceHeight;
    private Map<Integer, String> slices;

    public long getSeq() {
        return seq;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getSliceWidth() {
        return sliceWidth;
    }

    public int getSliceHeight() {
        return sliceHeight;
    }

    public Map<Integer, String> getSlices() {
        return slices;
    }

    @Override
    public String toString() {
        return "ContentFrameMetadata{seq=" + seq + ", " + width + "x" + height + "}";
    }
}
