/*
 * Marker object with no fields; only its type carries meaning.
 */
package com.evlalor.xkdoctor.event;

/**
 * @Description: 视频挂号成功事件
 */
public class VideoOrderSuccessEvent {

    public VideoOrderSuccessEvent() {
    }
}
