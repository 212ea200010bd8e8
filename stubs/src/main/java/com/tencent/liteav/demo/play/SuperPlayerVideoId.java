/*
 * Stand-in for the LiteAV player demo module's SuperPlayerVideoId (a video-on-demand file id).
 */
package com.tencent.liteav.demo.play;

public class SuperPlayerVideoId {

    public String fileId;
}
