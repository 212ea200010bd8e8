/*
 * Holds one LocalVideo reference, null by default until the constructor replaces it.
 */
package com.evlalor.xkdoctor.event;

import com.evlalor.xkdoctor.model.im.LocalVideo;

/**
 * @Description: 选中录制的视频并发送给IM消息聊天页面
 */
public class IMSendSelectVideoEvent {

    public LocalVideo chooseVideoItem = null;

    public IMSendSelectVideoEvent(LocalVideo chooseVideoItem) {
        this.chooseVideoItem = chooseVideoItem;
    }

}
