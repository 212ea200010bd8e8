/*
 * Stand-in for the LiteAV player demo module's SuperPlayerModel (what to play: a video-on-demand
 * app id and file id).
 */
package com.tencent.liteav.demo.play;

public class SuperPlayerModel {

    public int appId;
    public SuperPlayerVideoId videoId;
}
