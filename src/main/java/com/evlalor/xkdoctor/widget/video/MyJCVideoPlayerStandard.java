/*
 * Adds nothing to the library's standard video player; its two constructors only forward to the
 * parent, for creation in code or inflation from layout XML.
 */
package com.evlalor.xkdoctor.widget.video;

import android.content.Context;
import android.util.AttributeSet;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 视频播放器（查看IM视频、本地视频）
 */
public class MyJCVideoPlayerStandard extends JCVideoPlayerStandard {

    public MyJCVideoPlayerStandard(Context context) {
        super(context);
    }

    public MyJCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
