/*
 * Wraps a single MsgReceiverBean under the name customData, as a plain holder with no logic.
 */
package com.evlalor.xkdoctor.model.notification;

import com.evlalor.xkdoctor.model.message.MsgReceiverBean;

/**
 * 自定义类型消息的test
 */
public class CustomDataModel {
    //自定义类型消息的test
    private MsgReceiverBean customData;

    public MsgReceiverBean getCustomData() {
        return customData;
    }

    public void setCustomData(MsgReceiverBean customData) {
        this.customData = customData;
    }
}
