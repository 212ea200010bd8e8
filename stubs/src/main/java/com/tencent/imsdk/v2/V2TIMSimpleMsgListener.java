/*
 * Stand-in for the Tencent IM SDK's V2TIMSimpleMsgListener: one-to-one text and custom (signal)
 * messages, answered on the main thread.
 */
package com.tencent.imsdk.v2;

public abstract class V2TIMSimpleMsgListener {

    public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
    }

    public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
    }
}
