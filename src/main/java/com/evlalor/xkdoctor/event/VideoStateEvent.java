/*
 * Pairs a result string with an int message type, both set by the constructor.
 */
package com.evlalor.xkdoctor.event;

/**
 * @Description: 视频预约状态
 */
public class VideoStateEvent {

    public String result = "";
    public int    msgType;

    public VideoStateEvent(String mResult,int mMsgType) {
        result = mResult;
        msgType = mMsgType;
    }
}
