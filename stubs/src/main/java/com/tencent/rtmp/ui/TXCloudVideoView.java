/*
 * Stand-in for the TRTC/LiteAV SDK's TXCloudVideoView (the surface a video stream is drawn on).
 * Plain stand-in: no stream can be had here, so it stays an empty frame.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
