/*
 * Stand-in for the enterprise WeChat SDK's IWWAPI (talks to the enterprise WeChat app).
 */
package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

public interface IWWAPI {

    boolean registerApp(String schema);

    void unregisterApp();

    boolean sendMessage(BaseMessage msg, IWWAPIEventHandler handler);
}
